/*
 * Fetches an advertisement's detail off the main thread and then opens the screen that its union
 * type calls for. The caller passes two strings: params[0] is the id to request and params[1] is a
 * type that is forwarded to the product-list screen. onPreExecute shows the activity's popup
 * dialog, doInBackground makes the API call, and onPostExecute ends loading before choosing the
 * product, product-list, click-out web, or detail destination.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailTask3 extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
	/**
	 * Filled in doInBackground and read later in onPostExecute. It is only forwarded as the
	 * "uniontype" extra of the product-list intent.
	 */
	String uniontype;
	final NavHomeActivity3 activity;

	private AdvertiseDetailTask3(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	/**
	 * The handler argument is not kept; only the activity is stored.
	 */
	public AdvertiseDetailTask3(NavHomeActivity3 activity, MainHandler2 mainHandler2) {
		this(activity);
	}

	@Override
	protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
		try {
			// Requires at least two parameters. The second is saved before the request so that it
			// is still available when onPostExecute runs.
			this.uniontype = params[1];
			return TaobaoappApi.getInstance().getAdvertiseDetail1(this.activity.context, params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// A null result here makes onPostExecute show the load_data_fail toast.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AdvertiseDetail> result) {
		super.onPostExecute(result);
		// Loading ends before any branch, so the dialog opened in onPreExecute closes on success,
		// server error and network failure alike.
		this.activity.endLoading();
		if (result != null) {
			if (result.isStatus()) {
				AdvertiseDetail ad = result.getObject();
				// This local shadows the field. The server's type picks the branch, while the
				// field is only passed along as an extra.
				String uniontype = ad.getAppUniontype();
				Intent intent;
				// A type matching none of the four branches opens nothing.
				if (uniontype.equals("product")) {
					this.activity.startOtherActivity(ProductInfoActivity.createIntent(this.activity.context, ad.getAppNumIid()));
				} else if (uniontype.equals("productlist")) {
					intent = new Intent(this.activity.context, ProductListActivity2.class);
					intent.putExtra("unionid", ad.getAppId());
					intent.putExtra("uniontype", this.uniontype);
					this.activity.startOtherActivity(intent);
				} else if (uniontype.equals("clickout")) {
					intent = new Intent(this.activity.getContext(), WebViewInClientActivity.class);
					intent.putExtra("webviewurl", ad.getAppHtmlurl());
					intent.putExtra("webviewtitle", this.activity.getString(R.string.adv));
					this.activity.startOtherActivity(intent);
				} else if (uniontype.equals("detail")) {

					// The detail branch checks the app id. An empty or null id opens the web view
					// with the ad's content. Otherwise the id is parsed as an int, for example
					// "42" becomes 42. A non-numeric id would throw NumberFormatException.
					String html = ad.getAppId();
					if ((html == null) || (html.equals(""))) {
						intent = new Intent(this.activity.getContext(), WebViewInClientActivity.class);
						intent.putExtra("", ad.getAppContent());
						intent.putExtra("webviewtitle", this.activity.getString(R.string.adv));
						this.activity.startOtherActivity(intent);
					} else {
						this.activity.startOtherActivity(AdvertiseDetailActivity.createIntent(this.activity.getContext(), Integer.valueOf(ad.getAppId()).intValue(),
								"image", ad.getAppTitle(), ad.getAppAddtime()));
					}
				}
			} else {
				// The request succeeded but the server reported failure, so its own message is
				// shown.
				this.activity.toastshow(result.getMsg());
			}

		} else {
			this.activity.toastshow(this.activity.getString(R.string.load_data_fail));
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showPopDialog();
	}
}
