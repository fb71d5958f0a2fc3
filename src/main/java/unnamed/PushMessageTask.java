/*
 * Fetches a push message in the background through TaobaoappApi, using the first string argument;
 * SimpleHttpException and IOException are logged and give null. It shows no loading dialog and
 * overrides nothing after the fetch, so the response goes to AsyncTask's default onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.PushUserInfo;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class PushMessageTask extends AsyncTask<String, Integer, ApiResponse<PushUserInfo>> {
	
	final NotifyListActivity activity;
	
	private PushMessageTask(NotifyListActivity activity){
		this.activity = activity;
	}

	public PushMessageTask(NotifyListActivity activity, NotifyItemClickListener listener){
		this(activity);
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
		return null;
	}
	
}
