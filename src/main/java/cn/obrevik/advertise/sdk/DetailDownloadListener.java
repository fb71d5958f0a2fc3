package cn.obrevik.advertise.sdk;

import android.util.Log;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.HttpResult;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

/**
 * Receives the DownloadApp reply (the APK URL) on the detail page and starts the download.
 */
final class DetailDownloadListener implements StateListener {
	final AdDetailActivity activity;
	private final String adName;

	DetailDownloadListener(AdDetailActivity activity, String adName) {
		this.activity = activity;
		this.adName = adName;
	}

	@Override
	public final void onStateChange(CacheableTask task, int state, Object sourceData, Object extra) {
		Log.i(getClass().getName(), "onStateChange>>>" + state);
		switch (state) {
			case 1:
				activity.progressDialog.show();
				break;
			case 2:
			case 3:
			case 5:
				String url = (String) ((HttpResult) sourceData).getData();
				if (url == null) {
					Log.e("-----", "null content");
				} else {
					Log.i("-----", url);
					ApkDownloadTask task1 = new ApkDownloadTask();
					task1.appName = this.adName;
					task1.context = activity.context;
					task1.progressBar = activity.progressBar;
					task1.url = url;
					activity.contentHolder = task1;
					task1.execute(new String[] { url });
				}
				activity.progressDialog.hide();
				break;
			case 4:
				Log.e("-----", String.valueOf(sourceData));
				Toast.makeText(activity.context, String.valueOf(sourceData), 2000).show();
				activity.progressDialog.hide();
				break;
			default:
				break;
		}
	}
}
