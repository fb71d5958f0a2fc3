package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * The home screens' product grid: a GridLinearLayout whose rows are rebuilt from the adapter.
 */
public class GridTable extends GridLinearLayout {

	public GridTable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Rebuilds the table: equal-width cells, cols to a row. */
	@Override
	public void setAdapter(BaseAdapter adapter, int cols) {
		removeAllViews();
		setFooter(null, null, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		super.setAdapter(adapter, cols);
	}

	public void notifyDataSetChanged() {
		refresh();
	}
}
