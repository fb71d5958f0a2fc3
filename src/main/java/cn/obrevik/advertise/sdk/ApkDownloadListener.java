package cn.obrevik.advertise.sdk;

import android.content.Context;

import com.a.net.DefaultProgressListener;

/**
 * Turns FileDownloader's byte counts into "update_dialog_intent" broadcasts.
 */
final class ApkDownloadListener extends DefaultProgressListener {
	private final Context context;
	private int size;

	ApkDownloadListener(Context context) {
		this.context = context;
	}

	@Override
	public final void onStart(int size) {
		this.size = size;
		AdDetailActivity.sendProgressBroadcast(this.context, 0, size);
	}

	@Override
	public final void onProgress(int finished) {
		AdDetailActivity.sendProgressBroadcast(this.context, finished, this.size);
	}
}
