/*
 * Lays out a BaseAdapter's item views as a grid of nested LinearLayouts: populateRows fills
 * horizontal rows of up to columns views each and appends them here. An optional footer, stored by
 * setFooter, takes the first slot of the first row while it has no parent. Each item view gets the
 * id idBase plus its position, and those ids, kept in childIds, let refresh find the views again
 * and hand them back to the adapter for rebinding. setFooter must run before setAdapter for the
 * footer to be placed, and setAdapter must run before refresh.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.GridItemClickListener2;
import unnamed.GridProductOpenListener;

public class GridLinearLayout extends LinearLayout {

	/**
	 * Random offset in 0..999 for item view ids; with idBase 412, item 5 gets id 417.
	 */
	private int idBase;
	private BaseAdapter adapter;
	private AdapterView.OnItemClickListener itemClickListener;
	/**
	 * Ids of item views in adapter order; its size is compared with the adapter count to decide
	 * whether to rebuild.
	 */
	private List<Integer> childIds;
	private int columns = 3;
	private LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private View footerView;
	private String tag;
	private int padding;
	private Context context;

	public GridLinearLayout(Context context) {
		super(context);
		footerView = null;
		idBase = 0;
		this.context = context;
		Random random = new Random();
		idBase = random.nextInt(1000);
	}

	public GridLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		footerView = null;
		idBase = 0;
		this.context = context;
		Random random = new Random();
		idBase = random.nextInt(1000);
	}

	private LinearLayout createRow() {
		LinearLayout layout = new LinearLayout(getContext());
		// 0x11 is Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, so short rows sit in the
		// middle.
		layout.setGravity(0x11);
		return layout;
	}

	private void populateRows() {
		LinearLayout linearlayout;
		int lines;
		int count = adapter.getCount();
		// Row count rounds up, with the footer taking one slot when it is placed. For example, 7
		// items in 3 columns give 3 rows.
		lines = (int) Math.ceil((double) (footerView != null && footerView.getParent() == null ? count + 1 : count) / columns);
		childIds = new ArrayList<Integer>(count);
		int i = 0;
		for (int line = 0; line < lines; line++) {
			linearlayout = createRow();
			boolean footerAdded = false;
			// The footer has no parent only until it is added, so this holds for the first row
			// alone.
			if (footerView != null && footerView.getParent() == null) {
				footerView.setPadding(padding, padding, padding, padding);
				linearlayout.addView(footerView, itemLayoutParams);
				footerView.setOnClickListener(new GridProductOpenListener(this));
				footerAdded = true;
			}
			// A row holding the footer takes columns - 1 items; with 3 columns the first row holds
			// the footer and items 0 and 1.
			for (int count1 = footerAdded ? 1 : 0; count1 < columns && i < count; i++) {
				if (i < 0 || i >= count) {
					break;
				}
				// Adapter views are cast to LinearLayout, so getView must return that type here.
				LinearLayout itemView = (LinearLayout) adapter.getView(i, null, null);
				itemView.setOnClickListener(new GridItemClickListener2(this, i));
				itemView.setPadding(padding, padding, padding, padding);
				linearlayout.addView(itemView, itemLayoutParams);
				int itemViewId = idBase + i;
				itemView.setId(itemViewId);
				childIds.add(Integer.valueOf(itemViewId));
				count1++;
			}

			addView(linearlayout);
		}
	}

	public void refresh() {
		refreshViews();
	}

	private void refreshViews() {
		// The rows are rebuilt, footer included, only when the item count differs from the recorded
		// ids. Otherwise the existing views are handed back to getView for rebinding.
		if (adapter.getCount() != childIds.size()) {
			removeAllViews();
			if (footerView != null && footerView.getParent() != null) {
				((ViewGroup) footerView.getParent()).removeView(footerView);
			}
			populateRows();
		}
		// Views whose id is no longer found in this layout are skipped rather than rebound.
		for (int i = 0, size = childIds.size(); i < size; i++) {
			View childView = findViewById(childIds.get(i));
			if (childView != null) {
				adapter.getView(i, childView, this);
			}
		}
	}

	public void addFooterView(View view) {
		Logger.i("GridTable", "addFooterView: " + view);
		// With no rows, getChildAt(-1) returns null and the view is not added.
		int lastLine = getChildCount() - 1;
		LinearLayout lastRow = (LinearLayout) getChildAt(lastLine);
		Logger.i("GridTable", "theLastRow: " + getChildCount() + " " + lastRow);
		if (lastRow != null) {
			// A footer added here gets no padding, shared layout params or click listener, unlike
			// the one placed by populateRows.
			if (lastRow.getChildCount() == columns) {
				Logger.i("GridTable", "addFooterView to a new row");
				lastRow = createRow();
				lastRow.addView(view);
				addView(lastRow);
			} else {
				Logger.i("GridTable", "addFooterView to the last row");
				lastRow.addView(view);
			}
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(BaseAdapter adp, int cols) {
		// Item padding is a fixed 3 pixels on every side; populateRows appends rows to any already
		// present.
		padding = 3;
		adapter = adp;
		columns = cols;
		populateRows();
	}

	public void setFooter(String anchorTag, View itemView,
			LinearLayout.LayoutParams itemParams) {
		footerView = itemView;
		tag = anchorTag;
		itemLayoutParams = itemParams;
	}

	/**
	 * These static accessors read private fields from outside the class; the listener, adapter and
	 * tag are null until their setters run.
	 */
	public static String tagOf(GridLinearLayout gridLinearLayout) {
		return gridLinearLayout.tag;
	}

	public static Context contextOf(GridLinearLayout gridLinearLayout) {
		return gridLinearLayout.context;
	}

	public static AdapterView.OnItemClickListener itemClickListenerOf(GridLinearLayout gridLinearLayout) {
		return gridLinearLayout.itemClickListener;
	}

	public static BaseAdapter adapterOf(GridLinearLayout gridLinearLayout) {
		return gridLinearLayout.adapter;
	}
}
