package cn.obrevik.advertise.sdk;

import android.util.Log;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.HttpResult;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

import org.json.JSONObject;

/**
 * Receives the GetAdDetail reply: keeps the ad JSON and fills the page with it.
 */
final class DetailStateListener implements StateListener {
	final AdDetailActivity activity;

	DetailStateListener(AdDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStateChange(CacheableTask task, int state, Object data, Object extra) {
		Log.i(getClass().getName(), "onStateChange>>>" + state);
		switch (state) {
			case 1:
				activity.progressDialog.show();
				break;
			case 2:
			case 3:
			case 5:
				activity.adJson = (JSONObject) ((HttpResult) data).getData();
				if (activity.adJson == null) {
					Log.e("-----", "null content");
				} else {
					Log.i("-----", activity.adJson.toString());
					AdDetailActivity.showAdDetail(activity);
				}
				activity.progressDialog.hide();
				break;
			case 4:
				if (data != null) {
					Log.e("-----", data.toString());
					Toast.makeText(activity.context, data.toString(), 2000).show();
				}
				activity.progressDialog.hide();
				break;
			default:
				break;
		}
	}
}
