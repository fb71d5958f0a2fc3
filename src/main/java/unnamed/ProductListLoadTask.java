/*
 * Fetches one page of products in the background, picking the recommend, hot or best API by
 * comparing the activity's keyword with three string resources. onPostExecute ends loading, builds
 * the adapter on the first non-empty page or passes later pages to refresh(list, true), and stops
 * both refresh-view indicators.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class ProductListLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {
	final NavHomeProductListActivity activity;

	public ProductListLoadTask(NavHomeProductListActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The listener argument is ignored; same as the single-argument constructor.
	 */
	public ProductListLoadTask(NavHomeProductListActivity activity,
			SearchClickListener8 searchClickListener) {
		this(activity);
	}

	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		try {
			// The Pager is rebuilt from the activity's current page and page size and stored back
			// on the activity, so the chosen API call reads it through getPager.
			NavHomeProductListActivity.setPager(activity, new Pager(NavHomeProductListActivity.getPage(activity), NavHomeProductListActivity.getPageSize(activity)));
			final TaobaoappApi api = TaobaoappApi.getInstance();
			// A keyword matching none of the three strings falls through to return null, which
			// onPostExecute treats like a failed request.
			if (NavHomeProductListActivity.getKeyword(activity).equals(activity.getString(R.string.unionproduct_recommend))) {
				return api.getHomeRecommendProducts(activity.getContext(), NavHomeProductListActivity.getPager(activity));
			}else if (NavHomeProductListActivity.getKeyword(activity).equals(activity.getString(R.string.unionproduct_hot))) {
				return api.getHomeHotProducts(activity.getContext(), NavHomeProductListActivity.getPager(activity));
			}else if (NavHomeProductListActivity.getKeyword(activity).equals(activity.getString(R.string.unionproduct_best))) {
				return api.getHomeBestProducts(activity.getContext(), NavHomeProductListActivity.getPager(activity));
			}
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
		activity.endLoading();
		if (result!=null) {
			if (result.isStatus()) {
				Logger.e("onPostExecute", result.toString());
				List<AppTaobaoProduct> resultList = result.getArray();
				// An empty or null list calls decrementPage and shows no_data; isStatus false
				// shows the server's message instead; a null result shows nothing.
				if (resultList!=null && resultList.size()>0) {
					// A null adapter marks the first page: the list is kept on the activity and a
					// new ProductGridAdapter9 is created and set on the list view.
					if (NavHomeProductListActivity.getAdapter(activity)==null) {
						NavHomeProductListActivity.setProducts(activity, resultList);
						NavHomeProductListActivity.setAdapter(activity, new ProductGridAdapter9(activity.context));
						NavHomeProductListActivity.getAdapter(activity).refresh(NavHomeProductListActivity.getProducts(activity));
						NavHomeProductListActivity.getListView(activity).setAdapter(NavHomeProductListActivity.getAdapter(activity));
					}
					else {
						NavHomeProductListActivity.getAdapter(activity).refresh(resultList, true);
					}
				}else {
					NavHomeProductListActivity.decrementPage(activity);
					activity.toastshow(activity.getString(R.string.no_data));
				}
			}else {
				activity.toastshow(result.getMsg());
			}
		}
		// Both indicators stop on every outcome, including a null result.
		NavHomeProductListActivity.getRefreshView(activity).stopRefresh();
		NavHomeProductListActivity.getRefreshView(activity).stopLoadMore();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}
	
}
