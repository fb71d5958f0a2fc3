package cn.obrevik.advertise.sdk;

import android.view.View;
import android.widget.Toast;

/**
 * The footer's "立即下载" button.
 */
final class DetailRightButtonListener implements View.OnClickListener {
	final AdDetailActivity activity;

	DetailRightButtonListener(AdDetailActivity activity) {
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
