/*
 * Builds a grid from a BaseAdapter as a stack of horizontal LinearLayout rows, each padded 2
 * pixels above and below. setAdapter stores the adapter and column count and fills the rows at
 * once; every item shares one set of layout params with weight 1, so items in a row split its
 * width equally.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import unnamed.ImageSizeUtil;

public class HomeCategoryLayout extends LinearLayout {
	private int columns;
	private AdapterView.OnItemClickListener itemClickListener;
	private BaseAdapter adapter;
	private Context context;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private android.widget.LinearLayout.LayoutParams itemLayoutParams;

	public HomeCategoryLayout(Context context) {
		super(context);
		columns = 3;
		paddingLeft = 0;
		paddingTop = 2;
		paddingRight = 0;
		paddingBottom = 2;
		// Full width with weight 1 and 2-pixel margins on each side; the same params object is
		// reused for every item.
		itemLayoutParams = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		itemLayoutParams.topMargin = 2;
		itemLayoutParams.bottomMargin = 2;
		itemLayoutParams.leftMargin = 2;
		itemLayoutParams.rightMargin = 2;
		this.context = context;
	}

	public HomeCategoryLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		columns = 3;
		paddingLeft = 0;
		paddingTop = 2;
		paddingRight = 0;
		paddingBottom = 2;
		itemLayoutParams = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		itemLayoutParams.topMargin = 2;
		itemLayoutParams.bottomMargin = 2;
		itemLayoutParams.leftMargin = 2;
		itemLayoutParams.rightMargin = 2;
		this.context = context;
	}

	private android.view.View createEvenRow() {
		return new LinearLayout(context);
	}

	private android.view.View createOddRow() {
		return new LinearLayout(context);
	}

	private LinearLayout createRow() {
		LinearLayout linearlayout = new LinearLayout(getContext());
		linearlayout.setPadding(paddingLeft, paddingTop, paddingRight,
		        paddingBottom);
		return linearlayout;
	}

	private void populateRows() {
		int count = adapter.getCount();
		// Rows round up: 7 items in 3 columns give 3 rows, holding items 0-2, 3-5 and 6.
		int lines = (int) Math.ceil((double) count / (double) columns);
		for (int i = 0; i < lines; i++) {
			LinearLayout row = createRow();
			// Row i takes positions from i*columns up to but not including (i+1)*columns, stopping
			// at count.
			for (int j = i * columns; j < count && j < (i + 1) * columns; j++) {
				View item = adapter.getView(j, null, row);
				row.addView(item, itemLayoutParams);
			}
			// the shared flag alternates between -1 and 1 for each row
			if (ImageSizeUtil.scaleFactor == -1)
				createEvenRow();
			else
				createOddRow();
			// The flag is a static field, so its sign carries over between calls and between
			// instances.
			ImageSizeUtil.scaleFactor *= -1;
			addView(row);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * cols must be positive; rows are appended to any already present, not replaced.
	 */
	public void setAdapter(BaseAdapter adp, int cols) {
		adapter = adp;
		columns = cols;
		populateRows();
	}
}
