/*
 * Runs on the banner's UI handler to show a freshly fetched ad. It builds the ad layout, replaces
 * every child of the banner with it, centers it horizontally and starts a new entrance animation.
 * If binding throws, the exception is logged and the previous ad stays on screen.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.obrevik.advertise.sdk.api.banner.BannerUtils;
import cn.obrevik.advertise.sdk.model.BannerAd;

final class BindViewRunnable implements Runnable {

    final AdRequestThread requestThread;
    private final BannerAd bannerAd;

    BindViewRunnable(AdRequestThread requestThread, BannerAd bannerAd) {
        super();
        this.requestThread = requestThread;
        this.bannerAd = bannerAd;
    }

    @Override
    public final void run() {
        Object[] objects = null;
        try {
            objects = requestThread.adView.bindViewByBannerAd(requestThread.adView.getContext(), bannerAd);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(BannerAdView.TAG, "bingViewByResult fail.");
        }
        if (objects != null) {
            View view = (View) objects[0];
            requestThread.adView.removeAllViews();
            requestThread.adView.addView(view);
            requestThread.adView.setGravity(Gravity.CENTER_HORIZONTAL);
            // Clearing first stops any animation still running from the last ad before a random
            // one starts.
            requestThread.adView.clearAnimation();
            BannerUtils.playRandomAnimation(requestThread.adView);
        }
    }
}
