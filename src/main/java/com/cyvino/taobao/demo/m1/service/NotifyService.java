/*
 * Background service that fills the Taobao client settings from string resources when created,
 * then runs a NotifyPollTask on a Timer once per hour. Public static helpers let other classes
 * read the interval, install the NotificationManager and post notifications through the private
 * showNotification, which needs that manager to be set first. A separate group of methods reads
 * the device ringer mode and reapplies a matching ringer and vibration preset. onDestroy cancels
 * the timer and clears the shared Constants.enabledFlag.
 */
package com.cyvino.taobao.demo.m1.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Vibrator;

import com.cyvino.taobao.demo.m1.R;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.Constants;
import unnamed.NotifyPollTask;
import unnamed.ShopCache;
import unnamed.TaobaoClientManager;

public class NotifyService extends Service {

	private Timer timer;
	private SharedPreferences prefs, secondaryPrefs;
	private int intervalHours;
	private NotificationManager notificationManager;
	TimerTask timerTask = new NotifyPollTask(this);

	public static int getIntervalHours(NotifyService service) {
		return service.intervalHours;
	}

	public static NotificationManager setNotificationManager(NotifyService service, NotificationManager notificationManager) {
		return service.notificationManager = notificationManager;
	}

	/**
	 * Static bridge to the private showNotification, so code outside the class can post
	 * notifications through a given service instance.
	 */
	public static void showNotificationFor(NotifyService service, String title, String content, int defaults, Intent intent, int requestCode) {
		service.showNotification(title, content, defaults, intent, requestCode);
	}

	/**
	 * Posts a notification that cancels itself when tapped. requestCode serves as both the
	 * PendingIntent request code and the notification id, so a second call with the same code
	 * replaces the earlier notification, and FLAG_UPDATE_CURRENT updates the extras of the pending
	 * intent. In this class notificationManager is assigned only through setNotificationManager,
	 * so that call must come first.
	 */
	private void showNotification(String title, String content, int defaults, Intent intent, int requestCode) {

		String tickerText = "您有新的短消息";

		// construct the Notification object.
		Notification notification = new Notification(R.drawable.ll_msg_details_bg, tickerText, System.currentTimeMillis());
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// This is who should be launched if the user selects our
		// note.
		PendingIntent contentIntent = PendingIntent.getActivity(NotifyService.this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		notification.setLatestEventInfo(this, title, content, contentIntent);

		notification.defaults = defaults;

		// finally, send our note to the notificationManger
		notificationManager.notify(requestCode, notification);
	}

	protected void vibrate2() {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Under the Vibrator API, entries alternate wait and vibrate durations in milliseconds,
		// starting with a wait. The repeat index of -1 plays the pattern once.
		long pattern[] = { 0x320, 0x1f4, 0x190, 0x1e };
		vibrator.vibrate(pattern, -1);
	}

	/**
	 * Reapplies a preset that matches the current ringer mode. Silent and vibrate map to their own
	 * presets. Normal picks the plain or the vibrating normal preset, depending on whether ringer
	 * vibration is off. Any other value falls back to the plain normal preset.
	 */
	public void adjustRingerMode(AudioManager audioManager) {
		switch (audioManager.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			setSilentMode(audioManager);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			setVibrateMode(audioManager);
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_OFF) {
				setNormalMode(audioManager);
			} else {
				setNormalVibrateMode(audioManager);
			}
			break;
		default:
			setNormalMode(audioManager);
			break;
		}

	}

	protected void setNormalMode(AudioManager audioManager) {
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
	}

	protected void setVibrateMode(AudioManager audioManager) {
		audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		vibrate2();
	}

	protected void setNormalVibrateMode(AudioManager audioManager) {
		audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
		vibrate2();
	}

	protected void setSilentMode(AudioManager audioManager) {
		audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// These static fields are filled before the timer is scheduled, so they are already set
		// when the first task run starts, even with zero delay.
		TaobaoClientManager.domain = getString(R.string.s_taobao_domain);
		TaobaoClientManager.key = getString(R.string.s_taobao_key);
		TaobaoClientManager.secret = getString(R.string.s_taobao_secret);
		TaobaoClientManager.nickname = getString(R.string.s_shop_nick);

		intervalHours = 1;
		this.timer = new Timer();
		long delay = 0;
		if (Constants.enabledFlag) {
			delay = 5 * 60 * 1000;
			try {
				ShopCache.init(this);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		// With intervalHours = 1 the period is 1000 * 60 * 60 * 1 = 3600000 ms. The first run
		// waits 300000 ms if enabledFlag was set, and otherwise starts at once.
		this.timer.schedule(timerTask, delay, 1000 * 60 * 60 * intervalHours);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
		Constants.enabledFlag = false;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
}
