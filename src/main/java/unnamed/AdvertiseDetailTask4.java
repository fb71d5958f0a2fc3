/*
 * Loads one advertise's detail off the UI thread and opens a screen chosen by its union type.
 * onPreExecute shows the pop dialog, and doInBackground requests the detail for params[0] and
 * keeps params[1] in the uniontype field. onPostExecute ends loading and then starts a product
 * page, a product list, a web view or a detail screen. A null result shows the unconnectserver
 * text, and a false status shows the server's message.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailTask4 extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
	final NavHomeActivity4 activity;

	private AdvertiseDetailTask4(NavHomeActivity4 activity_p) {
		super();
		activity = activity_p;
	}

	/**
	 * The handler argument is not stored; only the activity is kept.
	 */
	public AdvertiseDetailTask4(NavHomeActivity4 activity_p, NavHandler handler) {
		this(activity_p);
	}

	protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
		ApiResponse<AdvertiseDetail> result = null;
		try {
			// Callers must pass at least two strings. The field is set before the request, so it
			// holds params[1] even when the request fails.
			uniontype = params[1];
			result = TaobaoappApi.getInstance().getAdvertiseDetail1(activity.context, params[0]);
		} catch (SimpleHttpException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

	protected void onPostExecute(final ApiResponse<AdvertiseDetail> result) {
		super.onPostExecute(result);
		activity.endLoading();
		Intent intent = null;
		if (result != null) {
			if (result.isStatus()) {
				AdvertiseDetail detail = result.getObject();
				// This local shadows the field: the branch is picked from the server's type, while
				// the product list below gets the caller's type through this.uniontype.
				String uniontype = detail.getAppUniontype();

				// A type that matches none of the four strings starts nothing.
				if (uniontype.equals("product")) {
					(activity).startOtherActivity(
							ProductInfoActivity.createIntent(activity.context,
									detail.getAppNumIid()));
				} else if (uniontype.equals("productlist")) {
					intent = new Intent(activity.context, ProductListActivity2.class);
					intent.putExtra("unionid", detail.getAppId());
					intent.putExtra("uniontype", this.uniontype);
					(activity).startOtherActivity(intent);
				} else if (uniontype.equals("clickout")) {
					intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
					intent.putExtra("webviewurl", detail.getAppHtmlurl());
					intent.putExtra("webviewtitle", activity.getString(R.string.webview_detail_title));
					(activity).startOtherActivity(intent);
				} else if (uniontype.equals("detail")) {
					String userId = detail.getAppId();
					// A non-empty app id opens the detail screen with the id parsed as an Integer;
					// a null or empty id falls back to a web view built from the content.
					if (userId != null && !userId.equals("")) {
						(activity).startOtherActivity(
								AdvertiseDetailActivity.createIntent(activity.getContext(),
										Integer.valueOf(detail.getAppId()), "image",
										detail.getAppTitle(), detail.getAppAddtime()));
					} else {
						intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
						intent.putExtra("", detail.getAppContent());
						intent.putExtra("webviewtitle", activity.getString(R.string.webview_detail_title));
						(activity).startOtherActivity(intent);
					}
				}
			} else {
				activity.toastshow(result.getMsg());
			}
		} else {
			activity.toastshow(activity.getString(R.string.unconnectserver));
		}
	} // end of onPostExecute()

	/**
	 * Caller-supplied type from params[1]. It is written on the background thread and read in
	 * onPostExecute.
	 */
	String uniontype;

} // end of AdvertiseDetailTask4
