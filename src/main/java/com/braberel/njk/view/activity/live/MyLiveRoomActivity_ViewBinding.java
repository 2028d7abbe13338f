/*
 * Connects MyLiveRoomActivity's annotated view fields to views in its layout and later clears
 * them. The constructor resolves each field by resource id from a source view. unbind drops the
 * link to the activity and nulls every field; a second call throws.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class MyLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private MyLiveRoomActivity target;

  public MyLiveRoomActivity_ViewBinding(MyLiveRoomActivity target) {
    // For an activity the search root is the window's decor view, so every view in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public MyLiveRoomActivity_ViewBinding(MyLiveRoomActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the quoted field when the id is absent;
    // statusBar and squareSlider are plain View fields, so no type check is made for them.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    // The AsType variant also checks that the found view is an instance of the given class, so a
    // layout that puts a different widget under this id fails at bind time rather than on later
    // use.
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_left, "field 'tvPublicTitlebarLeft'", TextView.class);
    target.ivPublicTitlebarLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_2, "field 'ivPublicTitlebarLeft2'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvFcenter = Utils.findRequiredViewAsType(source, R.id.tv_fcenter, "field 'tvFcenter'", TextView.class);
    target.tvFcenterRight = Utils.findRequiredViewAsType(source, R.id.tv_fcenter_right, "field 'tvFcenterRight'", TextView.class);
    target.ivPublicTitlebarRight1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_right_1, "field 'ivPublicTitlebarRight1'", ImageView.class);
    target.tvPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_right, "field 'tvPublicTitlebarRight'", TextView.class);
    target.ivPublicTitlebarRight2 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_right_2, "field 'ivPublicTitlebarRight2'", ImageView.class);
    target.llPublicTitlebarRight = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_right, "field 'llPublicTitlebarRight'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.llPublicTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar, "field 'llPublicTitlebar'", LinearLayout.class);
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tvTab2'", TextView.class);
    target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tvTab3'", TextView.class);
    target.squareSlider = Utils.findRequiredView(source, R.id.square_slider, "field 'squareSlider'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyLiveRoomActivity target = this.target;
    // Rejects a second unbind, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    // Every field set in the constructor is reset here, so the activity no longer refers to the
    // layout's views.
    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarLeft = null;
    target.ivPublicTitlebarLeft2 = null;
    target.llPublicTitlebarLeft = null;
    target.tvFcenter = null;
    target.tvFcenterRight = null;
    target.ivPublicTitlebarRight1 = null;
    target.tvPublicTitlebarRight = null;
    target.ivPublicTitlebarRight2 = null;
    target.llPublicTitlebarRight = null;
    target.tvPublicTitlebarCenter = null;
    target.tvXian = null;
    target.llPublicTitlebar = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvTab3 = null;
    target.squareSlider = null;
    target.mViewPager = null;
  }
}
