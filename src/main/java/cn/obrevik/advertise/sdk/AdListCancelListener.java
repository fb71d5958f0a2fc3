package cn.obrevik.advertise.sdk;

import android.content.DialogInterface;

/**
 * Cancelling the wall's wait dialog cancels the running list request.
 */
final class AdListCancelListener implements DialogInterface.OnCancelListener {
	final AdListActivity activity;

	AdListCancelListener(AdListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		if (activity.request != null) {
			activity.request.cancel();
		}
	}
}
