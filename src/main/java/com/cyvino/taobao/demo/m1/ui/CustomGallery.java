/*
 * Gallery that intercepts touches only when GalleryScrollListener, through a GestureDetector,
 * reports a gesture as handled; otherwise the events go to its child views.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import unnamed.GalleryScrollListener;

public class CustomGallery extends Gallery {

	private GestureDetector gestureDetector = new GestureDetector(
			new GalleryScrollListener(this));
	
	View.OnTouchListener touchListener;
	
	public CustomGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A zero fading-edge length turns off the faded edges at the scroll bounds.
		this.setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		
		// Gallery's own intercept logic is bypassed; the detector's answer alone decides.
		return gestureDetector.onTouchEvent(event);
	}
}
