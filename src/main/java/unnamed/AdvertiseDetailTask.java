/*
 * Fetches one advertisement's details in the background and then opens a screen for it on the UI
 * thread. onPreExecute shows the activity's progress dialog. doInBackground takes the id as
 * params[0] and a union type as params[1], and asks TaobaoappApi for the detail. onPostExecute
 * hides the progress and picks the screen from the detail's own union type. If the request fails,
 * the result is null and the loading-error toast appears.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailTask extends AsyncTask<String, Integer, ApiResponse<AdvertiseDetail>> {
	/**
	 * Set from params[1] in doInBackground. It is used only as the uniontype extra in the
	 * productlist case.
	 */
	String uniontype;
	final NavHomeActivity activity ;

	public AdvertiseDetailTask(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(ApiResponse<AdvertiseDetail> result) {
		super.onPostExecute(result);
		//隐藏进度
		activity.endLoading();
		// 对返回的数据进行处理
					if (result != null) {
						// 如果数据成功
						if (result.isStatus()) {
							AdvertiseDetail advertiseDetail = result.getObject();
							
							// Four union types are handled: product, productlist, clickout and
							// detail. Any other value only hides the progress. The detail and its
							// union type must not be null here.
							String appUniontype = advertiseDetail.getAppUniontype();
							if (appUniontype.equals("product")) {// 触发产品详细页面
								activity.startOtherActivity(
										ProductInfoActivity.createIntent(
												activity.context,
												advertiseDetail.getAppNumIid()));
							} else if (appUniontype
									.equals("productlist")) {// 触发产品列表页面
								// The intent carries the detail's id together with the union type
								// passed in as params[1], not the detail's own union type.
								Intent  intent = new Intent(activity.context,ProductListActivity2.class);
								intent.putExtra("unionid",
										advertiseDetail.getAppId());
								intent.putExtra("uniontype",
										uniontype);
								activity.startOtherActivity(intent);
							}else if (appUniontype.equals("clickout")) {// 打开浏览器
								// Opens the in-app web view at the detail's HTML URL, titled with
								// the news_detail string.
								Intent intent = new Intent(
										activity.getContext(),
										WebViewInClientActivity.class);
								intent.putExtra(
										"webviewurl",
										advertiseDetail.getAppHtmlurl());
								intent.putExtra(
										"webviewtitle",
										activity.getString(R.string.news_detail));
								activity.startOtherActivity(intent);
							}
							else if(appUniontype.equals("detail")){// 跳转到详细页面
								String strmid = advertiseDetail.getAppId();
								// A missing or empty id shows the detail's content in the web
								// view. Otherwise the id must parse as an int, or Integer.valueOf
								// throws NumberFormatException.
								if (strmid==null || strmid .equals("")) {
									Intent  intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
									intent.putExtra("", advertiseDetail.getAppContent());
									intent.putExtra("webviewtitle", activity.getString(R.string.news_detail));
									activity.startOtherActivity(intent);
								}
								else {
									activity.startOtherActivity(AdvertiseDetailActivity.createIntent(activity.getContext(),
											Integer.valueOf(advertiseDetail.getAppId()).intValue(),
									"image",advertiseDetail.getAppTitle(),
									advertiseDetail.getAppAddtime()));
								}
								
							}
						} else {
							// A response whose status is false shows the server's message.
							activity.toastshow(result.getMsg());
						}
					} else {
						activity.toastshow(
								activity.getString(R.string.loading_error));
					}
	}

	@Override
	protected ApiResponse<AdvertiseDetail> doInBackground(String... params) {
		ApiResponse<AdvertiseDetail> advertiseDetail = null;
		try {
			// params must hold at least two strings. Only SimpleHttpException and IOException are
			// caught below, and either one leaves the result null.
			uniontype = params[1];
			advertiseDetail = TaobaoappApi.getInstance()
					.getAdvertiseDetail1(activity.context, params[0]);
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return advertiseDetail;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		//显示进度
		activity.showPopDialog();
		
	}
}
