package cn.obrevik.advertise.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the detail page's wait dialog cancels the detail request.
 */
final class AdDetailCancelListener implements DialogInterface.OnCancelListener {
	final AdDetailActivity activity;

	AdDetailCancelListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.request != null) {
			activity.request.cancel();
		}
	}
}
