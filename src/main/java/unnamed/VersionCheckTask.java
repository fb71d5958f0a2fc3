/*
 * Asks the server in the background whether an update exists for the current version name, and
 * offers an update dialog on the UI thread. The result travels through the versionResponse field
 * and a progress step, not through onPostExecute, which only calls the superclass.
 */
package unnamed;

import android.os.AsyncTask;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.cyvino.taobao.demo.m1.api.ApiResponse;
import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.http.SimpleHttpException;

import java.io.IOException;

public class VersionCheckTask extends AsyncTask<Void, Integer, ApiResponse<VersionInfo>> {

	private ApiResponse<VersionInfo> versionResponse = null;
	final NavHomeActivity5 activity;
	
	/**
	 * This is the only step the task publishes.
	 */
	private static final int STEP_VERSION = 6;
	
	public VersionCheckTask(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	/**
	 * The listener is accepted but not kept; this constructor delegates to the one-argument form.
	 */
	public VersionCheckTask(NavHomeActivity5 activity,	DialogCancelListener2 loopListener) {
		this(activity);
	}

	@Override
	protected ApiResponse<VersionInfo> doInBackground(Void... params) {
		
		try {
			TaobaoappApi api = TaobaoappApi.getInstance();
			versionResponse = api.checkVersion(activity.context, Utils.getVersionName(activity.context));
			publishProgress(STEP_VERSION);
			Logger.e("versionresult", versionResponse.toString());
			return versionResponse;
		} catch (SimpleHttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an HTTP or IO failure, so loading still ends. versionResponse stays
		// null there, so no dialog appears.
		publishProgress(STEP_VERSION);
		return null;
	}

	@Override
	protected void onPostExecute(ApiResponse<VersionInfo> result) {
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		// Loading ends on every progress update, whatever the outcome.
		activity.endLoading();
		switch(values[0]) {
			case STEP_VERSION: {
				if (versionResponse != null && versionResponse.isStatus()) {
					{
						VersionInfo version = versionResponse.getObject();
						activity.checkVersionDialog(activity.context, version.getAppFilepath(),true);
					}
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// When the reload flag is set, the dialog is skipped once and the flag is cleared, so the
		// next check shows the dialog again.
		if (!NavHomeActivity5.isReloadFlag(activity)) {
			activity.showPopDialog();
		} else {
			NavHomeActivity5.setReloadFlag(activity, false);
		}
	}
	
}
