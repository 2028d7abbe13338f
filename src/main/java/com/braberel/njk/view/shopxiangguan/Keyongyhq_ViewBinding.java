/*
 * Binds each view field of Keyongyhq to the view with the matching id and clears those fields
 * again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. Each lookup throws if its id is missing or has the
 * wrong type, and the error message names the field. unbind releases the activity before clearing
 * the fields, and a second call throws IllegalStateException.
 */
package com.braberel.njk.view.shopxiangguan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class Keyongyhq_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private Keyongyhq target;

    public Keyongyhq_ViewBinding(Keyongyhq target) {
        // Using the decor view means the content layout must already be set, since the lookups run
        // immediately.
        this(target, target.getWindow().getDecorView());
    }

    public Keyongyhq_ViewBinding(Keyongyhq target, View source) {
        this.target = target;

        // statusBar is only needed as a plain View, so no type check is made, unlike the typed
        // lookups that follow.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
        target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
        target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        target.etActivityKehuguanliSearch = Utils.findRequiredViewAsType(source, R.id.et_activity_kehuguanli_search, "field 'etActivityKehuguanliSearch'", EditText.class);
        target.tvActivityKehuguanliPaixu = Utils.findRequiredViewAsType(source, R.id.tv_activity_kehuguanli_paixu, "field 'tvActivityKehuguanliPaixu'", TextView.class);
        target.llActivityKehuguanliBg = Utils.findRequiredViewAsType(source, R.id.ll_activity_kehuguanli_bg, "field 'llActivityKehuguanliBg'", LinearLayout.class);
        target.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", ImageView.class);
        target.ll_zanwu = Utils.findRequiredViewAsType(source, R.id.ll_zanwu, "field 'll_zanwu'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        Keyongyhq target = this.target;
        // Guards against unbinding twice, which would otherwise pass silently over already-null
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the activity is released even if a later line fails.
        this.target = null;

        // Nulling every field drops the references to the view tree, so nothing on the activity
        // still points at destroyed views.
        target.statusBar = null;
        target.ivPublicTitlebarLeft1 = null;
        target.llPublicTitlebarLeft = null;
        target.tvPublicTitlebarRight = null;
        target.llPublicTitlebarRight = null;
        target.tvPublicTitlebarCenter = null;
        target.swipeTarget = null;
        target.multipleStatusView = null;
        target.etActivityKehuguanliSearch = null;
        target.tvActivityKehuguanliPaixu = null;
        target.llActivityKehuguanliBg = null;
        target.searchClear = null;
        target.ll_zanwu = null;
    }
}
