/*
 * When setAdapter is called it inflates navhome4_style1_item through the hosting TaoBaoActivity's
 * inflater and adds it, full width, inside one centered row; the adapter's items are not turned
 * into views here. setFooter only stores its arguments.
 */
package com.cyvino.taobao.demo.m1.ui;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.google.chinese.ly.util.Utils;

public class NavHome4LinearLayoutStyle1 extends LinearLayout {

	private Context context;
	private int spacing;
	private AdapterView.OnItemClickListener itemClickListener;
	private BaseAdapter adapter;
	private View footerView;
	private String tag;
	private LinearLayout.LayoutParams itemLayoutParams;

	public NavHome4LinearLayoutStyle1(Context context) {
		super(context);
		footerView = null;
		this.context = context;
	}

	public NavHome4LinearLayoutStyle1(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = null;
		this.context = context;
	}

	private LinearLayout createRow() {
		LinearLayout linearlayout = new LinearLayout(getContext());
		// 0x11 centers children both horizontally and vertically, as Gravity.CENTER.
		linearlayout.setGravity(0x11);
		return linearlayout;
	}

	private void addInflatedView() {
		// The context must be a TaoBaoActivity, or this cast throws ClassCastException.
		View view = ((TaoBaoActivity) this.context).getInflater().inflate(
				R.layout.navhome4_style1_item, null);
		LinearLayout row = createRow();
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		row.addView(view, layoutParams);
		addView(row);
		row = createRow();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(BaseAdapter adp, int cols) {
		spacing = Utils.dip2px(context, 5.0F);
		adapter = adp;
		// Each call adds another row, since nothing is removed first.
		addInflatedView();
	}

	public void setFooter(String anchorTag, View itemView,
			LinearLayout.LayoutParams itemParams) {
		footerView = itemView;
		tag = anchorTag;
		itemLayoutParams = itemParams;
	}
}
