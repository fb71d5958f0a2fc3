package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.os.Environment;

import com.a.net.FileDownloader;

import java.io.File;

/**
 * Downloads a file linked from the ad web page to external storage, shows progress on the page's
 * loading bar and hint, then opens the package installer.
 */
final class ApkDownloadThread extends Thread {
	final LmMobAdWebView view;
	private final Context context;
	private String url;
	private String fileName;

	ApkDownloadThread(LmMobAdWebView view, Context context) {
		this.view = view;
		this.context = context;
	}

	final void setUrl(String url) {
		this.url = url;
	}

	final void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public final void run() {
		File file = new File(Environment.getExternalStorageDirectory(), this.fileName);
		if (FileDownloader.download(this.url, file, new WebDownloadListener(this.view))) {
			this.view.postUpdate(1, "下载完成");
			AdDetailActivity.installApk(this.context, file);
		} else {
			this.view.postUpdate(1, "下载失败");
		}
	}
}
