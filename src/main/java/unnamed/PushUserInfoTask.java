/*
 * Fetches a push message in the background and shows its content in WebViewInClientActivity.
 * onPreExecute shows the pop dialog, doInBackground calls TaobaoappApi with the first string
 * argument, and onPostExecute hides the loading animation in every case. Only a non-null response
 * with a true status opens the web view, titled from resources.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.PushUserInfo;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class PushUserInfoTask extends AsyncTask<String, Integer, ApiResponse<PushUserInfo>> {
	
	final NotifyListActivity activity;
	
	private PushUserInfoTask(NotifyListActivity activity){
		this.activity = activity;
	}

	public PushUserInfoTask(NotifyListActivity activity, NotifyItemClickListener listener){
		this(activity);
	}

	@Override
	protected void onPostExecute(ApiResponse<PushUserInfo> result) {
		super.onPostExecute(result);
		activity.endLoading();
		// A null result or false status ends quietly after hiding the loading animation: no toast
		// is shown and the activity stays open, unlike AdvertiseDetailTask7.
		if (null!=result&&result.isStatus()) {
			PushUserInfo pushInfo= result.getObject();
			Intent intent ;
			intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
			intent.putExtra("", pushInfo.getAppContent());
			intent.putExtra("webviewtitle", activity.getString(R.string.webview_detail_title));				
			activity.startOtherActivity(intent);
		}		
	}

	@Override
	protected ApiResponse<PushUserInfo> doInBackground(String... params) {
		try {
				return TaobaoappApi.getInstance().getPushmessage(activity.context, params[0]);					
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}	
		// Reached when the request threw; the exception is only logged.
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

	

}
