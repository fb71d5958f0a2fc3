/*
 * ScrollView that intercepts a touch only when both its built-in intercept check and
 * VerticalScrollListener, through a GestureDetector, agree; fading edges are turned off.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import unnamed.VerticalScrollListener;

public class CustomScrollView extends ScrollView{

	private GestureDetector gestureDetector = new GestureDetector(
			new VerticalScrollListener(this));
	
	View.OnTouchListener touchListener;
	
	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		// Because && short-circuits, the detector sees an event only when super already returned
		// true, so it never sees events the ScrollView would let through.
		return super.onInterceptTouchEvent(event) && gestureDetector.onTouchEvent(event);
	}
}
