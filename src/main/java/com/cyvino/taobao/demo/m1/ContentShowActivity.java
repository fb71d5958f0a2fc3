/*
 * Shows a plain screen whose center view is inflated from the layout resource id passed in the
 * resourceid intent extra.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public class ContentShowActivity extends TaoBaoActivity{
	
	private int resourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// Read before super.onCreate runs; the Integer is unboxed into an int, so a missing
		// resourceid extra throws NullPointerException here.
		this.resourceId = (Integer) this.getIntent().getSerializableExtra("resourceid");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View instanceCenter() {
		LayoutInflater inflater = this.getInflater();
		View c = inflater.inflate(this.resourceId, null);
		return c;
	}

}
