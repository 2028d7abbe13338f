/*
 * Binds the post-details screen's title bar, post RecyclerView, refresh layout, status view and
 * comment and share bar to the activity's fields by resource id. Taps on the comment entry and on
 * the share area both go to one onViewClicked(View) handler. The constructor performs every
 * lookup. unbind nulls all the fields and removes both listeners, and a second call throws.
 */
package com.braberel.njk.view.activity.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braberel.njk.R;
import com.braberel.njk.view.widget.MultipleStatusView;

public class LivingPostDetailsActivity_ViewBinding implements Unbinder {
  private LivingPostDetailsActivity target;

  /**
   * Comment entry view, kept so unbind can detach its listener.
   */
  private View view7f0900d6;

  /**
   * Share area, kept for the same reason.
   */
  private View view7f0902ac;

  public LivingPostDetailsActivity_ViewBinding(LivingPostDetailsActivity target) {
    // Looks under the window's decor view, so the content layout must be set before this call, or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LivingPostDetailsActivity_ViewBinding(final LivingPostDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Any id missing under source makes its lookup throw IllegalStateException with the quoted
    // field name, and typed lookups also throw on a class mismatch.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivPublicTitlebarLeft1 = Utils.findRequiredViewAsType(source, R.id.iv_public_titlebar_left_1, "field 'ivPublicTitlebarLeft1'", ImageView.class);
    target.llPublicTitlebarLeft = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar_left, "field 'llPublicTitlebarLeft'", LinearLayout.class);
    target.tvPublicTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_public_titlebar_center, "field 'tvPublicTitlebarCenter'", TextView.class);
    target.tvXian = Utils.findRequiredViewAsType(source, R.id.tv_xian, "field 'tvXian'", TextView.class);
    target.llPublicTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_public_titlebar, "field 'llPublicTitlebar'", LinearLayout.class);
    target.rvLivingRoom = Utils.findRequiredViewAsType(source, R.id.rv_living_room, "field 'rvLivingRoom'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    // Cast to TextView only; castView throws if the view at et_comment is not a TextView.
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both listeners call the same method and pass the tapped view, so the activity can tell
        // them apart by its id, et_comment or ll_share.
        target.onViewClicked(clicked);
      }
    });
    target.tvCommentMsg = Utils.findRequiredViewAsType(source, R.id.tv_comment_msg, "field 'tvCommentMsg'", TextView.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    view7f0902ac = view;
    // Debounced like the comment listener, so a fast double tap on share is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LivingPostDetailsActivity target = this.target;
    // Nulling target just below makes a repeat unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.ivPublicTitlebarLeft1 = null;
    target.llPublicTitlebarLeft = null;
    target.tvPublicTitlebarCenter = null;
    target.tvXian = null;
    target.llPublicTitlebar = null;
    target.rvLivingRoom = null;
    target.refreshLayout = null;
    target.multipleStatusView = null;
    target.etComment = null;
    target.tvCommentMsg = null;
    target.llComment = null;
    target.llShare = null;

    // Removing each listener releases the activity reference its anonymous class captured.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
  }
}
