/*
 * Loads seven home-screen sections one after another on the AsyncTask background thread, storing
 * each response in its own field and publishing that step's number. onProgressUpdate runs on the
 * UI thread per step, reads the matching field and fills its view only when the response exists
 * and isStatus is true. Loading ends at the recommend step, or in onPostExecute when that step was
 * never reached. Either caught exception stops all remaining steps.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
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

public class HomeDataTask2 extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	/**
	 * Step numbers sent through publishProgress; onProgressUpdate switches on them, so each must
	 * stay distinct and match one case.
	 */
	private static final int STEP_IMAGE_AD=0;
	private static final int	STEP_RECOMMEND=1;
	private static final int STEP_HOT=2;
	private static final int STEP_BEST=3;
	private static final int STEP_DYNAMIC=4;
	private static final int STEP_NEWS=5;
	private static final int STEP_VERSION=6;

	final NavHomeActivity9 activity;
	/**
	 * Written on the background thread and read on the UI thread; null means that step's call
	 * threw, returned null, or was never reached.
	 */
	private ApiResponse<AppTaobaoProduct> recommendResponse=null;
	private ApiResponse<AppTaobaoProduct> hotResponse=null;
	private ApiResponse<AppTaobaoProduct> bestResponse=null;
	private ApiResponse<Advertise> newsAdResponse=null;
	private ApiResponse<DynamicInfo> dynamicResponse=null;
	private ApiResponse<Advertise> imageAdResponse=null;
	private ApiResponse<VersionInfo> versionResponse=null;
	
	
	public HomeDataTask2(NavHomeActivity9 activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The helper argument is ignored; this behaves exactly like the single-argument constructor.
	 */
	public HomeDataTask2(NavHomeActivity9 activity, LoadHandler helper) {
		this(activity);
	}

	@Override
	protected ApiResponse<AppTaobaoProduct>  doInBackground(Void... params) {
		try {
			final TaobaoappApi api = TaobaoappApi.getInstance();
			// Each Pager(1, n) asks for the first page of n items, matching how
			// ProductListLoadTask builds a Pager from page and page size.
			imageAdResponse = api.getHomeAdvertiseForImage(activity.context, new Pager(1, 5));
			// Each field is assigned before its step is published, so it is already set when
			// onProgressUpdate reads it for that step.
			publishProgress(STEP_IMAGE_AD);
			recommendResponse = api.getHomeRecommendProducts(activity.getContext(), new Pager(1, 6));
			publishProgress(STEP_RECOMMEND);
			hotResponse = api.getHomeHotProducts(activity.context, new Pager(1, 6));
			publishProgress(STEP_HOT);
			bestResponse = api.getHomeBestProducts(activity.context, new Pager(1, 6));
			publishProgress(STEP_BEST);
			dynamicResponse = api.getDynamicList(activity.context, "all", new Pager(1, 5));
			publishProgress(STEP_DYNAMIC);
			newsAdResponse = api.getHomeAdvertiseForNews(activity.context, new Pager(1, 5));
			publishProgress(STEP_NEWS);
			versionResponse = api.checkVersion(activity.context, Utils.getVersionName(activity.context));
			publishProgress(STEP_VERSION);
			// Only the recommended response is returned, and onPostExecute does nothing with it
			// beyond the superclass call and ending the loading state if the recommend step never ran.
			return recommendResponse;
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
		// The recommend step never ran, so loading still has to end.
		if (recommendResponse == null) {
			activity.endLoading();
		}
	};
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		switch (values[0]) {
		case STEP_IMAGE_AD:
			// A missing or unsuccessful response leaves that section untouched, with no error
			// shown.
			if (imageAdResponse!=null) {
				if (imageAdResponse.isStatus()) {
					NavHomeActivity9.setAdvertises(activity, imageAdResponse.getArray());
				}
			}
			break;
		case STEP_RECOMMEND:
			if (recommendResponse!=null) {
				if (recommendResponse.isStatus()) {
					NavHomeActivity9.setProductAdapter(activity,
							new ProductGridAdapter8(activity.getContext(),
									recommendResponse.getArray()));
					NavHomeActivity9.getProductListView(activity).setAdapter(NavHomeActivity9.getProductAdapter(activity));
					ListViewHeightUtils.setListHeightToContent(NavHomeActivity9.getProductListView(activity));
				}
			}
			// Loading ends here whether or not the recommend call succeeded, as long as this step
			// is published.
			activity.endLoading();
			break;
		case STEP_HOT:
			if (hotResponse!=null) {
				if (hotResponse.isStatus()) {
					// Hot products fill the banner adapter, which is set on the category list view
					// and then sized by ListViewHeightUtils.
					NavHomeActivity9.setBannerAdapter(activity,
							new ProductGridAdapter8(activity.getContext(),
									hotResponse.getArray()));
					NavHomeActivity9.getCategoryListView(activity).setAdapter(NavHomeActivity9.getBannerAdapter(activity));
					ListViewHeightUtils.setListHeightToContent(NavHomeActivity9.getCategoryListView(activity));
				}
			}
			break;
		case STEP_BEST:
			if (bestResponse!=null) {
				if (bestResponse.isStatus()) {
					NavHomeActivity9.setCategoryAdapter(activity,
							new ProductGridAdapter8(activity.getContext(),
									bestResponse.getArray()));
					NavHomeActivity9.getHotListView(activity).setAdapter(NavHomeActivity9.getCategoryAdapter(activity));
					ListViewHeightUtils.setListHeightToContent(NavHomeActivity9.getHotListView(activity));
				}
			}
			break;
		case STEP_DYNAMIC:
			if (dynamicResponse!=null) {
				if (dynamicResponse.isStatus()) {
					activity.startDynamicTimer(dynamicResponse.getArray());
				}
			}
			break;
		case STEP_NEWS:
			if (newsAdResponse!=null) {
				if (newsAdResponse.isStatus()) {
					// The popular grid adapter is refreshed in place and then set on the fixed
					// list view, so getPopularGridAdapter must already return a non-null adapter.
					NavHomeActivity9.getPopularGridAdapter(activity).refresh(newsAdResponse.getArray());
					NavHomeActivity9.getFixedListView(activity).setAdapter(NavHomeActivity9.getPopularGridAdapter(activity));
				}
			}
			break;
			
		case STEP_VERSION:
			if (versionResponse!=null) {
				if (versionResponse.isStatus()) {
					VersionInfo vi = versionResponse.getObject();
					// The version dialog opens only while the activity's window has focus;
					// otherwise the focus state is just logged and no dialog appears.
					if (activity.context.hasWindowFocus()) {
						activity.checkVersionDialog(activity.context, vi.getAppFilepath(), true);
					}else {
						Logger.e("CHECK_VERION", ""+activity.context.hasWindowFocus());
					}
					
				}
			}
			break;
			

		default:
			break;
		}
		// Runs after every step, so data counts as loaded from the first published step on, even
		// if that step's response failed.
		NavHomeActivity9.setDataLoaded(activity, true);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
		
	}
	
}
