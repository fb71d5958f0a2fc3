package cn.obrevik.advertise.sdk;

import android.view.View;
import android.widget.Toast;

/**
 * The header's "下载" button.
 */
class DetailLeftButtonListener implements View.OnClickListener {
	final AdDetailActivity activity;

	DetailLeftButtonListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (ApkDownloadTask.isDownloading()) {
			Toast.makeText(activity.getApplicationContext(), "有任务正在下载，请稍候再试", 0).show();
		} else {
			AdDetailActivity.startDownload(activity);
		}
	}
}
