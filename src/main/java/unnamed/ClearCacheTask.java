/*
 * Clears the image caches in the background while a dialog is shown, then ends loading and toasts
 * a success or failure message.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.more.MoreActivity;

public class ClearCacheTask extends AsyncTask<Void, Void, Boolean> {

	final MoreActivity activity;

	private ClearCacheTask(MoreActivity activity) {
		super();
		this.activity = activity;
	}

	public ClearCacheTask(MoreActivity activity, MoreActivityTag tag) {
		this(activity);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showPopDialog();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		Boolean mRet = ImageLoaderHelper.clearAllCache(activity.getApplicationContext());
		
		return mRet;
	}

	@Override
	protected void onPostExecute(Boolean mRet) {
		super.onPostExecute(mRet);
		activity.endLoading();
		// A null result is treated like false, so only an explicit true shows the success text.
		if(mRet!=null&&mRet){
			Toast.makeText(activity.getApplicationContext(), "成功清除所有缓存", Toast.LENGTH_SHORT).show();
		}else {
			Toast.makeText(activity.getApplicationContext(), "清除所有缓存失败", Toast.LENGTH_SHORT).show();
		}
	}
}
