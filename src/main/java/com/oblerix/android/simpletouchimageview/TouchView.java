/*
 * Makes an ImageView grow or shrink its own frame when the user pinches with two fingers. The
 * first touch records the view's bounds. A second pointer more than 10 px from the first turns on
 * zoom mode. After that, each move that changes the finger spacing by more than 5 px pushes every
 * edge out or pulls it in by 4% of the current size. Shrinking stops at the recorded bounds.
 */
package com.oblerix.android.simpletouchimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchView extends ImageView {

	static final int STATE_NONE = 0;
	static final int STATE_ZOOM = 2;
	static final int ZOOM_IN = 3;
	static final int ZOOM_OUT = 4;

	private int mode = STATE_NONE;

	private float startDistance;
	private float currentDistance;

	// 图片初始化时上下左右边缘位置，与放大或者缩小时图片四个边缘位置比较
	private int originalLeft, originalRight, originalTop, originalBottom;
	private boolean firstTouch = true;
	private float zoomStep = 0.04f;

	public TouchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures the distance between the first two pointers. If the lookup of the second pointer
	 * throws, x and y stay 0, so the result is 0.
	 */
	private float spacing(MotionEvent event) {
		float x = 0;
		float y = 0;
		try {
			x = event.getX(0) - event.getX(1);
			y = event.getY(0) - event.getY(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return FloatMath.sqrt(x * x + y * y);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (event.getPointerCount() == 2) {
				System.out.println("------------start------------------");
			}
			// The bounds are recorded only on the first ACTION_DOWN. Later they set the lower
			// limit for zooming out.
			if (firstTouch) {
				originalLeft = getLeft();
				originalRight = getRight();
				originalTop = getTop();
				originalBottom = getBottom();
				firstTouch = false;
			}
			startDistance = spacing(event);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// The 10 px threshold ignores two pointers that land almost on the same spot.
			if (spacing(event) > 10f) {
				mode = STATE_ZOOM;
				startDistance = spacing(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == STATE_ZOOM) {
				if (spacing(event) > 10f) {
					currentDistance = spacing(event);
					float dis = currentDistance - startDistance;
					// A change of 5 px or less returns before the baseline moves, so small changes
					// add up until they cross 5 px.
					if (dis == 0 || Math.abs(dis) <= 5) {
						return true;
					}
					if (dis > 0) {
						zoom(zoomStep, ZOOM_IN);
					} else {
						zoom(zoomStep, ZOOM_OUT);
					}
					// Moving the baseline makes the next step measure from this zoom, so each step
					// needs more than 5 px of new change.
					startDistance = currentDistance;
				}
			}
			break;
		}
		return true;
	}

	/**
	 * 放大缩小图片
	 */

	private void zoom(float rate, int zoomType) {
		// Each edge moves by rate times the current size. For example, a view 500 px wide with
		// rate 0.04 moves 20 px on each side and becomes 540 px wide.
		if (zoomType == ZOOM_IN) {
			int left = getLeft();
			int right = getRight();
			int top = getTop();
			int bottom = getBottom();

			left -= (int) (getWidth() * rate);
			top -= (int) (getHeight() * rate);
			right += (int) (getWidth() * rate);
			bottom += (int) (getHeight() * rate);

			this.setFrame(left, top, right, bottom);
		} else if (zoomType == ZOOM_OUT) {
			int left = getLeft();
			int right = getRight();
			int top = getTop();
			int bottom = getBottom();
			left += (int) (getWidth() * rate);
			right -= (int) (getWidth() * rate);
			top += (int) (getHeight() * rate);
			bottom -= (int) (getHeight() * rate);
			// If the left or the top edge would reach or pass its original position, all four
			// edges snap back to the original bounds.
			if (left >= originalLeft || top >= originalTop) {
				left = originalLeft;
				top = originalTop;
				right = originalRight;
				bottom = originalBottom;
			}
			this.setFrame(left, top, right, bottom);
		}
	}
}
