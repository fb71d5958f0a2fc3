/*
 * Lays out every adapter item as a child of a LinearLayout, with no recycling or scrolling, for
 * short fixed lists. setAdapter builds one child per item, gives each a numbered ID and a click
 * listener bound to its position, and records the IDs. refresh rebuilds the views when the item
 * count has changed, then rebinds each child in place through the adapter.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.FixedListItemClickListener;

/**
 * 固定内容数据的列表控件
 * 
 *
 */
public class FixedListView extends LinearLayout {

	/**
	 * 内容数据适配器
	 */
	private BaseAdapter adapter;
	/**
	 * 列表项点击事件处理
	 */
	private AdapterView.OnItemClickListener itemClickListener;
	
	/**
	 * 子节点ID集合
	 */
	private List<Integer> childIds;
	
	/**
	 * 列表项下边距
	 */
	public int margin = 2;
	
	/**
	 * random id base
	 */
	private int idBase = 0;
	
	/**
	 * do not use margin
	 */
	private boolean noMargin;
	
	public FixedListView(Context context) {
		super(context);
		// Drawn from 0 to 999 so that two lists in one layout are unlikely to share child IDs;
		// both constructors do this.
		this.idBase = new Random().nextInt(1000);
	}
	
	public FixedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.idBase = new Random().nextInt(1000);
	}
	
	public static AdapterView.OnItemClickListener getOnItemClickListener(FixedListView fl) {
		return fl.itemClickListener;
	}
	
	/**
	 * 循环添加列表项
	 */
	private void addItems() {
		// Each call discards all children and childIds, so margins, IDs and listeners always match
		// the current adapter and settings.
		int count = adapter.getCount();
		removeAllViews();
		childIds = new ArrayList<Integer>(count);
		for (int i = 0; i < count; i++) {
			// getView receives a null parent here, unlike the rebinding in updateItems.
			View v = adapter.getView(i, null, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			if (!this.noMargin) {
				params.bottomMargin = this.margin;
			}
			// For example, with idBase 417 and three items, the children get IDs 417, 418 and 419.
			int id = idBase + i;
			v.setId(id);
			childIds.add(id);
			// bind listener
			v.setOnClickListener(new FixedListItemClickListener(this, i));
			this.addView(v, params);
		}
	}
	
	/**
	 * 更新数据显示
	 */
	private void updateItems() {
		// When the count has changed, addItems replaces the views and childIds with a new set.
		if (this.adapter.getCount() != childIds.size()) {
			addItems();
		}
		// setAdapter must have been called first; otherwise adapter and childIds are null here and
		// this throws.
		int count = childIds.size();
		for (int i = 0; i < count; i++) {
			int id = childIds.get(i);
			View v = findViewById(id);
			if (v != null) {
				// The returned view is ignored, so the adapter must update the passed view in
				// place for a refresh to show new data.
				this.adapter.getView(i, v, this);
			}
		}
	}
	
	/**
	 * 刷新当前界面
	 */
	public void refresh() {
		this.updateItems();
	}
	
	/**
	 * 设置列表项点击事件
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	/**
	 * 设置内容适配器
	 * @param adapter
	 */
	public void setAdapter(BaseAdapter adapter) {
		// Builds the children right away, so margin must be set before this call to affect the new
		// items.
		this.adapter = adapter;
		this.addItems();
	}

	/**
	 * 设置内容适配器
	 * @param adapter
	 * @param noMargin do not use margin
	 */
	public void setAdapter(BaseAdapter adapter, boolean noMargin) {
		// Set before setAdapter, because addItems reads it while building the children.
		this.noMargin = noMargin;
		setAdapter(adapter);
	}
	
	public static BaseAdapter getAdapter(FixedListView listView) {
		return listView.adapter;
	}

}
