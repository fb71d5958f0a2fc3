package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest names the launcher screen, and every layout the code names inflates. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void theManifestsLauncherIsTheSplash() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		List<String> broken = new ArrayList<String>();
		for (Field layout : R.layout.class.getFields()) {
			try {
				inflater.inflate(layout.getInt(null), null);
			} catch (RuntimeException e) {
				broken.add(layout.getName() + ": " + e);
			}
		}
		assertEquals(new ArrayList<String>(), broken);
	}
}
