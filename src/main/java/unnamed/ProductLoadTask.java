/*
 * Loads a page of products in the background for the history screen and shows them in its adapter.
 * onPreExecute shows the activity's progress popup, and doInBackground fetches with the activity's
 * pager, returning null on an HTTP or I/O failure. onPostExecute ends loading and either passes
 * the rows to the adapter with the pager's append flag, or on failure or an empty list shows a
 * no-data toast and, on the first page, finishes the screen 2000 ms later. The refresh view's
 * refresh and load-more states are completed in every outcome.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;
import java.util.List;

public class ProductLoadTask extends AsyncTask<Void, Integer, ApiResponse<AppTaobaoProduct>> {

   final ProductViewHistory history;
	@Override
	protected ApiResponse<AppTaobaoProduct> doInBackground(Void... params) {
		ApiResponse<AppTaobaoProduct> data = null;
		try {
			data = TaobaoappApi.getInstance().getMyProduct(ProductViewHistory.getActivityContext(this.history), ProductViewHistory.getPager(this.history), null, null);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}
	
	@Override
	protected void onPostExecute(ApiResponse<AppTaobaoProduct> result) {
		super.onPostExecute(result);
		this.history.endLoading();
		if (result == null || !result.isStatus()) {
			// 提示错误
			ProductViewHistory.getPager(this.history).append = false;
			this.history.toastshow(this.history.getResources().getString(
					R.string.no_data));
			//退出
			if(ProductViewHistory.getPager(this.history).pageNumber <= 1)
			{
				// Only a first page (pageNumber 1 or less) closes the screen, because nothing has
				// been listed yet; an empty or failed later page leaves the rows already shown.
				// For example, an empty page 1 shows the toast and finishes the screen after two
				// seconds, while an empty page 3 only shows the toast.
				ProductViewHistory.getHandler(this.history).postDelayed(new ErrorResultFinisher(this), 2000);
			}
		} else {
			List<AppTaobaoProduct> dataObject = result.getArray();
			if (dataObject != null && dataObject.size() > 0) {
				ProductViewHistory.getAdapter(this.history).refresh(dataObject, ProductViewHistory.getPager(this.history).append);
			} else {
				ProductViewHistory.getPager(this.history).append = false;
				this.history.toastshow(this.history.getResources().getString(R.string.no_data));
				//退出
				if(ProductViewHistory.getPager(this.history).pageNumber <= 1)
				{
					ProductViewHistory.getHandler(this.history).postDelayed(new EmptyResultFinisher(this), 2000);
				}
			}
		}
		ProductViewHistory.getRefreshView(this.history).onRefreshComplete();
		ProductViewHistory.getRefreshView(this.history).onLoadMoreComplete();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.history.showPopDialog();
	}
	
	private ProductLoadTask(ProductViewHistory history)
	{
		this.history = history;
	}
	
	public ProductLoadTask(ProductViewHistory history, ProductHistoryMarker marker)
	{
		this(history);
	}
}
