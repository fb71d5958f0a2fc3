/*
 * Adapts rows of values to recycled row views and caches each row's values by position in a
 * MemoryCache2 built with the argument 64. getView reuses a row whose tag holds its holder array,
 * or builds one through createView and createHolders. getItem returns cached values or calls
 * loadRowValues, and bindRow pairs each value with the holder at the same index. A BitmapLoadTask
 * value becomes its ImageView's tag and runs with this adapter as listener, so onStateChange can
 * later draw the bitmap it delivers.
 */
package com.ixtaza.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtaza.bitmap.BitmapLoadTask;
import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;
import com.ixtaza.storage.MemoryCache2;

public abstract class ImageLoadingAdapter extends BaseAdapter implements StateListener {
	
	protected MemoryCache2 mc;
	protected View fatherView;
	
	public ImageLoadingAdapter(View view) {
		fatherView = view;
		mc = new MemoryCache2(64);
	}
	
	public abstract View createView();
	public abstract View [] createHolders(View row);
	
	/**
	 * Value i goes to holder i, so holders must be at least as long as rowValues. A Drawable
	 * clears the view's tag, so a later state-5 callback from an older task no longer finds this
	 * view. A TextView value that is not an Integer is cast to CharSequence.
	 */
	protected void bindRow(int position, View row, Object[] rowValues, View[] holders) {
		for (int i = 0; i <rowValues.length; i++) {
			Object value = rowValues[i];
			View v = holders[i];
			if (v instanceof ImageView) {
				ImageView iv = (ImageView)v;
				if (value instanceof Drawable) {
					iv.setTag(null);
					iv.setImageDrawable((Drawable)value);
				} 
				else if (value instanceof BitmapLoadTask) {
					BitmapLoadTask blt = (BitmapLoadTask)value;
					iv.setTag(blt);
					blt.run(this, iv);
				}
			}
			else if (v instanceof TextView) {
				TextView tv = (TextView)v;
				if (value instanceof Integer) {
					tv.setText(value.toString());
				}
				else
					tv.setText((CharSequence)value);
			}
		}
	}

	public abstract Object[] loadRowValues(int position);

	@Override
	public final Object getItem(int position) {
		// The position is the cache key. A null from loadRowValues counts as a miss, so it is
		// loaded again on every call.
		Object result = mc.get(position);
		if (result == null) {
			result = loadRowValues(position);
			mc.put(position, result);
		}
		return result;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		View[] holders;
		// A recycled row carries the holder array that was stored in its tag when it was first
		// created below.
		if (row != null) 
			holders = (View[])row.getTag();
		else {
			row = createView();
			holders = createHolders(row);
			row.setTag(holders);
		}
		Object[] rowValues = (Object[])getItem(position);
		// With null values the recycled row keeps whatever it showed before.
		if (rowValues != null)
			bindRow(position, row, rowValues, holders);
		return row;
	}

	@Override
	public void onStateChange(CacheableTask cache, int stateType, Object value, Object v) {
		// States 0 to 3 draw onto the passed view. State 5 looks the view up again by tag. Other
		// states and a value that is no bitmap (null, or state 4's failure message) do nothing.
		ImageView iv = (ImageView)v;
		if (value instanceof Bitmap) {
			Bitmap bitmap = (Bitmap)value;
			switch (stateType) {
			case 0:
			case 1:
			case 2:
			case 3:
				iv.setImageBitmap(bitmap);
				break;

			case 5:
				// the row may have been recycled, so look the view up by its task tag
				iv = (ImageView)fatherView.findViewWithTag(cache);
				if (iv != null) 
					iv.setImageBitmap(bitmap);
				break;
			}
		}
	}

}
