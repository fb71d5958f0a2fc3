package com.cyvino.taobao.demo.m1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
			Intent started = runUntilNextScreen(activity, Long.getLong("wait", 8000));
			print(activity);
			next = started == null || started.getComponent() == null ? null : Class.forName(started.getComponent().getClassName());
			intent = started;
		}
	}

	/** Runs the main looper until the activity starts another one, or the time is up. */
	static Intent runUntilNextScreen(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		return null;
	}

	static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getName());
		StringBuilder texts = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), texts);
		System.out.println(texts);
	}

	static void collectTexts(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
