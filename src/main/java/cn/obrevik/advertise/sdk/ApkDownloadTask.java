package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.a.net.FileDownloader;

import java.io.File;

/**
 * Downloads an ad's APK to external storage as "&lt;appName&gt;.apk", broadcasting progress to the
 * page's DialogBroadcastReceiver, then opens the package installer. One download runs at a time.
 */
public class ApkDownloadTask extends AsyncTask<String, Integer, File> {
	private static boolean downloading = false;

	String appName;
	Context context;
	ProgressBar progressBar;
	String url;

	static boolean isDownloading() {
		return downloading;
	}

	@Override
	protected void onPreExecute() {
		downloading = true;
		this.progressBar.setProgress(0);
		Toast.makeText(this.context, "开始下载 '" + this.appName + "'应用", 200).show();
	}

	@Override
	protected File doInBackground(String... params) {
		File file = new File(Environment.getExternalStorageDirectory(), this.appName + ".apk");
		Log.i("ApkDownloadTask", "download " + params[0] + " -> " + file);
		if (FileDownloader.download(params[0], file, new ApkDownloadListener(this.context))) {
			return file;
		}
		return null;
	}

	@Override
	protected void onPostExecute(File file) {
		downloading = false;
		if (file != null) {
			AdDetailActivity.installApk(this.context, file);
		} else {
			Toast.makeText(this.context, "'" + this.appName + "'下载失败", 200).show();
		}
	}
}
