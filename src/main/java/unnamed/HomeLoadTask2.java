/*
 * Loads the home screen's sections in one background pass and fills in each section as soon as its
 * request returns. doInBackground stores each response in a field and then publishes a step
 * number. onProgressUpdate runs on the UI thread, reads the matching field and updates the
 * activity's list, grid, timer or version dialog. The popup shown in onPreExecute is closed by the
 * best-products step, or by onPostExecute when that step never ran. onPostExecute also resets the
 * pull-to-refresh header.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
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

public class HomeLoadTask2 extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	
	final NavHomeActivity4 activity;
	
	public HomeLoadTask2(NavHomeActivity4 activity, NavHandler navHandler) {
		this.activity=activity;
	}

	/**
	 * Each field is written on the worker thread before its publishProgress and read on the UI
	 * thread in the matching step. A field still null means its request did not complete.
	 */
	private ApiResponse<AppTaobaoProduct> recommendProducts = null;
	private ApiResponse<AppTaobaoProduct> bestProducts = null;
	private ApiResponse<AppTaobaoProduct> hotProducts = null;
	private ApiResponse<Advertise> newsAdvertises = null;
	private ApiResponse<DynamicInfo> dynamicInfos = null;
	private ApiResponse<Advertise> imageAdvertises = null;
	private ApiResponse<VersionInfo> versionInfo = null;
	
	/**
	 * These numbers only say which field onProgressUpdate reads. They do not set the order of the
	 * requests, which doInBackground fixes.
	 */
	private static final int STEP_ADVERTISE_IMAGE = 0;
	private static final int STEP_RECOMMEND = 1;
	private static final int STEP_BEST = 2;
	private static final int STEP_HOT = 3;
	private static final int STEP_DYNAMIC = 4;
	private static final int STEP_NEWS = 5;
	private static final int STEP_VERSION = 6;

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		// Requests run in a fixed order: image ads, best, hot, recommend, posts, news, version. Any HTTP
		// or IO failure ends the chain, so later sections keep their earlier content and the
		// result is null.
		try {
			TaobaoappApi api = TaobaoappApi.getInstance();
			
			imageAdvertises = api.getHomeAdvertiseForImage(activity.context, new Pager(1, 5));
			publishProgress(STEP_ADVERTISE_IMAGE);
			
			bestProducts = api.getHomeBestProducts(activity.context, new Pager(1, 4));
			publishProgress(STEP_BEST);
			
			hotProducts = api.getHomeHotProducts(activity.context, new Pager(1, 4));
			publishProgress(STEP_HOT);
			
			recommendProducts = api.getHomeRecommendProducts(activity.getContext(), new Pager(1, 5));
			publishProgress(STEP_RECOMMEND);

			dynamicInfos = api.getDynamicList(activity.context, "all", new Pager(1, 5));
			publishProgress(STEP_DYNAMIC);

			newsAdvertises = api.getHomeAdvertiseForNews(activity.context, new Pager(1, 5));
			publishProgress(STEP_NEWS);
			
			versionInfo = api.checkVersion(activity.context, Utils.getVersionName(activity.context));
			publishProgress(STEP_VERSION);
			
			// Only bestProducts is returned. The other responses reach the UI through their
			// fields.
			return bestProducts;
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AppTaobaoProduct> result) {
		super.onPostExecute(result);
		NavHomeActivity4.getPullRefresh(activity).resetHeader();
		// A null imageAdvertises means the first request failed, so the handler gets message -1.
		if (imageAdvertises == null) {
			NavHomeActivity4.getHandler(activity).sendEmptyMessage(-1);
		}
		// The best step never ran, so loading still has to end.
		if (bestProducts == null) {
			activity.endLoading();
		}
		
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// values[0] is the step just published, and each case updates only its own section.
		switch(values[0]) {
			case STEP_BEST: {
				// STEP_ADVERTISE_IMAGE has no case of its own. Image ads are shown only here, once
				// best products have loaded, using whatever image response was fetched earlier.
				if (bestProducts != null && bestProducts.isStatus()) {
					NavHomeActivity4.setPrimaryLoader(activity, new ProductGridAdapter6(activity.getContext(), bestProducts.getArray(), true, activity.getString(R.string.products_best)));
					
					if (imageAdvertises != null && imageAdvertises.isStatus()) {
						if (imageAdvertises.getArray().size() > 0) {
							// A list without the gallery header, on the first load or after an
							// empty one, gets a new one and the flag is cleared. Otherwise
							// showAdvertises refreshes the header in place.
							if (NavHomeActivity4.getPrimaryList(activity).getHeaderViewsCount() == 0){
								NavHomeActivity4.getPrimaryList(activity).addHeaderView(NavHomeActivity4.buildGalleryPage(activity,imageAdvertises.getArray()));
								NavHomeActivity4.setAutoScrollEnabled(activity, false);
							}else{
								NavHomeActivity4.showAdvertises(activity, imageAdvertises.getArray());
							}
						}else {
							// With an empty ad list, the header is removed only when the
							// auto-scroll flag is off. When the flag is on, it is just turned off.
							// So the first empty load after a header was added clears the flag,
							// and the next empty load removes the header.
							if (!NavHomeActivity4.isAutoScrollEnabled(activity)) {
								if (NavHomeActivity4.getGalleryPage(activity) != null) {
									NavHomeActivity4.getPrimaryList(activity).removeHeaderView(NavHomeActivity4.getGalleryPage(activity));
								}
							}else {
								NavHomeActivity4.setAutoScrollEnabled(activity, false);
							}
						}
					}
					NavHomeActivity4.getPrimaryList(activity).setAdapter(NavHomeActivity4.getPrimaryLoader(activity));
					// The height is recomputed after the adapter is set, so it matches the new
					// rows.
					ListViewHeightUtils.setListHeightToContent(NavHomeActivity4.getPrimaryList(activity));
				}
				// Loading ends whether or not the best-products response had a good status.
				activity.endLoading();
				break;
			}
			case STEP_RECOMMEND: {
				if (recommendProducts != null && recommendProducts.isStatus()) {
					// The grid adapter is created once and attached with 3 as the second argument.
					// Later loads refresh its data and notify the grid layout instead.
					if (NavHomeActivity4.getGridAdapter(activity) == null) {
						NavHomeActivity4.setGridAdapter(activity, new GridAdapter(activity, activity.context));
						NavHomeActivity4.getGridAdapter(activity).refresh(recommendProducts.getArray());
						NavHomeActivity4.getGridLayout(activity).setAdapter(NavHomeActivity4.getGridAdapter(activity), 3);
					}else {
						NavHomeActivity4.getGridAdapter(activity).refresh(recommendProducts.getArray());
						NavHomeActivity4.getGridLayout(activity).notifyDataChanged();
					}
				}
				break;
			}
			case STEP_HOT: {
				if (hotProducts != null && hotProducts.isStatus()) {
					// Unlike the grid and the news list, the hot list gets a new adapter on every
					// load.
					NavHomeActivity4.setSecondaryLoader(activity, new ProductGridAdapter7(activity.getContext(), hotProducts.getArray(), false, activity.getString(R.string.products_hot)));
					NavHomeActivity4.getSecondaryList(activity).setAdapter(NavHomeActivity4.getSecondaryLoader(activity));
					ListViewHeightUtils.setListHeightToContent(NavHomeActivity4.getSecondaryList(activity));
				}
				break;
			}
			case STEP_DYNAMIC: {
				if (dynamicInfos != null && dynamicInfos.isStatus()) {
					activity.startDynamicTimer(dynamicInfos.getArray());
				}
				break;
			}
			case STEP_NEWS: {
				if (newsAdvertises != null && newsAdvertises.isStatus()) {
					// The same create-once pattern as the grid: the first load builds and attaches
					// the adapter, and later loads refresh it and the fixed list.
					if (NavHomeActivity4.getFixedAdapter(activity) == null) {
						NavHomeActivity4.setFixedAdapter(activity, new AdvertiseAdapter5(activity, activity.context));
						NavHomeActivity4.getFixedAdapter(activity).refresh(newsAdvertises.getArray());
						NavHomeActivity4.getFixedList(activity).setAdapter(NavHomeActivity4.getFixedAdapter(activity));
					}else {
						NavHomeActivity4.getFixedAdapter(activity).refresh(newsAdvertises.getArray());
						NavHomeActivity4.getFixedList(activity).refresh();
					}
				}
				break;
			}
			case STEP_VERSION: {
				if (versionInfo != null && versionInfo.isStatus()) {
					VersionInfo version = versionInfo.getObject();
					// The update dialog appears only while the activity's window has focus.
					// Otherwise the focus state is logged and no dialog is shown.
					if(activity.context.hasWindowFocus()){
						activity.checkVersionDialog(activity.context, version.getAppFilepath(),true);
					}else{
						Logger.e("CHECK_VERION", ""+ activity.context.hasWindowFocus());
					}
					
				}
			}
		}
		// Runs after every published step, including STEP_ADVERTISE_IMAGE, which matches no case.
		// The flag is therefore set as soon as the first request returns.
		NavHomeActivity4.setLoadInProgress(activity, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}
	
}
