/*
 * Generated view binding for the post-details header holder. The constructor finds each header
 * view by id in the given source view and stores it in the matching field of the holder, so every
 * field is filled before the holder is used. unbind() is the reverse: it drops the held target and
 * nulls every field so the holder keeps no references to the view tree. Only one unbind() call per
 * binding is allowed; a second call finds no target and throws.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class LivingPostDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set in the constructor and cleared in unbind(), whose null check
   * relies on it.
   */
  private LivingPostDetailsActivity.ViewHolder target;

  /**
   * source must be the inflated header layout; each lookup searches it by id and stores the result
   * on target.
   */
  public LivingPostDetailsActivity$ViewHolder_ViewBinding(LivingPostDetailsActivity.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field in quotes when the id is
    // missing from source or the view is of another type, so a layout change that drops or retypes
    // a view breaks here rather than later.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvPostViews = Utils.findRequiredViewAsType(source, R.id.tv_post_views, "field 'tvPostViews'", TextView.class);
    target.ivLikeStatus = Utils.findRequiredViewAsType(source, R.id.iv_like_status, "field 'ivLikeStatus'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvPostContent = Utils.findRequiredViewAsType(source, R.id.tv_post_content, "field 'tvPostContent'", TextView.class);
    target.flPostScaleImg1 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_1, "field 'flPostScaleImg1'", FrameLayout.class);
    target.flPostScaleImg2 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_2, "field 'flPostScaleImg2'", FrameLayout.class);
    target.flPostScaleImg3 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_3, "field 'flPostScaleImg3'", FrameLayout.class);
    target.flPostScaleImg4 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_4, "field 'flPostScaleImg4'", FrameLayout.class);
    target.flPostScaleImg5 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_5, "field 'flPostScaleImg5'", FrameLayout.class);
    target.flPostScaleImg6 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_6, "field 'flPostScaleImg6'", FrameLayout.class);
    target.flPostScaleImg7 = Utils.findRequiredViewAsType(source, R.id.fl_post_scale_img_7, "field 'flPostScaleImg7'", FrameLayout.class);
    target.ivPostScaleImg1 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_1, "field 'ivPostScaleImg1'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg2 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_2, "field 'ivPostScaleImg2'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg3 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_3, "field 'ivPostScaleImg3'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg4 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_4, "field 'ivPostScaleImg4'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg5 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_5, "field 'ivPostScaleImg5'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg6 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_6, "field 'ivPostScaleImg6'", SubsamplingScaleImageView.class);
    target.ivPostScaleImg7 = Utils.findRequiredViewAsType(source, R.id.iv_post_scale_img_7, "field 'ivPostScaleImg7'", SubsamplingScaleImageView.class);
    target.ivPostImg1 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_1, "field 'ivPostImg1'", ImageView.class);
    target.ivVideoIcon = Utils.findRequiredViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
    target.ivPostImg2 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_2, "field 'ivPostImg2'", ImageView.class);
    target.ivPostImg3 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_3, "field 'ivPostImg3'", ImageView.class);
    target.ivPostImg4 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_4, "field 'ivPostImg4'", ImageView.class);
    target.ivPostImg5 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_5, "field 'ivPostImg5'", ImageView.class);
    target.ivPostImg6 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_6, "field 'ivPostImg6'", ImageView.class);
    target.ivPostImg7 = Utils.findRequiredViewAsType(source, R.id.iv_post_img_7, "field 'ivPostImg7'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are nulled out.
    LivingPostDetailsActivity.ViewHolder target = this.target;
    // A null target means unbind() already ran; repeating it is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected even if the holder object itself lives on.
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvCreateTime = null;
    target.tvPostViews = null;
    target.ivLikeStatus = null;
    target.tvLikeNum = null;
    target.tvPostContent = null;
    target.flPostScaleImg1 = null;
    target.flPostScaleImg2 = null;
    target.flPostScaleImg3 = null;
    target.flPostScaleImg4 = null;
    target.flPostScaleImg5 = null;
    target.flPostScaleImg6 = null;
    target.flPostScaleImg7 = null;
    target.ivPostScaleImg1 = null;
    target.ivPostScaleImg2 = null;
    target.ivPostScaleImg3 = null;
    target.ivPostScaleImg4 = null;
    target.ivPostScaleImg5 = null;
    target.ivPostScaleImg6 = null;
    target.ivPostScaleImg7 = null;
    target.ivPostImg1 = null;
    target.ivVideoIcon = null;
    target.ivPostImg2 = null;
    target.ivPostImg3 = null;
    target.ivPostImg4 = null;
    target.ivPostImg5 = null;
    target.ivPostImg6 = null;
    target.ivPostImg7 = null;
  }
}
