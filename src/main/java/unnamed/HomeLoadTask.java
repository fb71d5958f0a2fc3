/*
 * Loads the home screen's sections in one background pass and fills each section as its response
 * arrives. doInBackground makes seven requests in a fixed order, stores each response in a field
 * and publishes a state code after it. onProgressUpdate runs on the UI thread, reads the matching
 * field and builds or refreshes that section's adapter, list or timer. onPostExecute resets the
 * pull-refresh header and handles the cases where the first requests did not produce a response.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class HomeLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	final NavHomeActivity3 activity;
	/**
	 * The response fields are written on the background thread and read in onProgressUpdate and
	 * onPostExecute. A field stays null when its request failed, returned null or was never
	 * reached.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse = null;
	private ApiResponse<AppTaobaoProduct> hotResponse = null;
	private ApiResponse<AppTaobaoProduct> bestResponse = null;
	private ApiResponse<Advertise> newsResponse = null;
	private ApiResponse<DynamicInfo> dynamicResponse = null;
	private ApiResponse<Advertise> bannerResponse = null;
	private ApiResponse<VersionInfo> versionResponse = null;

	private HomeLoadTask(NavHomeActivity3 activity_p) {
		activity = activity_p;
	}

	/**
	 * The handler argument is not kept.
	 */
	public HomeLoadTask(NavHomeActivity3 activity_p, MainHandler2 handler) {
		this(activity_p);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		ApiResponse<AppTaobaoProduct> result = null;
		try {
			TaobaoappApi myApi = TaobaoappApi.getInstance();
			// The banner is fetched first because the recommend step in onProgressUpdate reads
			// bannerResponse to build, refresh or drop the banner header.
			bannerResponse = myApi.getHomeAdvertiseForImage(activity.context, new Pager(1, 5));
			publishProgress(stateInit);
			recommendResponse = myApi.getHomeRecommendProducts(activity.getContext(), new Pager(1, 5));
			publishProgress(stateRecommend);
			bestResponse = myApi.getHomeBestProducts(activity.context, new Pager(1, 5));
			publishProgress(stateBest);
			hotResponse = myApi.getHomeHotProducts(activity.context, new Pager(1, 5));
			publishProgress(stateHot);
			dynamicResponse = myApi.getDynamicList(activity.context, "all", new Pager(1, 5));
			publishProgress(stateDynamic);
			newsResponse = myApi.getHomeAdvertiseForNews(activity.context, new Pager(1, 5));
			publishProgress(stateNews);
			versionResponse = myApi.checkVersion(activity.context, Utils.getVersionName(activity.context));
			publishProgress(stateVersion);
			result = recommendResponse;
		} catch (SimpleHttpException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	protected void onPostExecute(ApiResponse<AppTaobaoProduct> result) {
		super.onPostExecute(result);
		NavHomeActivity3.getPullRefresh(activity).resetHeader();
		// A null banner, from the first request throwing or returning nothing, is reported to the
		// activity's handler as -1.
		if (bannerResponse == null) {
			NavHomeActivity3.getHandler(activity).sendEmptyMessage(-1);
		}
		// The recommend step never ran, so loading still has to end.
		if (recommendResponse == null) {
			activity.endLoading();
		}
	} // end of onPostExecute()

	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// stateInit has no case, so publishing it reaches only setLoadInProgress below.
		switch (values[0]) {
		case stateRecommend:
			if (recommendResponse != null && recommendResponse.isStatus()) {
				// The recommend, hot and best sections each get a new ProductGridAdapter5 on every
				// load, titled from their own string resource.
				NavHomeActivity3.setPrimaryLoader(
						activity,
						new ProductGridAdapter5(activity.getContext(), recommendResponse
								.getArray(), true, activity.getString(R.string.unionproduct_recommend)));
				// The banner header is laid out only when the banner request also succeeded.
				if (bannerResponse != null && bannerResponse.isStatus()) {
					if (bannerResponse.getArray().size() > 0) {
						// A list without the banner header, on the first load or after an empty
						// one, gets a new one and the flag is cleared. Otherwise showAdvertises
						// refreshes the header in place.
						if (NavHomeActivity3.getPrimaryList(activity).getHeaderViewsCount() == 0) {
							NavHomeActivity3.getPrimaryList(activity).addHeaderView(
									NavHomeActivity3.buildGalleryPage(activity, bannerResponse
											.getArray()));
							NavHomeActivity3.setAutoScrollEnabled(activity, false);
						} else {
							NavHomeActivity3.showAdvertises(activity, bannerResponse.getArray());
						}
					} else {
						if (NavHomeActivity3.isAutoScrollEnabled(activity)) {
							NavHomeActivity3.setAutoScrollEnabled(activity, false);
						} else {
							if (NavHomeActivity3.getGalleryPage(activity) != null) {
								NavHomeActivity3.getPrimaryList(activity).removeHeaderView(
										NavHomeActivity3.getGalleryPage(activity));
							}
						}
					}
				}
				NavHomeActivity3.getPrimaryList(activity).setAdapter(
						NavHomeActivity3.getPrimaryLoader(activity));
				ListViewHeightUtils.setListHeightToContent(NavHomeActivity3
						.getPrimaryList(activity));
			}
			// Loading ends here whether or not the recommend request succeeded; onPostExecute
			// repeats this only when recommendResponse is null.
			activity.endLoading();
			break;
		case stateHot:
			if (hotResponse != null && hotResponse.isStatus()) {
				NavHomeActivity3.setSecondaryLoader(
						activity,
						new ProductGridAdapter5(activity.getContext(), hotResponse.getArray(),
								false, activity.getString(R.string.unionproduct_hot)));
				NavHomeActivity3.getSecondaryList(activity).setAdapter(
						NavHomeActivity3.getSecondaryLoader(activity));
				ListViewHeightUtils.setListHeightToContent(NavHomeActivity3
						.getSecondaryList(activity));
			}
			break;
		case stateBest:
			if (bestResponse != null && bestResponse.isStatus()) {
				NavHomeActivity3.setTertiaryLoader(
						activity,
						new ProductGridAdapter5(activity.getContext(), bestResponse.getArray(),
								true, activity.getString(R.string.unionproduct_best)));
				NavHomeActivity3.getTertiaryList(activity).setAdapter(
						NavHomeActivity3.getTertiaryLoader(activity));
				ListViewHeightUtils.setListHeightToContent(NavHomeActivity3
						.getTertiaryList(activity));
			}
			break;
		case stateDynamic:
			if (dynamicResponse != null && dynamicResponse.isStatus()) {
				activity.startDynamicTimer(dynamicResponse.getArray());
			}
			break;
		case stateNews:
			if (newsResponse != null && newsResponse.isStatus()) {
				// The first news load creates and attaches the adapter; later loads refresh its
				// data and the fixed list in place.
				if (NavHomeActivity3.getFeatureAdapter(activity) == null) {
					NavHomeActivity3.setFeatureAdapter(activity, new AdvertiseAdapter4(
							activity, activity.context));
					NavHomeActivity3.getFeatureAdapter(activity).refresh(newsResponse.getArray());
					NavHomeActivity3.getFixedList(activity).setAdapter(
							NavHomeActivity3.getFeatureAdapter(activity));
				} else {
					NavHomeActivity3.getFeatureAdapter(activity).refresh(newsResponse.getArray());
					NavHomeActivity3.getFixedList(activity).refresh();
				}
			}
			break;
		case stateVersion:
			if (versionResponse != null && versionResponse.isStatus()) {
				VersionInfo versionInfo = versionResponse.getObject();
				// Without window focus, the version dialog is skipped and only a log line is
				// written.
				if (!activity.context.hasWindowFocus()) {
					Logger.e("CHECK_VERION", "" + activity.context.hasWindowFocus());
					break;
				}
				activity.checkVersionDialog(activity.context, versionInfo.getAppFilepath(), true);
				break;
			}
		}
		// This runs after every state, including stateInit and states whose response failed.
		NavHomeActivity3.setLoadInProgress(activity, true);
	} // end of onProgressUpdate()

	/**
	 * Progress codes shared by doInBackground and onProgressUpdate. They are published in the
	 * order 0, 1, 3, 2, 4, 5, 6, so the best section is filled before the hot one.
	 */
	private static final int stateInit = 0;
	private static final int stateRecommend = 1;
	private static final int stateHot = 2;
	private static final int stateBest = 3;
	private static final int stateDynamic = 4;
	private static final int stateNews = 5;
	private static final int stateVersion = 6;

} // end of HomeLoadTask
