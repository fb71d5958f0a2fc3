/*
 * Makes a TextView act as a button that swaps between two backgrounds in its own touch handling
 * and fires the stored listener on release. The pressed flag records which background is showing,
 * so repeated MOVE events do not reset it. Because setOnClickListener only stores the listener,
 * the click is delivered only from onTouchEvent, on an ACTION_UP that follows a press.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 按下时切换背景的按钮
 */
public final class PressableButton extends TextView {
	protected Drawable normalDrawable;
	protected Drawable pressedDrawable;
	protected boolean pressed;
	protected OnClickListener clickListener;

	public PressableButton(Context context, Drawable normalDrawable, Drawable pressedDrawable) {
		super(context);

		this.normalDrawable = normalDrawable;
		this.pressedDrawable = pressedDrawable;

		this.pressed = false;

		this.setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);

		this.setBackgroundDrawable(this.normalDrawable);
	}

	@Override
	public final void setOnClickListener(OnClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		// It returns true for DOWN, MOVE and UP, so the view keeps receiving the rest of the
		// gesture.
		boolean result = true;

		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			if (!pressed) {
				pressed = true;
				setBackgroundDrawable(pressedDrawable);
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (pressed) {
				pressed = false;
				setBackgroundDrawable(normalDrawable);
				if (null != clickListener) {
					this.clickListener.onClick(this);
				}
			}
		} else if (action == MotionEvent.ACTION_OUTSIDE) {
			result = false;
			if (pressed) {
				pressed = false;
				this.setBackgroundDrawable(normalDrawable);
			}
		} else {
			// Any other action, such as ACTION_CANCEL, restores the normal background without
			// firing a click and returns false.
			result = false;
			if (pressed) {
				pressed = false;
				this.setBackgroundDrawable(normalDrawable);
			}
		}

		return result;
	}

}
