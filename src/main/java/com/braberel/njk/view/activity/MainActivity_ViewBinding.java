/*
 * Fills MainActivity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the activity's decor view as that root, so the
 * content view must be set first. Each lookup fails with an exception if the id is absent or the
 * view has another type.
 */
package com.braberel.njk.view.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second call is detected.
     */
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.vpActivityMain = Utils.findRequiredViewAsType(source, R.id.vp_activity_main, "field 'vpActivityMain'", ViewPager.class);
        target.rbNavigation1 = Utils.findRequiredViewAsType(source, R.id.rb_navigation_1, "field 'rbNavigation1'", RadioButton.class);
        target.rbNavigation2 = Utils.findRequiredViewAsType(source, R.id.rb_navigation_2, "field 'rbNavigation2'", RadioButton.class);
        target.rbNavigation3 = Utils.findRequiredViewAsType(source, R.id.rb_navigation_3, "field 'rbNavigation3'", RadioButton.class);
        target.rbNavigation4 = Utils.findRequiredViewAsType(source, R.id.rb_navigation_4, "field 'rbNavigation4'", RadioButton.class);
        target.tv_xiaoxi = Utils.findRequiredViewAsType(source, R.id.tv_xiaoxi, "field 'tv_xiaoxi'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any repeat unbind throws instead of nulling them
        // again.
        this.target = null;

        target.vpActivityMain = null;
        target.rbNavigation1 = null;
        target.rbNavigation2 = null;
        target.rbNavigation3 = null;
        target.rbNavigation4 = null;
        target.tv_xiaoxi = null;
    }
}
