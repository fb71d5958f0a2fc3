/*
 * Sends one ReportData through BannerAdApi on whatever thread runs it, and logs the outcome. The
 * constructor does the setup, setting the API's app key to the report's payload, so run only makes
 * the call.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;

import com.a.net.ApiException2;

import cn.obrevik.advertise.sdk.model.ReportData;

public final class ReportThread implements Runnable {
    private ReportData report;
    private BannerAdApi reporter;

    public ReportThread() {
    }

    public ReportThread(final Context context, final ReportData _data) {
        this.report = _data;
        this.reporter = BannerAdApi.getInstance(context);
        this.reporter.setAppKey(_data.getPayload());
    }

    @Override
    public final void run() {
        try {
            Log.i("SDKReportThread", "Sending Report: " + this.report);
            // A false result is only logged, and neither failure exception is rethrown, so the
            // caller gets no signal.
            Log.i("SDKReportThread", "Sent report " + (this.reporter.reportOperation(this.report) ? "Success" : "Fail"));
        } catch (final ApiException2 e) {
            e.printStackTrace();
            Log.e("SDKReportThread", e.getMessage());
        } catch (final JSONException e) {
            e.printStackTrace();
            Log.e("SDKReportThread", e.getMessage());
        }
    }
}
