package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.CellLayoutParams;

/**
 * Lays children out left to right and starts a new row when the next one would pass the right
 * edge. Every row advances by one shared height, which onMeasure saves.
 */
public class FlowLayout extends ViewGroup {

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean checkLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		// Only CellLayoutParams are accepted because onMeasure and onLayout cast every child's
		// params to that type.
		return p instanceof CellLayoutParams;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		final int count = getChildCount();

		int width = r - l - getPaddingLeft() - getPaddingRight();

		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				final int childw = child.getMeasuredWidth();
				final int childh = child.getMeasuredHeight();
				CellLayoutParams params = (CellLayoutParams) child.getLayoutParams();
				
				if (xpos + childw > width) {
					xpos = getPaddingLeft();
					// rowHeight is the largest child height plus cellHeight across all children,
					// not per row, so all rows get the same pitch.
					ypos += rowHeight;
				}
				
				child.layout(xpos, ypos, xpos + childw, ypos + childh);
				
				// cellWidth is the gap after each child. For example, a 40 px child with cellWidth
				// 8 moves the next one 48 px right.
				xpos += childw + params.cellWidth;
			}
		}
	}

	private int rowHeight;

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		assert (widthMode != MeasureSpec.UNSPECIFIED);

		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
				- getPaddingRight();
		int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()
				- getPaddingBottom();
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		
		int count = getChildCount();
		int xpos = getPaddingLeft();
		int ypos = getPaddingTop();

		int childHeightMeasureSpec;
		// Children are held to the available height only when this view is AT_MOST. For EXACTLY
		// and UNSPECIFIED they are measured without a height limit.
		if (heightMode == MeasureSpec.AT_MOST) {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize,
					MeasureSpec.AT_MOST);
		} else {
			childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}

		int rowHeight = 0;
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				// Measure current child with reset specs
				CellLayoutParams params = (CellLayoutParams) child.getLayoutParams();
				child.measure(MeasureSpec.makeMeasureSpec(widthSize,
						MeasureSpec.AT_MOST), childHeightMeasureSpec);
				
				final int childw = child.getMeasuredWidth();
				
				// The maximum carries across rows. Heights 20 and 30 with cellHeight 4 give 34 for
				// every row.
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.cellHeight);
				
				if (xpos + childw > widthSize) {
					xpos = getPaddingLeft();
					ypos += rowHeight;
				}
				
				xpos += childw + params.cellWidth;
			}
		}
		
		// Save row height to locate all children later
		this.rowHeight = rowHeight;

		// Decide final height of the widget
		int height = 0;
		// The height is the last row's top plus one row height. For example, ypos 68 and rowHeight
		// 34 give 102, which AT_MOST then caps at heightSize.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			// If flow layout is unrestricted by specs, just append all lines's
			// height
			height = ypos + rowHeight;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// If there're still space left after layout, just append all lines'
			// height
			height = ypos + rowHeight;
			// If possible, any case, prevent from growing higher than specs
			if (height > heightSize) {
				height = heightSize;
			}
		} else if (heightMode == MeasureSpec.EXACTLY) {
			// Completely obey specs
			height = heightSize;
		}

		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
				heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : height);
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// Children added without params, from XML or with other params get CellLayoutParams, so
		// the casts during measure and layout succeed.
		return new CellLayoutParams(1, 1);
	}

	@Override
	public android.view.ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return generateDefaultLayoutParams();
	}

	@Override
	protected android.view.ViewGroup.LayoutParams generateLayoutParams(
			android.view.ViewGroup.LayoutParams p) {
		return generateDefaultLayoutParams();
	}

}
