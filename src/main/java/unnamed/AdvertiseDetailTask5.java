/*
 * Fetches one ad's detail in the background and then, on the UI thread, opens the screen chosen by
 * the union type the server sent back. The first parameter goes to getAdvertiseDetail1, and the
 * second is kept for the product-list case. A popup dialog is shown in onPreExecute and closed
 * before any result is handled.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailTask5 extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>>{
	String unionType;
	final NavHomeActivity5 activity;
	public AdvertiseDetailTask5(NavHomeActivity5 activity, DialogCancelListener2 loopListener) {
		this.activity=activity;
	}

	@Override
	protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
		try {
			// Callers must pass at least two strings. This value is forwarded only as the
			// uniontype extra; it does not choose the branch.
			unionType = params[1];
			return TaobaoappApi.getInstance().getAdvertiseDetail1(activity.context, params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// An HTTP or IO failure is logged and becomes null, which onPostExecute reports with a
		// load-failed toast.
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<AdvertiseDetail> result) {
		super.onPostExecute(result);
		// Loading ends first, on every outcome, including failure and unknown types.
		activity.endLoading();
		if (result == null) {
			activity.toastshow(activity.getString(R.string.f_load_data_failed));
			return;
		}
		if (result.isStatus()) {
			AdvertiseDetail ad = result.getObject();
			
			String uniontype = ad.getAppUniontype();
			// Four types are handled: product, productlist, clickout and detail. Any other type
			// opens nothing. equals is called on uniontype, so the server must send a non-null
			// type.
			if (uniontype.equals("product")) {
				activity.startOtherActivity(ProductInfoActivity.createIntent(activity.context, ad.getAppNumIid()));
			} else if (uniontype.equals("productlist")) {
				Intent intent = new Intent(activity.context, ProductListActivity2.class);
				intent.putExtra("unionid", ad.getAppId());
				// This extra comes from the task's second parameter, not from the server's type.
				intent.putExtra("uniontype", unionType);
				activity.startOtherActivity(intent);
			} else if (uniontype.equals("clickout")) {
				Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
				intent.putExtra("webviewurl", ad.getAppHtmlurl());
				intent.putExtra("webviewtitle", activity.getString(R.string.advertise_detail_point_title));
				activity.startOtherActivity(intent);
			} else if (uniontype.equals("detail")) {
				String appId = ad.getAppId();
				// With a null or empty app id, the ad content goes to a web view. Otherwise the id
				// is parsed with Integer.valueOf, so it must be a decimal integer string.
				if (appId == null || appId.equals("")) {
					Intent intent = new Intent(activity.getContext(), WebViewInClientActivity.class);
					intent.putExtra("", ad.getAppContent());
					intent.putExtra("webviewtitle", activity.getString(R.string.advertise_detail_point_title));
					activity.startOtherActivity(intent);
				} else {
					activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(), Integer.valueOf(ad.getAppId()).intValue(), "image", ad.getAppTitle(), ad.getAppAddtime()));
				}
			}
		} else {
			// A response whose status is false shows the server's message instead of opening
			// anything.
			activity.toastshow(result.getMsg());
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}
	
}
