/*
 * A button the user can drag inside its parent; after a drag it bounces to the nearer left or
 * right edge on release. Both behaviours come from XML attributes read once in the constructor,
 * and both default to on. onTouchEvent works in raw screen coordinates: ACTION_DOWN records the
 * start point and caches the parent's size and top, ACTION_MOVE shifts the view by each step
 * clamped to the parent, and ACTION_UP snaps. A gesture counts as a drag once a single move step
 * covers 2 pixels or more, and only then is the click suppressed.
 */
package com.braberel.njk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;

import androidx.appcompat.widget.AppCompatButton;

import com.braberel.njk.R;

public class AttachButton extends AppCompatButton {

    /**
     * Reset on every ACTION_DOWN and set by the first move step of 2 px or more. It stays true
     * until the next ACTION_DOWN and decides both the edge snap and the click suppression.
     */
    public boolean dragging = false;   //是否拖动的标志
    /**
     * Raw screen point of the last accepted touch. It is updated only for moves inside the
     * parent's bounds, so ACTION_UP picks its side from the last in-bounds x.
     */
    public float lastX;
    public float lastY;
    public boolean dragEnabled;
    /**
     * These values are cached on each ACTION_DOWN and are only refreshed when a parent exists;
     * they stay 0 until the first touch, which makes the ACTION_MOVE bounds test fail.
     */
    public int parentWidth = 0;    //父控件宽度
    public int parentHeight = 0;   //父控件高度
    public int parentTop = 0;  //父控件离屏幕顶部的距离
    public boolean attachToEdge;

    public AttachButton(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setClickable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AttachButton);
        // When an attribute is absent, edge snapping and dragging are both on.
        attachToEdge = a.getBoolean(R.styleable.AttachButton_attach_to_edge, true);
        dragEnabled = a.getBoolean(R.styleable.AttachButton_drag_enabled, true);
        a.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Always reports the event as consumed, whatever super returns, so this button stays the
        // target for the MOVE and UP events of the gesture.
        super.dispatchTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            float offsetX;
            float offsetY;
            float x = event.getRawX();
            float y = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    lastX = x;
                    lastY = y;

                    ViewGroup parent = (ViewGroup) getParent();
                    if (null != parent) {
                        int location[] = new int[2];
                        parent.getLocationInWindow(location);
                        parentHeight = parent.getMeasuredHeight();
                        parentWidth = parent.getMeasuredWidth();

                        // Only the parent's vertical offset is kept; it shifts the vertical bounds
                        // test in ACTION_MOVE.
                        parentTop = location[1];
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 只处理父控件范围内的移动
                    if (x >= 0 && x <= parentWidth && y >= parentTop && y <= parentTop + parentHeight) {
                        offsetX = x - lastX;
                        offsetY = y - lastY;
                        if (!dragging) {    //若不是拖动事件，判断是否拖动
                            // 通过勾股定理计算两点间距离
                            if (Math.sqrt(offsetY * offsetY + offsetX * offsetX) < 2) {
                                dragging = false;
                            } else {
                                dragging = true;
                            }
                        }
                        // The new position is the current position plus the step, clamped to the
                        // range 0 to parent size minus own size. Example: with parentWidth 1080
                        // and width 200, maxX is 880, so a computed 900 becomes 880 and -15
                        // becomes 0.
                        float originX = getX() + offsetX;
                        float originY = getY() + offsetY;

                        float maxX = parentWidth - getWidth();
                        float maxY = parentHeight - getHeight();
                        if (originX < 0) {
                            originX = 0;
                        } else if (originX > maxX) {
                            originX = maxX;
                        }
                        if (originY < 0) {
                            originY = 0;
                        } else if (originY > maxY) {
                            originY = maxY;
                        }
                        setX(originX);
                        setY(originY);
                        lastX = x;
                        lastY = y;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (attachToEdge && dragging) {
                        // parentWidth / 2 is integer division before widening, so 1081 gives
                        // 540.0. The side is chosen from the finger's last x, not the button's
                        // centre: at or left of half animates x to 0, otherwise to parentWidth
                        // minus width, with a 500 ms bounce.
                        float half = parentWidth / 2;
                        if (lastX <= half) {
                            offsetX = 0;
                            animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(offsetX)
                                    .start();
                        } else {
                            offsetX = parentWidth - getWidth();
                            animate()
                                    .setInterpolator(new BounceInterpolator())
                                    .setDuration(500)
                                    .x(offsetX)
                                    .start();
                        }
                    }
                    break;
            }
        }
        // While dragging, super gets a cancel instead of the release, so the release is not
        // turned into a click.
        if (dragging && event.getAction() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        // During a drag this returns true, keeping the gesture here. Before a drag starts super's
        // result is returned, so a plain tap still presses and clicks the button.
        return dragging || super.onTouchEvent(event);
    }
}
