/*
 * Subclass that only inherits MyActivity's frame-building onCreate unchanged.
 */
package com.google.chinese.ly;

import android.os.Bundle;

public class NotMyActivity extends MyActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
