/*
 * Fetches one advertisement's details off the UI thread and opens a screen for it on a
 * NotifyListActivity. onPreExecute shows the activity's pop dialog, doInBackground calls
 * TaobaoappApi with the first integer argument, and onPostExecute hides the loading animation
 * before choosing where to go. A successful response opens either an in-app web view or
 * AdvertiseDetailActivity, and any failure shows a toast and finishes the activity.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AdvertiseDetailTask7 extends
		AsyncTask<Integer, Integer, ApiResponse<Advertise>> {
	
	final NotifyListActivity activity;
	
	private  AdvertiseDetailTask7(NotifyListActivity activity){
		this.activity = activity;
	}

	public AdvertiseDetailTask7(NotifyListActivity activity, NotifyItemClickListener listener){
		this(activity);
	}

	@Override
	protected void onPostExecute(ApiResponse<Advertise> result) {
		super.onPostExecute(result);
		String msg;
		activity.endLoading();//隐藏加载动画
		if (null!=result&&result.isStatus()) {
			Advertise advertise= result.getObject();
			Intent intent;
			// Ads flagged as click-out show their HTML URL in WebViewInClientActivity; the rest
			// open the native detail screen built from id, type, title and add time.
			if(advertise.isAppIsclickout()){
				//点击来源URL
				intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
				intent.putExtra("webviewurl", advertise.getAppHtmlurl());
				intent.putExtra("webviewtitle", activity.getString(R.string.webview_detail_title));				
			}
			else{
				String appId = String.valueOf(advertise.getAppId());
				String advertisetype = advertise.getAppType();
				String title = advertise.getAppTitle();
				// The id is turned to text and parsed back, so Integer.valueOf throws
				// NumberFormatException unless that text is a whole number within int range.
				int newsid =Integer.valueOf(appId);				 
				intent = AdvertiseDetailActivity.createIntent(activity.getContext(), newsid, advertisetype, title,advertise.getAppAddtime());				
			}			
			activity.startOtherActivity(intent);
		}
		else{
			// A null result means the request threw and doInBackground returned null, so the fixed
			// fallback text is shown instead of a server message.
			if(result!=null){
				msg = result.getMsg();
			}
			else{
				msg = "获取消息失败";
			}
			Toast.makeText(activity.getApplicationContext(),msg, Toast.LENGTH_SHORT).show();
			// Failure closes the notify list activity itself, not only the dialog.
			activity.finish();
		}
	}

	@Override
	protected ApiResponse<Advertise> doInBackground(Integer... params) {
		try {
			// Both exception types are logged and swallowed, which hands null to onPostExecute.
			return TaobaoappApi.getInstance().getAdvertiseDetail(activity.getApplicationContext(), params[0]);					
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

	

}
