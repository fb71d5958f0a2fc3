/*
 * Shows every item of an Adapter as a child of this LinearLayout, building all views at once. When
 * the XML sets a non-zero dividerHeight, an ImageView divider follows each item, drawn from a
 * drawable resource or a color string given as divider.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Logger;

public class LinearLayoutForListView extends LinearLayout {

	private Adapter adapter;
	private Context context;
	private OnClickListener itemClickListener = null;
	private int dividerHeight = 0;
	private Drawable divider;
	private int dividerColor;

	public LinearLayoutForListView(Context context) {
		super(context);
		this.context = context;
	}

	public LinearLayoutForListView(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Attributes are read with a null namespace, so they are the unprefixed dividerHeight and
		// divider in XML.
		dividerHeight = attrs.getAttributeIntValue(null, "dividerHeight", 0);
		if (dividerHeight != 0) {
			int divId = attrs.getAttributeResourceValue(null, "divider", 0);
			String divColorString = attrs.getAttributeValue(null, "divider");
			if (divId != 0) {
				divider = getResources().getDrawable(divId);
			} else if (divColorString != null) {
				// Color.parseColor throws IllegalArgumentException on an unrecognised color
				// string.
				dividerColor = Color.parseColor(divColorString);
			}
		}
	}

	public void addViews() {
		removeAllViews();
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, null);
			// The listener is applied only while building, so setOnItemClickListener must come
			// before setAdapter to take effect.
			view.setOnClickListener(itemClickListener);
			// With dividers, item i goes to index 2i and its divider to 2i+1; item 2 lands at 4
			// with its divider at 5, and the last item gets one too.
			this.addView(view, dividerHeight != 0 ? i * 2 : i);
			if (dividerHeight != 0) {
				ImageView vi = new ImageView(context);
				vi.setBackgroundColor(dividerColor);
				vi.setImageDrawable(divider);
				vi.setMaxHeight(dividerHeight);
				vi.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
				this.addView(vi, i * 2 + 1);
			}

		}
		Logger.v("countTAG", count + "");
	}

	public OnClickListener getItemClickListener() {
		return itemClickListener;
	}

	public void setOnItemClickListener(OnClickListener listener) {
		itemClickListener = listener;
	}

	public void setAdapter(Adapter adp) {
		adapter = adp;
		addViews();
	}

	public Adapter getAdapter() {
		return adapter;
	}

}
