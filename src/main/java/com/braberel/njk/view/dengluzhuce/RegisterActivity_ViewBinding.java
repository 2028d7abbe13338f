/*
 * Binds RegisterActivity's annotated view fields to views from a layout and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given root. Each lookup requires the id to be present, and unbind nulls the same twelve fields
 * exactly once.
 */
package com.braberel.njk.view.dengluzhuce;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the binding as already cleared.
     */
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the decor view so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // mStatusBar is looked up as a plain View, so no type is checked; the lookups below also
        // check the class they are given.
        target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
        target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
        target.etActivityRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_activity_register_phone, "field 'etActivityRegisterPhone'", EditText.class);
        target.tvActivityRegisterGetcode = Utils.findRequiredViewAsType(source, R.id.tv_activity_register_getcode, "field 'tvActivityRegisterGetcode'", TextView.class);
        target.etActivityRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_activity_register_code, "field 'etActivityRegisterCode'", EditText.class);
        target.etActivityRegisterPassword = Utils.findRequiredViewAsType(source, R.id.et_activity_register_password, "field 'etActivityRegisterPassword'", EditText.class);
        target.etActivityRegisterPwdagain = Utils.findRequiredViewAsType(source, R.id.et_activity_register_pwdagain, "field 'etActivityRegisterPwdagain'", EditText.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
        // The id iv_register is bound to a TextView field, so the layout view must be a TextView
        // for the typed lookup to succeed.
        target.tvRegister = Utils.findRequiredViewAsType(source, R.id.iv_register, "field 'tvRegister'", TextView.class);
        target.tv_xian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tv_xian'", TextView.class);
        target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding keeps no reference to the activity afterwards.
        this.target = null;

        target.mStatusBar = null;
        target.tvPublicTitlebarCenter = null;
        target.ivPublicTitlebarLeft1 = null;
        target.etActivityRegisterPhone = null;
        target.tvActivityRegisterGetcode = null;
        target.etActivityRegisterCode = null;
        target.etActivityRegisterPassword = null;
        target.etActivityRegisterPwdagain = null;
        target.multipleStatusView = null;
        target.tvRegister = null;
        target.tv_xian = null;
        target.llPublicTitlebarLeft = null;
    }
}
