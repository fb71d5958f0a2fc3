package cn.obrevik.advertise.sdk;

import android.view.View;

final class AdListCloseListener implements View.OnClickListener {
	final AdListActivity activity;

	AdListCloseListener(AdListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
