package cn.obrevik.advertise.sdk;

import android.view.View;

/**
 * The title bar's back button while the ad is still loading.
 */
final class DetailCloseListener implements View.OnClickListener {
	final AdDetailActivity activity;

	DetailCloseListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
