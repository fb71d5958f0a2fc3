/*
 * Callback for getBannerAd results: the server message on failure, or the parsed ad on success.
 */
package cn.obrevik.advertise.sdk.api.banner;

import cn.obrevik.advertise.sdk.model.BannerAd;

public interface AdRequestListener {

	void onError(String msg);

	void onSuccess(BannerAd bannerAd);

}
