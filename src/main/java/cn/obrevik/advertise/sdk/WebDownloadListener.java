package cn.obrevik.advertise.sdk;

import com.a.net.DefaultProgressListener;

/**
 * Shows FileDownloader's progress on LmMobAdWebView's loading bar, with the percentage as hint text.
 */
final class WebDownloadListener extends DefaultProgressListener {
	private final LmMobAdWebView view;
	private int size;

	WebDownloadListener(LmMobAdWebView view) {
		this.view = view;
	}

	@Override
	public final void onStart(int size) {
		this.size = size;
		this.view.loadingBar.setMax(size);
		this.view.loadingBar.setProgress(0);
	}

	@Override
	public final void onProgress(int finished) {
		this.view.loadingBar.setProgress(finished);
		this.view.postUpdate(2, "已下载：" + LmMobAdWebView.percentage(finished, this.size) + "%");
	}
}
