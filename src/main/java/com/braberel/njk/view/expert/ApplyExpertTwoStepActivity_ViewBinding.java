/*
 * Connects an expert-application screen to its layout by looking up five views into the activity's
 * fields and wiring three clickable views to the activity's `onViewClicked(View)`. The
 * one-argument constructor uses the window's decor view as the lookup root. The two-argument
 * constructor does the actual lookups and keeps its own references to the clickable views.
 * `unbind` clears both the fields and the listeners, and it may run only once per binding.
 */
package com.braberel.njk.view.expert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;

public class ApplyExpertTwoStepActivity_ViewBinding implements Unbinder {
  private ApplyExpertTwoStepActivity target;

  private View llPublicTitlebarLeft;

  private View llUploadIcon;

  private View tvNext;

  @UiThread
  public ApplyExpertTwoStepActivity_ViewBinding(ApplyExpertTwoStepActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyExpertTwoStepActivity_ViewBinding(final ApplyExpertTwoStepActivity target,
      View source) {
    this.target = target;

    View view;
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.llUploadDefault = Utils.findRequiredViewAsType(source, R.id.ll_upload_default, "field 'llUploadDefault'", LinearLayout.class);
    target.ivUploadAvatar = Utils.findRequiredViewAsType(source, R.id.iv_upload_avatar, "field 'ivUploadAvatar'", ImageView.class);
    // `findRequiredView` fails with an error naming this method if the id is missing from the
    // layout, so a layout change that drops the view breaks at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.ll_public_titlebar_left, "method 'onViewClicked'");
    llPublicTitlebarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the one handler can tell the back button, upload
        // area and next button apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upload_icon, "method 'onViewClicked'");
    llUploadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ApplyExpertTwoStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second call to `unbind` throw instead of nulling fields
    // twice.
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.tvPublicTitlebarCenter = null;
    target.llUploadDefault = null;
    target.ivUploadAvatar = null;

    // Each listener captures the activity, so detaching them lets the activity be released while
    // the views are still referenced.
    llPublicTitlebarLeft.setOnClickListener(null);
    llPublicTitlebarLeft = null;
    llUploadIcon.setOnClickListener(null);
    llUploadIcon = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }
}
