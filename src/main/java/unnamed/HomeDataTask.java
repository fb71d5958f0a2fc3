/*
 * Loads every home-screen section in one background pass: banner, recommended, hot, best, dynamic
 * feed, news, and a version check, one request after another. After each request the response is
 * stored in a field and the step number is published. onProgressUpdate, on the UI thread, reads
 * the field for that step and fills the matching adapter, grid or list. An exception ends the
 * remaining steps, leaving their fields null. onPostExecute then resets the pull header and covers
 * a missing banner and recommendation response.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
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

public class HomeDataTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	/**
	 * Step codes are the progress values published by doInBackground and matched in
	 * onProgressUpdate, in request order.
	 */
	private static final int STEP_BANNER = 0;
	private static final int STEP_RECOMMEND = 1;
	private static final int STEP_HOT = 2;
	private static final int STEP_BEST = 3;
	private static final int STEP_DYNAMIC = 4;
	private static final int STEP_NEWS = 5;
	private static final int STEP_VERSION = 6;

	/**
	 * Each field is written on the background thread and read in onProgressUpdate after its step
	 * is published. It stays null if its request never completed.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse = null;
	private ApiResponse<AppTaobaoProduct> hotResponse = null;
	private ApiResponse<AppTaobaoProduct> bestResponse = null;

	private ApiResponse<Advertise> newsResponse = null;
	private ApiResponse<DynamicInfo> dynamicResponse = null;

	private ApiResponse<Advertise> bannerResponse = null;
	private ApiResponse<VersionInfo> versionResponse = null;
	final NavHomeActivity2 activity;

	/**
	 * The listener argument is not kept.
	 */
	public HomeDataTask(NavHomeActivity2 activity, CategoryClickListener3 categoryClickListener3) {
		this(activity);

	}

	private HomeDataTask(final NavHomeActivity2 activity) {
		this.activity = activity;
	}

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		try {
			TaobaoappApi api = TaobaoappApi.getInstance();
			// Every list request here passes the same Pager(1, 5).
			this.bannerResponse = api.getHomeAdvertiseForImage(this.activity.context, new Pager(1, 5));
			// The field is assigned before publishing, so the UI-thread handler for this step
			// finds the response.
			publishProgress(new Integer[] { STEP_BANNER });

			this.recommendResponse = api.getHomeRecommendProducts(this.activity.getContext(), new Pager(1, 5));
			publishProgress(new Integer[] { STEP_RECOMMEND });

			this.hotResponse = api.getHomeHotProducts(this.activity.context, new Pager(1, 5));
			publishProgress(new Integer[] { STEP_HOT });

			this.bestResponse = api.getHomeBestProducts(this.activity.context, new Pager(1, 5));
			publishProgress(new Integer[] { STEP_BEST });

			this.dynamicResponse = api.getDynamicList(this.activity.context, "all", new Pager(1, 5));
			publishProgress(new Integer[] { STEP_DYNAMIC });

			this.newsResponse = api.getHomeAdvertiseForNews(this.activity.context, new Pager(1, 5));
			publishProgress(new Integer[] { STEP_NEWS });

			// The check sends this installed build's version name.
			this.versionResponse = api.checkVersion(this.activity.context, Utils.getVersionName(this.activity.context));
			publishProgress(new Integer[] { STEP_VERSION });
			// The returned value goes to onPostExecute, which reads the fields rather than this
			// parameter.
			return this.recommendResponse;
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// After an HTTP or IO failure, only the steps already published have updated the screen.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AppTaobaoProduct> result) {
		super.onPostExecute(result);
		// The pull-to-refresh header is reset whatever happened.
		NavHomeActivity2.getPullRefreshView(this.activity).resetHeader();

		if (this.bannerResponse == null) {
			// A banner request that never completed is reported by sending -1 to the image
			// handler.
			NavHomeActivity2.getImageHandler(this.activity).sendEmptyMessage(-1);
		}

		// The recommend step never ran or never stored a response, so loading still has to end.
		if (this.recommendResponse == null) {
			this.activity.endLoading();
		}

	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Each update carries a single step code.
		switch (values[0].intValue()) {
		case STEP_BANNER:
			if (this.bannerResponse != null && this.bannerResponse.isStatus() == true) {
				NavHomeActivity2.setAdvertises(this.activity, this.bannerResponse.getArray());
			}
			break;

		case STEP_RECOMMEND:
			if ((this.recommendResponse != null) && (this.recommendResponse.isStatus())) {

				// On the first load the adapter is created, filled and bound to the grid with 3.
				// Later loads refill the same adapter and ask the grid to refresh.
				if (NavHomeActivity2.getTopAdapter(this.activity) == null) {
					NavHomeActivity2.setTopAdapter(this.activity, new ProductGridAdapter2(this.activity, this.activity.context));
					NavHomeActivity2.getTopAdapter(this.activity).refresh(this.recommendResponse.getArray());
					NavHomeActivity2.getTopGrid(this.activity).setAdapter(NavHomeActivity2.getTopAdapter(this.activity), 3);
				} else {
					NavHomeActivity2.getTopAdapter(this.activity).refresh(this.recommendResponse.getArray());
					NavHomeActivity2.getTopGrid(this.activity).refresh();
				}
			}

			// Loading ends at this step whether or not the recommendation request succeeded, so
			// the dialog closes once the first product section is handled.
			this.activity.endLoading();
			break;
		case STEP_HOT:
			if ((this.hotResponse != null) && (this.hotResponse.isStatus())) {

				if (NavHomeActivity2.getMiddleAdapter(this.activity) == null) {
					NavHomeActivity2.setMiddleAdapter(this.activity, new ProductGridAdapter2(this.activity, this.activity.context));
					NavHomeActivity2.getMiddleAdapter(this.activity).refresh(this.hotResponse.getArray());
					NavHomeActivity2.getMiddleGrid(this.activity).setAdapter(NavHomeActivity2.getMiddleAdapter(this.activity), 3);
				} else {
					NavHomeActivity2.getMiddleAdapter(this.activity).refresh(this.hotResponse.getArray());
					NavHomeActivity2.getMiddleGrid(this.activity).refresh();
				}
			}
			break;
		case STEP_BEST:
			if ((this.bestResponse != null) && (this.bestResponse.isStatus())) {

				if (NavHomeActivity2.getBottomAdapter(this.activity) == null) {
					NavHomeActivity2.setBottomAdapter(this.activity, new ProductGridAdapter2(this.activity, this.activity.context));
					NavHomeActivity2.getBottomAdapter(this.activity).refresh(this.bestResponse.getArray());
					NavHomeActivity2.getBottomGrid(this.activity).setAdapter(NavHomeActivity2.getBottomAdapter(this.activity), 3);
				} else {
					NavHomeActivity2.getBottomAdapter(this.activity).refresh(this.bestResponse.getArray());
					NavHomeActivity2.getBottomGrid(this.activity).refresh();
				}
			}
			break;
		case STEP_DYNAMIC:
			if ((this.dynamicResponse != null) && (this.dynamicResponse.isStatus())) {
				// The dynamic items are handed to the activity's ticker timer.
				this.activity.startDynamicTimer(this.dynamicResponse.getArray());
			}
			break;
		case STEP_NEWS:
			if ((this.newsResponse != null) && (this.newsResponse.isStatus())) {

				if (NavHomeActivity2.getDealAdapter(this.activity) == null) {
					// News entries use AdvertiseAdapter3 in the fixed list view, created once and
					// refreshed afterwards like the grids.
					NavHomeActivity2.setDealAdapter(this.activity, new AdvertiseAdapter3(this.activity, this.activity.context));
					NavHomeActivity2.getDealAdapter(this.activity).refresh(this.newsResponse.getArray());
					NavHomeActivity2.getFixedListView(this.activity).setAdapter(NavHomeActivity2.getDealAdapter(this.activity));
				} else {
					NavHomeActivity2.getDealAdapter(this.activity).refresh(this.newsResponse.getArray());
					NavHomeActivity2.getFixedListView(this.activity).refresh();
				}
			}
			break;
		case STEP_VERSION:
			if ((this.versionResponse != null) && (this.versionResponse.isStatus())) {
				VersionInfo vInfo = (VersionInfo) this.versionResponse.getObject();
				// The update dialog is only shown while the window has focus. Otherwise the focus
				// state is logged and no dialog appears.
				if (this.activity.context.hasWindowFocus())
					this.activity.checkVersionDialog(this.activity.context, vInfo.getAppFilepath(), true);
				else {
					Logger.e("CHECK_VERION", this.activity.context.hasWindowFocus() + "");
				}
			}
			break;
		default:
			break;
		}
		// The loaded flag is set after every step, including steps whose request failed.
		NavHomeActivity2.setLoaded(this.activity, true);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is closed through endLoading, either at the recommend step or in
		// onPostExecute.
		this.activity.showPopDialog();
	}
}
