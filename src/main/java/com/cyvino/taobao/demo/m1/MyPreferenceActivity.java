/*
 * Preference screen with no title bar that loads its entries from R.xml.preference and then sets
 * its own content layout.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Window;

public class MyPreferenceActivity extends PreferenceActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preference);
		this.setContentView(R.layout.my_preference_activity);
	}
}
