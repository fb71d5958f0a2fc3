/*
 * Runnable wrapper queued by AdReportData.endShow. run writes one log line and swallows any
 * exception.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.util.Log;

public final class ReportTask implements Runnable {
	// 要发送的数据
	private AdReportData data;

	public ReportTask(AdReportData data) {
		this.data = data;
	}

	@Override
	public final void run() {
		try {
			Log.d("SendThread", "发送数据...");
		} catch (Exception exception) {

		}
	}
}
