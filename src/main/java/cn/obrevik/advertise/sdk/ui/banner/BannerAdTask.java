/*
 * Fetches one banner ad on an AsyncTask background thread and binds it to adView on the UI thread,
 * so adView must be assigned before execute. Unlike BannerAdView.getBannerAd, it asks the api for
 * an ad even when activation throws. A null ad leaves the view unchanged.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.os.AsyncTask;
import android.util.Log;

import cn.obrevik.advertise.sdk.model.BannerAd;
import com.a.net.ApiException2;

final class BannerAdTask extends AsyncTask {

    BannerAdView adView;

    @Override
    protected final BannerAd doInBackground(Object... params) {
        Log.i("ActiveTask", "Start get ad.");
        BannerAd ad = null;
        try {
            adView.maybeActiveAd();
        } catch (ApiException2 e1) {
            e1.printStackTrace();
            Log.e("GetAdTask", "Cann't Active AD");
        }
        try {
            ad = adView.api.getBannerAd();
        } catch (ApiException2 e) {
            e.printStackTrace();
            Log.e("GetAdTask", "load ad fail");
        }
        return ad;
    }

    @Override
    protected final void onPostExecute(Object result) {
        BannerAd ad = (BannerAd)result;
        super.onPostExecute(ad);
        if (ad == null) {
            return;
        }
        Log.i("ActiveTask", "Get A AD: " + ad.toString());
        adView.bindViewByBannerAd(adView.getContext(), ad);
    }

}
