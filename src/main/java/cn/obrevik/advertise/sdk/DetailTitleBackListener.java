package cn.obrevik.advertise.sdk;

import android.view.View;

/**
 * The title bar's back button once the ad is shown.
 */
final class DetailTitleBackListener implements View.OnClickListener {
	final AdDetailActivity activity;

	DetailTitleBackListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
