/*
 * Helpers for the user's points balance on the server. queryJifen reads the current total, and
 * addJifen and delJifen send an "add" or "dec" operation with an amount, a remark and the device's
 * current time. Each one waits on a SyncApiRequest, so callers run them off the UI thread, as
 * AdListActivity does.
 */
package cn.obrevik.advertise.sdk;

import android.content.Context;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;
import cn.obrevik.advertise.sdk.api.SyncApiRequest;
import cn.obrevik.advertise.sdk.api.HttpResult;
import cn.obrevik.advertise.sdk.util.DateUtils;

public class JIFEN {
	private static int jifen = 0;

	public static int queryJifen(Context context) {
		SyncApiRequest request = AdvertiseApi.queryCurrentJifen(context);
		HttpResult result = request.execute();
		if (result != null && result.isStatus()) {

			// The reply body must be a plain decimal integer; a missing or other
			// body yields 0.
			String content = String.valueOf(result.getData());
			try {
				return Integer.parseInt(content);
			} catch (NumberFormatException e) {
				return 0;
			}
		} else {
			return 0;
		}
	}

	/**
	 * Returns true only when a result came back with a success status; a null result counts as
	 * failure.
	 */
	public static boolean addJifen(Context context, int score, String remarks) {
		String date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		SyncApiRequest request = AdvertiseApi.jifenOperation(context, "add",
				score, remarks, date);
		HttpResult result = request.execute();
		if (result != null && result.isStatus()) {
			return true;
		}
		return false;
	}

	public static boolean delJifen(Context context, int score, String remarks) {
		String date = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
		SyncApiRequest request = AdvertiseApi.jifenOperation(context, "dec",
				score, remarks, date);
		HttpResult result = request.execute();
		if (result != null && result.isStatus()) {
			return true;
		}
		return false;
	}

}
