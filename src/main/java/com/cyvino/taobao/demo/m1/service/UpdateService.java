/*
 * Downloads an update APK in the background and shows the progress in a status-bar notification.
 * onCreate picks the target file on mounted external storage and posts a 0% notification with id 0
 * that opens NavHomeActivity. onStartCommand stores the URL extra and starts an
 * ApkDownloadRunnable on a new thread. downloadFile streams the response into a file and refreshes
 * that same notification as it goes, while static getters and a setter expose the service's fields
 * to other classes.
 */
package com.cyvino.taobao.demo.m1.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.google.chinese.ly.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ApkDownloadRunnable;
import unnamed.Constants;
import unnamed.UpdateHandler;

public class UpdateService extends Service {

	private static final int DOWNLOAD_NOTIFICATION_ID = 0;
	private static final int IDLE_STATE = 1;

	private File downloadDir = null;
	private File apkFile = null;

	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private Intent intent = null;
	private PendingIntent pendingIntent = null;
	private Handler handler = new UpdateHandler(this);

	private String downloadUrl;

	public static PendingIntent setPendingIntent(UpdateService service, PendingIntent pendingIntent) {
		return service.pendingIntent = pendingIntent;
	}

	public static File getApkFile(UpdateService service) {
		return service.apkFile;
	}

	public static Notification getNotification(UpdateService service) {
		return service.notification;
	}

	public static PendingIntent getPendingIntent(UpdateService service) {
		return service.pendingIntent;
	}

	public static NotificationManager getNotificationManager(UpdateService service) {
		return service.notificationManager;
	}

	public static Handler getHandler(UpdateService service) {
		return service.handler;
	}

	public static File getDownloadDir(UpdateService service) {
		return service.downloadDir;
	}

	public static String getDownloadUrl(UpdateService service) {
		return service.downloadUrl;
	}

	/**
	 * Returns the number of bytes written. Any failure, including a 404 reply, surfaces as an
	 * exception after the finally block has released the connection and both streams.
	 */
	public long downloadFile(String downloadUrl, File dstFile) throws Exception {
		// setup the url
		URL url = new URL(downloadUrl);
		// create the new connection
		HttpURLConnection urlConnection = null;
		FileOutputStream fileOutput = null;
		InputStream inputStream = null;
		try {
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setRequestProperty("User-Agent", "PacificHttpClient");
			urlConnection.setConnectTimeout(1000 * 10); // 连接超时10秒
			urlConnection.setReadTimeout(1000 * 20); // 读取超时20秒

			// get the total size of the file
			int contentLength = urlConnection.getContentLength();

			int respondCode = urlConnection.getResponseCode();
			// Only 404 is rejected here; any other status code goes on to getInputStream.
			if (respondCode == 404) {
				throw new Exception("fail!");
			}
			inputStream = urlConnection.getInputStream();
			// append=false truncates any earlier file at dstFile.
			fileOutput = new FileOutputStream(dstFile, false);
			// create a buffer...
			byte[] buffer = new byte[1024 * 4];
			int bufferLength = 0;
			long downloadedSize = 0;
			int lastPercent = 0;
			while ((bufferLength = inputStream.read(buffer)) > 0) {
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				// refresh the notification in steps of ten percent
				if (lastPercent == 0 || (int) (100L * downloadedSize / contentLength) - 10 > lastPercent) {
					lastPercent += 10;
					notification.setLatestEventInfo(UpdateService.this, "正在下载", (int) (downloadedSize * 100 / contentLength) + "%", pendingIntent);
					notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
				}
			}
			return downloadedSize;
		} finally {
			// close the streams when complete
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (inputStream != null) {
				inputStream.close();
			}
			if (fileOutput != null) {
				fileOutput.close();
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Without mounted external storage, downloadDir and apkFile stay null. Otherwise the file
		// is <external storage>/app/download/<app_id>.apk.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			this.downloadDir = new File(Environment.getExternalStorageDirectory(), "app/download/");
			this.apkFile = new File(this.downloadDir.getPath(), getString(R.string.app_id) + ".apk");
		}
		notificationManager = (NotificationManager) UpdateService.this.getSystemService(NOTIFICATION_SERVICE);

		// Notification描述 并显示文本
		notification = new Notification();
		intent = new Intent(UpdateService.this, NavHomeActivity.class);
		pendingIntent = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
		notification.icon = R.drawable.ll_msg_details_bg;
		notification.tickerText = getString(R.string.s_update_prepare);
		notification.setLatestEventInfo(UpdateService.this, getString(R.string.s_update_downloading), "0%", pendingIntent);
		notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, notification);
	}

	@Override
	public void onDestroy() {
		Logger.e("onDestroy", "onDestroy");
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent comes from a system restart of the service, which carries no URL, so no
		// download starts.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// The URL is kept in a field before the thread starts. ApkDownloadRunnable receives only
		// the service, and getDownloadUrl is the accessor that exposes the field outside the
		// class.
		downloadUrl = intent.getStringExtra(Constants.appFilePath);
		// 开始下载文件
		new Thread(new ApkDownloadRunnable(this)).start();
		return super.onStartCommand(intent, flags, startId);
	}
}
