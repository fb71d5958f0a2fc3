/*
 * Fetches agency info off the main thread and opens the about page in a web view. onPreExecute
 * shows a dialog and doInBackground calls the API. onPostExecute ends loading, then either
 * launches WebViewInClientActivity with the page content and a title, or toasts the response
 * message or a generic server error.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Intent;
import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.more.AboutActivity;
import com.cyvino.taobao.demo.m1.vo.AgencyInfo;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class AgencyInfoTask extends AsyncTask<String, Integer, ApiResponse<AgencyInfo>> {
	
	final AboutActivity activity;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}
	
	@Override
	protected ApiResponse<AgencyInfo> doInBackground(String... params) {
		try {
			TaobaoappApi taobaoApi = TaobaoappApi.getInstance();
			return taobaoApi.getAgencyinfo(AboutActivity.getActivity(activity));
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an HTTP or I/O exception. The null makes onPostExecute show the
		// server_error toast.
		return null;
	}
	
	@Override
	protected void onPostExecute(ApiResponse<AgencyInfo> response) {
		super.onPostExecute(response);
		activity.endLoading();
		if (response != null) {
			// A false status shows the response's own message instead of opening the page.
			if (response.isStatus()) {
				AgencyInfo ai = (AgencyInfo) response.getObject();
				Intent intent = new Intent(activity.getContext(),WebViewInClientActivity.class);
				intent.putExtra("", ai.getAppAboutus());
				// The title joins lang_about_dianshang and about_suffix with no separator between
				// them.
				intent.putExtra("webviewtitle", activity.getString(R.string.lang_about_dianshang)+activity.getString(R.string.about_suffix));
				activity.startOtherActivity(intent);
			} else {
				activity.toastshow(response.getMsg());
			}
		} else {
			activity.toastshow(activity.getString(R.string.server_error));
		}
	}

	private AgencyInfoTask(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	public AgencyInfoTask(AboutActivity activity, AboutActivityTag tag) {
		this(activity);
	}
	

}
