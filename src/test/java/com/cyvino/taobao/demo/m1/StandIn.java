package com.cyvino.taobao.demo.m1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stand-in server (stubs/server/run, started once for the test JVM unless it
 * already answers) and running screens under Robolectric while their threads talk to it.
 */
public final class StandIn {

	public static synchronized void up() throws Exception {
		if (answers()) {
			return;
		}
		if (new ProcessBuilder("stubs/server/run").inheritIO().start().waitFor() != 0) {
			throw new IllegalStateException("the stand-in server did not start");
		}
		Runtime.getRuntime().addShutdownHook(new Thread(() -> {
			try {
				new ProcessBuilder("stubs/server/stop").start().waitFor();
			} catch (Exception e) {
				// the JVM is ending anyway
			}
		}));
	}

	/**
	 * unnamed.PrefsUtil keeps the first application's "userinfo" prefs in a static field (one process on
	 * a phone); under Robolectric each test has a new application, so tests drop that field first.
	 */
	public static void freshPrefs() throws ReflectiveOperationException {
		java.lang.reflect.Field prefs = unnamed.PrefsUtil.class.getDeclaredField("prefs");
		prefs.setAccessible(true);
		prefs.set(null, null);
	}

	static boolean answers() {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/standin/ping").openConnection();
			c.setConnectTimeout(500);
			return c.getResponseCode() == 200;
		} catch (IOException e) {
			return false;
		}
	}

	/** Runs the main looper until the activity starts another one (returned), or the time is up (null). */
	public static Intent runUntilNextScreen(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(50);
		}
		return null;
	}

	/** Runs the main looper until the condition holds or the time is up; returns whether it holds. */
	public static boolean await(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
		return done.getAsBoolean();
	}

	/** Runs the main looper until the screen shows the text, or the time is up; returns its visible texts. */
	public static String runUntilShown(Activity activity, String text, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		String texts = texts(activity);
		while (!texts.contains(text) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
			texts = texts(activity);
		}
		return texts;
	}

	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collectTexts(activity.getWindow().getDecorView(), out);
		return out.toString();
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
