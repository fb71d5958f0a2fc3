package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A GridLinearLayout whose extra cell (the "more" link of its product type) leads the first row.
 */
public class GridLinearLayout2 extends GridLinearLayout {

	public GridLinearLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeader(String productType, View headerView, LinearLayout.LayoutParams itemParams) {
		setFooter(productType, headerView, itemParams);
	}

	public void notifyDataChanged() {
		refresh();
	}
}
