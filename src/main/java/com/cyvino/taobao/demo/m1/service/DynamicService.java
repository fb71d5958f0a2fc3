/*
 * Runs a DynamicBroadcastTask built from this service on a Timer every 5 * 1000 = 5000 ms, from
 * onCreate until onDestroy cancels the timer. Static accessors let other classes read its title
 * and draw counter values.
 */
package com.cyvino.taobao.demo.m1.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.cyvino.taobao.demo.m1.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Constants;
import unnamed.DynamicBroadcastTask;
import unnamed.ShopCache;

public class DynamicService extends Service {

	private Timer timer;
	private SharedPreferences prefs, secondaryPrefs;
	private int intervalHours, counter;
	private NotificationManager notificationManager;
	private String title;
	TimerTask timerTask = new DynamicBroadcastTask(this);

	public static String getTitle(DynamicService service) {
		return service.title;
	}

	public static int getAndIncrementCounter(DynamicService service) {
		// Returns the value before incrementing it, so successive calls yield 0, 1, 2 and so on.
		return service.counter++;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		title = getString(R.string.s_read_dynamic);
		intervalHours = 1;
		this.timer = new Timer();
		long delay = 0;
		// When the shared Constants.enabledFlag is set, ShopCache.init runs first and the first
		// timer run waits 5 * 60 * 1000 = 300000 ms; otherwise the task fires immediately.
		if (Constants.enabledFlag) {
			delay = 5 * 60 * 1000;
			try {
				ShopCache.init(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		this.timer.schedule(timerTask, delay, 5 * 1000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		// This flag is static and NotifyService also reads it in onCreate, so clearing it here
		// changes the start delay of either service created later.
		Constants.enabledFlag = false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
