/*
 * Handles a tap on a bound banner: it drops a quick second tap, sends two click reports through
 * the shared executor, then opens the ad's click URL. Tap timestamps live on the shared
 * BannerAdView, so every listener attached to one view shares one double-tap state, and the report
 * record it stamps is the sendData that AdRequestThread replaces on each request.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import cn.obrevik.advertise.sdk.LmMobAdWebView;
import cn.obrevik.advertise.sdk.api.banner.BannerExecutors;
import cn.obrevik.advertise.sdk.api.banner.ReportTask;
import cn.obrevik.advertise.sdk.api.banner.ReportThread;
import cn.obrevik.advertise.sdk.model.BannerAd;
import cn.obrevik.advertise.sdk.model.ReportData;

import java.util.Date;

final class AdClickListener implements View.OnClickListener {

    /**
     * Owner view, whose firstClick, secondClick, sendData and adplaceid fields are read and
     * written here.
     */
    final BannerAdView adView;
    private final BannerAd bannerAd;

    AdClickListener(BannerAdView adView, BannerAd bannerAd) {
        super();
        this.adView = adView;
        this.bannerAd = bannerAd;
    }

    @Override
    public final void onClick(View view) {
        Log.d(BannerAdView.TAG, "adView onClick with data :" + adView.sendData.toString());
        boolean isMuti = false;
        // Double-tap filter. Example: a tap at 1000 ms sets firstClick and is handled. A tap at
        // 1300 ms gives a gap of 300, so it is dropped and both stamps reset. A tap at 1800 ms
        // gives 800 instead, becomes the new firstClick and is handled. secondClick is always back
        // to 0 after this block.
        if (adView.secondClick == 0 && adView.firstClick != 0) {
            adView.secondClick = new Date().getTime();
            long timebetween = adView.secondClick - adView.firstClick;
            if (timebetween > 0 && timebetween < 500) {
                // 双击判定
                isMuti = true;
                adView.firstClick = 0;
                adView.secondClick = 0;
            } else {
                adView.firstClick = adView.secondClick;
                adView.secondClick = 0;
            }

        } else if (adView.firstClick == 0) {
            adView.firstClick = new Date().getTime();
        }
        if (!isMuti) {
            if (adView.sendData != null) {
                // The click start is stamped and reported only when a request has already created
                // a record.
                adView.sendData.setClickBegin(new Date().getTime());
                Log.i(BannerAdView.TAG, "广告点击开始时间:" + adView.sendData.getClickBegin());
                ReportTask task = new ReportTask(adView.sendData);
                BannerExecutors.EXECUTOR.execute(task);
            }
            // A second report names the shown ad, its request token and this view's ad place id,
            // and runs as a ReportThread.
            ReportData data =new ReportData(bannerAd.getShowAdId(), bannerAd.getRequestToken());
            data.setPayload(adView.adplaceid);
            ReportThread thread = new ReportThread(adView.getContext(), data);
            BannerExecutors.EXECUTOR.execute(thread);

            String adType = bannerAd.getAdType();
            Log.e(BannerAdView.TAG, "advertiseType： " + adType);

            // "url" ads open in an external viewer through ACTION_VIEW. Any other type opens in
            // LmMobAdWebView, which also receives both report records.
            if ("url".equals(adType)) {
            	Log.i(BannerAdView.TAG, "用自带浏览器打开广告URL" + bannerAd.getClickUrl());
                Intent intentUrl = new Intent();  
                intentUrl.setAction("android.intent.action.VIEW");  
                Uri content_url = Uri.parse(bannerAd.getClickUrl());   
                intentUrl.setData(content_url);  
                adView.getContext().startActivity(intentUrl);  
			} else {
				Log.i(BannerAdView.TAG, "用WebView打开App详情页面" + bannerAd.getClickUrl());
				LmMobAdWebView.startWebView(adView.getContext(), bannerAd.getClickUrl(), bannerAd.getShowAdId(), data,
						adView.sendData);
			}
		}
	}
}
