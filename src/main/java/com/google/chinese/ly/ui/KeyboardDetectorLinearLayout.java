package com.google.chinese.ly.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Root layout that tells its listeners when the soft keyboard opens or closes: with
 * adjustResize the window shrinks while the keyboard is shown, so a measure that proposes a
 * height smaller than the current one means shown, a larger one means hidden.
 */
public class KeyboardDetectorLinearLayout extends LinearLayout {

	private ArrayList<IKeyboardChanged> keyboardListeners = new ArrayList<IKeyboardChanged>();

	public KeyboardDetectorLinearLayout(Context context) {
		super(context);
	}

	public KeyboardDetectorLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addKeyboardStateChangedListener(IKeyboardChanged listener) {
		keyboardListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int proposedHeight = MeasureSpec.getSize(heightMeasureSpec);
		int actualHeight = getHeight();
		// The first measure (height 0) and unchanged heights notify nobody.
		if (actualHeight > 0 && actualHeight > proposedHeight) {
			for (IKeyboardChanged listener : keyboardListeners) {
				listener.onKeyboardShown();
			}
		} else if (actualHeight > 0 && actualHeight < proposedHeight) {
			for (IKeyboardChanged listener : keyboardListeners) {
				listener.onKeyboardHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface IKeyboardChanged {
		void onKeyboardShown();

		void onKeyboardHidden();
	}
}
