/*
 * Base Android list adapter that holds rows in a mutable List and leaves row views to subclasses;
 * every reload or removal calls notifyDataSetChanged so the view redraws.
 */
package com.nordalia.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.chinese.ly.util.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayAdapter<T> extends BaseAdapter {

	protected List<T> list;
	protected LayoutInflater mInflater;
	public Context mContext;

	public ArrayAdapter(Context ctx) {
		this(ctx, new ArrayList<T>());
	}

	public ArrayAdapter(Context ctx, List<T> l) {
		mContext = ctx;
		// The list is kept by reference, so refresh and removeItem change the caller's list too.
		list = l;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		Object obj = null;
		// Returns null and logs when there is no list or the position is at or past its end.
		if(list != null && position < list.size()) {
			obj = list.get(position);
		}
		else {
			Logger.e("ArrayAdapter", "数组越界, position " + position+ ", list.size=" + (list != null ? list.size() : "null"));
		}
		return obj;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so after a removal later items take new ids.
		return position;
	}

	public void refresh(List<T> list) {
		refresh(list, false);
	}

	/**
	 * hasNext false clears the list before appending, replacing its contents; true only appends,
	 * as when loading another page.
	 */
	public void refresh(List<T> list, boolean hasNext) {
		if (!hasNext && this.list != null) {
			this.list.clear();
		}
		if(this.list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

    public void removeItem(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void removeItem(T object) {
        list.remove(object);
        notifyDataSetChanged();
    }

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);

	public static final long NO_ID = -1;
}
