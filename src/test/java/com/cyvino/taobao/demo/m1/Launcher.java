package com.cyvino.taobao.demo.m1;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (./start): opens the launcher screen (or -Dlaunch=CLASS, extras from
 * -Dextras=key=value,...) under Robolectric, runs the main looper while the screen's threads
 * talk to the stand-in server, follows each activity it starts and prints each screen's class
 * and visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	@Test
	public void start() throws Exception {
		Intent intent = new Intent();
		String extras = System.getProperty("extras", "");
		for (String pair : extras.split(",")) {
			if (pair.contains("=")) {
				intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
			}
		}
		Class<?> next = Class.forName(System.getProperty("launch", SplashActivity.class.getName()));
		for (int screen = 0; next != null && screen < Integer.getInteger("screens", 3); screen++) {
			Activity activity = Robolectric.buildActivity(next.asSubclass(Activity.class), intent).setup().get();
			Intent started = StandIn.runUntilNextScreen(activity, Long.getLong("wait", 8000));
			System.out.println("== " + activity.getClass().getName() + "\n" + StandIn.texts(activity));
			next = started == null || started.getComponent() == null ? null : Class.forName(started.getComponent().getClassName());
			intent = started;
		}
	}
}
