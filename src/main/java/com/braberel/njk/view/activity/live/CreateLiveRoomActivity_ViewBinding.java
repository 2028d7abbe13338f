/*
 * Finds the create-live-room screen's views under a root view and stores them in the activity's
 * fields. Clicks on the address row, the picture delete icon, the picture select row and the OK
 * button all go to the activity's one onViewClicked method. The constructor must run after the
 * layout is inflated. unbind then clears the fields and detaches the four listeners, and it may
 * run only once per binding.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class CreateLiveRoomActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks this binding as already cleared.
   */
  private CreateLiveRoomActivity target;

  /**
   * These four view references exist only so unbind can remove the click listeners it attached.
   */
  private View view2131230984;

  private View view2131231561;

  private View view2131231562;

  private View view2131230842;

  public CreateLiveRoomActivity_ViewBinding(CreateLiveRoomActivity target) {
    // The decor view is the window's root, so any id in the activity's content layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  public CreateLiveRoomActivity_ViewBinding(final CreateLiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent under source; the quoted text names the field
    // in that error.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.etCropName = Utils.findRequiredViewAsType(source, R.id.et_crop_name, "field 'etCropName'", EditText.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks the view is a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'llSelectAddress' and method 'onViewClicked'");
    target.llSelectAddress = Utils.castView(view, R.id.ll_select_address, "field 'llSelectAddress'", LinearLayout.class);
    view2131231561 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same handler, so onViewClicked must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_picture_del, "field 'ivPictureDel' and method 'onViewClicked'");
    target.ivPictureDel = Utils.castView(view, R.id.iv_picture_del, "field 'ivPictureDel'", ImageView.class);
    view2131231562 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPicture = Utils.findRequiredViewAsType(source, R.id.ll_picture, "field 'llPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_picture_select, "field 'llPictureSelect' and method 'onViewClicked'");
    target.llPictureSelect = Utils.castView(view, R.id.ll_picture_select, "field 'llPictureSelect'", LinearLayout.class);
    view2131230984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    // The OK button is looked up only for its listener and is stored in no field of the activity.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateLiveRoomActivity target = this.target;
    // A second unbind call reaches this with target null and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarCenter = null;
    target.tvXian = null;
    target.etCropName = null;
    target.tvSelectAddress = null;
    target.llSelectAddress = null;
    target.ivPicture = null;
    target.ivPictureDel = null;
    target.llPicture = null;
    target.llPictureSelect = null;
    target.multipleStatusView = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
    view2131230984.setOnClickListener(null);
    view2131230984 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
