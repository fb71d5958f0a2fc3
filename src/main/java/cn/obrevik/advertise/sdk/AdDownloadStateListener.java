/*
 * Reacts to state changes of the request started for one ad. State 1 shows the progress dialog,
 * states 2, 3 and 5 take a URL string from the HttpResult and start an ApkDownloadTask on it with
 * the activity's progress bar, and state 4 shows the payload as a toast. The dialog is shown or
 * hidden only while the activity is attached.
 */
package cn.obrevik.advertise.sdk;

import android.util.Log;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.HttpResult;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

final class AdDownloadStateListener implements StateListener {
	final AdListActivity activity2;
	private final String adName;

	@Override
	public final void onStateChange(CacheableTask task, int state, Object sourceData, Object extra) {
		Log.i(getClass().getName(), "onStateChange>>>" + state);
		switch(state) {
			case 1:
				if(activity2.attached) {
					activity2.progressDialog.show();
				}
				break;
			case 2:
			case 3:
			case 5:
				System.out.println(((HttpResult)sourceData).getData());
				// A null payload is only logged; the download starts only when a URL came back.
				String url1 = (String)((HttpResult)sourceData).getData();
				if(url1 == null) Log.e("-----", "null content");
				else {
					Log.i("-----", url1);
					activity2.progressDialog.hide();
					ApkDownloadTask task1 = new ApkDownloadTask();
					// The ad name given at construction labels the download.
					task1.appName = this.adName;
					task1.context = activity2.context;
					task1.progressBar = activity2.progressBar;
					task1.url = url1;
					task1.execute(new String[]{url1});
				}
				if(activity2.attached) {
					activity2.progressDialog.hide();
				}
				break;
			case 4:
				Log.e("-----", String.valueOf(sourceData));
				Toast.makeText(activity2.context, String.valueOf(sourceData), 2000).show();
				if(activity2.attached) {
					activity2.progressDialog.hide();
				}
				break;
			default:
				break;
		}
	}

	AdDownloadStateListener(AdListActivity activity2,  String adName) {
		this.activity2 = activity2;
		this.adName = adName;
	}
}
