/*
 * Shows a popup window built from an inflated layout or a supplied view, centred horizontally on
 * the screen and placed above or below an anchor view, with its animation style chosen from that
 * placement and a DialogAnimStyle. Content must be set through setRootViewId or setRootView before
 * show, because show measures mRootView. When show is asked to dim, it lowers the activity
 * window's alpha to 0.5 and records this in isBackgroundAlpha. onDismiss restores alpha 1 and then
 * forwards to the caller's listener. onDismiss is registered as the popup's listener only inside
 * setOnDismissListener, so that call is what ties the restore step to dismissal.
 */
package com.calbenor.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.PopupWindow;

import com.braberel.njk.R;
import com.calbenor.util.Utils;

public class MyDialogDefault extends PopupWindows implements PopupWindow.OnDismissListener {
	/**
	 * Held as an Activity because backgroundAlpha edits this activity's window; the constructor
	 * casts the context, so a non-Activity context throws ClassCastException.
	 */
	private Activity activity;
	private Animation mTrackAnim;
	private OnDismissListener mDismissListener;
	private boolean isBackgroundAlpha;
	private LayoutInflater inflater;

	private DialogAnimStyle mAnimStyle;

	public MyDialogDefault(Context context) {
		super(context);
		activity = (Activity) context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mTrackAnim = AnimationUtils.loadAnimation(context, R.anim.rail);

		// The curve is 1.2 - (1.55t - 1.1)^2. It gives -0.01 at t = 0, peaks at 1.2 near t = 0.71
		// and ends at about 0.9975 at t = 1, so the animation overshoots and then settles back.
		Interpolator polator = new Interpolator() {
			public float getInterpolation(float t) {
				float inner = 1.55f * t - 1.1f;
				return 1.2f - inner * inner;
			}
		};
		mTrackAnim.setInterpolator(polator);
	}

	/**
	 * Set the alpha of the activity window.
	 * 
	 * @param bgAlpha
	 *            0.0-1.0
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		activity.getWindow().setAttributes(lp);
	}

	/**
	 * Set root view.
	 * 
	 * @param id
	 *            Layout resource id
	 */
	public void setRootViewId(int id) {
		// The layout is inflated with a null parent, so the layout_ attributes on its root element
		// are not applied.
		mRootView = (ViewGroup) inflater.inflate(id, null);
		setContentView(mRootView);
	}

	/**
	 * Set root view.
	 * 
	 * @param root
	 *            Root view
	 */
	public void setRootView(View root) {
		mRootView = root;
		setContentView(mRootView);
	}

	/**
	 * Show quickaction popup. Popup is automatically positioned, on top or
	 * bottom of anchor view.
	 * 
	 */
	public void show(View anchor, DialogAnimStyle animStyle,
			boolean backgroundAlpha, boolean isdown) {
		preShow();

		mAnimStyle = animStyle;

		int[] location = new int[2];

		anchor.getLocationOnScreen(location);

		Rect anchorRect = new Rect(location[0], location[1], location[0]
				+ anchor.getWidth(), location[1] + anchor.getHeight());

		// The popup spans the full display width and the display height less 300 dp, converted to
		// pixels by Utils.dip2px.
		mWindow.setWidth(mWindowManager.getDefaultDisplay().getWidth());
		mWindow.setHeight(mWindowManager.getDefaultDisplay().getHeight()
				- Utils.dip2px(activity, 300));

		mRootView.measure(mWindowManager.getDefaultDisplay().getWidth(),
				mWindowManager.getDefaultDisplay().getWidth() / 2);

		int rootWidth = mRootView.getMeasuredWidth();
		int rootHeight = mRootView.getMeasuredHeight();

		// The popup is centred using its measured width; for example, a 1080 px wide screen and a
		// 600 px wide root give xPos = 240.
		int screenWidth = mWindowManager.getDefaultDisplay().getWidth();

		// center horizontally
		int xPos = (screenWidth - rootWidth) / 2;

		// The default placement is directly above the anchor in screen coordinates, with the
		// popup's bottom edge meeting the anchor's top.
		int yPos = anchorRect.top - rootHeight;

		// isdown forces placement below the anchor; in every branch, ANIM_GROW_FROM_BOTTOM maps to
		// the plain drop-down style.
		if (isdown) {
			yPos = anchorRect.bottom;
			// pick the drop-down animation style
			if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_LEFT) {
				mWindow.setAnimationStyle(R.style.Animation_dropdown_left);
			} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_CENTER) {
				mWindow.setAnimationStyle(R.style.Animation_dropdown_center);
			} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_RIGHT) {
				mWindow.setAnimationStyle(R.style.Animation_dropdown_right);
			} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_BOTTOM) {
				mWindow.setAnimationStyle(R.style.Animation_dropdown);
			}
		} else {
			// not enough room above the anchor: show below it
			if (rootHeight > anchor.getTop()) {
				// anchor.getTop() is measured from the anchor's parent, not the screen. For
				// example, a 400 px root over an anchor whose top is 300 px within its parent is
				// placed below the anchor.
				yPos = anchorRect.bottom;
				if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_LEFT) {
					mWindow.setAnimationStyle(R.style.Animation_dropdown_left);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_CENTER) {
					mWindow.setAnimationStyle(R.style.Animation_dropdown_center);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_RIGHT) {
					mWindow.setAnimationStyle(R.style.Animation_dropdown_right);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_BOTTOM) {
					mWindow.setAnimationStyle(R.style.Animation_dropdown);
				}
			} else {
				// There is enough room above, so yPos stays above the anchor and the drop-up
				// variants are used.
				if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_LEFT) {
					mWindow.setAnimationStyle(R.style.Animation_dropup_left);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_CENTER) {
					mWindow.setAnimationStyle(R.style.Animation_dropup_center);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_RIGHT) {
					mWindow.setAnimationStyle(R.style.Animation_dropup_right);
				} else if (mAnimStyle == DialogAnimStyle.ANIM_GROW_FROM_BOTTOM) {
					mWindow.setAnimationStyle(R.style.Animation_dropdown);
				}
			}
		}

		// With NO_GRAVITY, xPos and yPos are treated as absolute screen positions.
		mWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

		// Dimming happens after the popup is shown, and the flag ensures onDismiss undoes it only
		// when it was applied.
		if (backgroundAlpha) {
			backgroundAlpha(0.5f);
			isBackgroundAlpha = true;
		}
	}

	public void setOnDismissListener(OnDismissListener listener) {
		// This object does not implement the nested OnDismissListener, so the call resolves to the
		// inherited overload taking a PopupWindow.OnDismissListener and cannot recurse; it routes
		// popup dismissal to onDismiss below.
		setOnDismissListener(this);

		mDismissListener = listener;
	}

	@Override
	public void onDismiss() {
		// Full opacity is restored before the caller's listener runs.
		if (isBackgroundAlpha) {
			backgroundAlpha(1f);
			isBackgroundAlpha = false;
		}
		if (mDismissListener != null) {
			mDismissListener.onDismiss();
		}
	}

	/**
	 * Listener for item click
	 * 
	 */
	public interface OnActionItemClickListener {
		public void onItemClick(MyDialogDefault source, int pos, int actionId);
	}

	/**
	 * Listener for window dismiss
	 * 
	 */
	public interface OnDismissListener {
		public void onDismiss();
	}

	/**
	 * PopupWindow animation
	 * 
	 */
	public enum DialogAnimStyle {
		ANIM_GROW_FROM_LEFT, ANIM_GROW_FROM_RIGHT, ANIM_GROW_FROM_CENTER, ANIM_GROW_FROM_BOTTOM
	}

}
