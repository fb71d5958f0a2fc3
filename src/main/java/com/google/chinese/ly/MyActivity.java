/*
 * Activity that builds the shared BaseActivity frame right after creation.
 */
package com.google.chinese.ly;

import android.os.Bundle;

public class MyActivity extends BaseActivity {
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instanceView();
	}
	
}
