/*
 * Adds one view per BaseAdapter item to this LinearLayout, all built at once by setAdapter, and
 * strips the child at index 2 from the last item's view.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Logger;

public class LinearLayoutForListView3 extends LinearLayout {

	private BaseAdapter adapter;
	private OnClickListener itemClickListener = null;

	public LinearLayoutForListView3(Context context) {
		super(context);

	}

	public LinearLayoutForListView3(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
	}

	public void addViews() {
		removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, null);
			// Set the listener before setAdapter, since it is attached only while building.
			view.setOnClickListener(itemClickListener);
			if (i == count - 1) {
				((LinearLayout) view).removeViewAt(2);
			}
			this.addView(view, i);
		}
		Logger.v("countTAG", count + "");
	}

	public OnClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setOnItemClickListener(OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(BaseAdapter adp) {
		adapter = adp;
		addViews();
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

}
