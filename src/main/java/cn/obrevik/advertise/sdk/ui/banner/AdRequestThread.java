/*
 * Runs the banner's refresh loop off the UI thread. While it is enabled and the view is visible,
 * it fetches an ad at most once per refresh interval, records request timing in the view's
 * sendData, and posts a BindViewRunnable to the view's UI handler to show the ad. The throttle
 * uses BannerAdView.lastRequestTime, which is static and so shared by every banner view in the
 * process. BannerAdView starts and stops the loop by toggling running.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.os.Looper;
import android.util.Log;
import android.view.View;

import cn.obrevik.advertise.sdk.api.banner.AdReportData;
import cn.obrevik.advertise.sdk.api.banner.BannerExecutors;
import cn.obrevik.advertise.sdk.api.banner.BannerSdkConfig;
import cn.obrevik.advertise.sdk.api.banner.BannerUtils;
import cn.obrevik.advertise.sdk.api.banner.ReportTask;
import cn.obrevik.advertise.sdk.model.BannerAd;

import java.util.Date;

final class AdRequestThread extends Thread {

    final BannerAdView adView;
    /**
     * Cleared by BannerAdView.removeRequestThread from the UI thread. It is volatile so the loop
     * sees the change at its next check, after at most one sleep or one full request.
     */
    volatile boolean running;

    AdRequestThread(BannerAdView adView) {
        super();
        this.adView = adView;
    }

    @Override
    public final void run() {
        Looper.prepare();
        while (running && adView.getVisibility() == View.VISIBLE) {
            // Any exception in a cycle is logged and the loop goes on. If it happens before
            // lastRequestTime is updated, the next pass retries without waiting.
            try {
                //检查上次的请求是否小于interval
                long now = new Date().getTime();
                // Polls once a second until the interval since the last request by any banner view
                // has passed. A detach also stamps lastRequestTime, so reattaching waits a full
                // interval.
                if (now - BannerAdView.lastRequestTime < BannerSdkConfig.getRefreshInterval()) {
                    // 指定间隔内已经请求过一次了,
                    sleep(1000);
                } else {
                    // Client info is initialised again when no udid is stored yet.
                    if (BannerUtils.isBlank(BannerSdkConfig.getUdid(adView.getContext()))) {
                        Log.i(BannerAdView.TAG, "reInit client info");
                        BannerSdkConfig.initClientInfo(adView.getContext());
                    }
                    // Any record left from an earlier cycle goes through endShow before create
                    // replaces it.
                    if (adView.sendData != null) {
                        adView.sendData = AdReportData.endShow(adView.sendData, BannerExecutors.EXECUTOR);
                    }
                    Log.v(BannerAdView.TAG, "开始请求广告。。。");
                    adView.sendData = AdReportData.create(adView.getContext());
                    BannerAd ad = adView.getBannerAd();

                    adView.sendData.setRequestEnd(new Date().getTime());
                    Log.d(BannerAdView.TAG, "广告请求结束时间:" + new Date().getTime() + "");
                    // The duration is requestEnd minus the requestBegin held in the record
                    // returned by create.
                    adView.sendData.setRequestTimes(adView.sendData.getRequestEnd() - adView.sendData.getRequestBegin());
                    Log.d(BannerAdView.TAG, "广告请求时长:" + adView.sendData.getRequestTimes());
                    // On success the bind is posted rather than run here, because view changes
                    // must happen on the handler's thread; status 1 and showBegin are then
                    // stamped. On failure status 0 is set and the record is reported at once.
                    if (ad != null) {
                        BindViewRunnable run = new BindViewRunnable(this, ad);
                        adView.updateUIHandler.post(run);
                        adView.sendData.setRequestStatus(1);
                        Log.d(BannerAdView.TAG, "广告请求结果:" + adView.sendData.getRequestStatus());
                        adView.sendData.setShowBegin(new Date().getTime());
                        Log.d(BannerAdView.TAG, "广告开始展示时间:" + adView.sendData.getShowBegin());
                    } else {
                        Log.e(BannerAdView.TAG, "api get ad fail");
                        adView.sendData.setRequestStatus(0);
                        Log.i(BannerAdView.TAG, "广告请求结果:" + adView.sendData.getRequestStatus());
                        ReportTask task = new ReportTask(adView.sendData);
                        BannerExecutors.EXECUTOR.execute(task);
                    }
                    BannerAdView.lastRequestTime = new Date().getTime();
                    adView.sendData = AdReportData.endShow(adView.sendData, BannerExecutors.EXECUTOR);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(BannerAdView.TAG, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e(BannerAdView.TAG, String.valueOf(e.getMessage()));
            }
        }
        Looper.myLooper().quit();
        Looper.loop();
    }

}
