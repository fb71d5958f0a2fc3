package com.ixrivan.ui;

import android.content.Context;
import android.view.View;

import com.ixtaza.adapter.ImageLoadingAdapter;

/**
 * ImageLoadingAdapter under the names this library's adapters use: newItemData gives a row's
 * values, newItemView a new row, newItemViewHolder the row's views that take them.
 */
public abstract class ItemAdapter extends ImageLoadingAdapter {

	protected Context context;

	public ItemAdapter(View view) {
		super(view);
	}

	protected abstract Object[] newItemData(int position);

	protected abstract View newItemView();

	protected abstract View[] newItemViewHolder(View view);

	@Override
	public final Object[] loadRowValues(int position) {
		return newItemData(position);
	}

	@Override
	public final View createView() {
		return newItemView();
	}

	@Override
	public final View[] createHolders(View row) {
		return newItemViewHolder(row);
	}
}
