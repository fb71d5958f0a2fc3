package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screens' product grid: a GridLinearLayout whose rows are rebuilt from the adapter.
 */
public class GridTable extends GridLinearLayout {

	public GridTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void notifyDataSetChanged() {
		refresh();
	}
}
