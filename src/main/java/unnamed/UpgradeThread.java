/*
 * Runs the version check off the UI thread: posts a signed form to the check-version endpoint,
 * parses the reply, and either shows the upgrade dialog or hands the result to the callback. The
 * isRunning flag is true for the duration of the request.
 */
package unnamed;

import android.os.Looper;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;

import java.util.HashMap;
import java.util.Map;

class UpgradeThread extends Thread{
	final UpgradeChecker owner;

	UpgradeThread(UpgradeChecker updateFragment)
	{
		owner = updateFragment;
	}

	@Override
	public void run() {
		super.run();
   		// Prepares a Looper so UI helpers called from this thread can create Handlers; Looper.loop
   		// at the end then blocks, keeping the thread alive to process its queue.
   		Looper.prepare();
   		try {
   			if(owner.showDialog) {
   				owner.activity.showPopDialog();
   			}
			UpgradeChecker.isRunning = true;
			
			Map<String,String> map = new HashMap<String, String>();
			ApiRequests.addCommonParams(map, owner.activity);

			map.put("versionname", owner.activity.getString(R.string.versionname));
			map.put("source", "android");
			// Signed before "sign" is added, so the signature covers every other parameter but not
			// itself.
			String sign = SignUtil.sign(map,
					owner.activity.getString(R.string.private_key));
			map.put("sign", sign);
			String str = API
					.convertStreamToString(HttpUtil
							.postForm(map, ApiUrls.getCheckVersionUrl()));
			VersionInfo versionInfo = JsonParser.checkVersionInfo(str);
			// A null parse result, like any exception, ends in the no-network view.
			if (versionInfo != null) {
				if (versionInfo.getState()) {
					owner.activity.showUpgradeDialog(
							owner.activity, versionInfo.getAppFilepath(),owner.showDialog);
				} else {
					owner.callback.onVersionChecked(versionInfo);
				}
			} else {
				showNoNet();
			}

		} catch (Exception e) {
			e.printStackTrace();
			showNoNet();
		} finally {
			// Runs after both success and failure, so loading always ends and isRunning is
			// cleared.
			owner.activity.endLoading();
			UpgradeChecker.isRunning = false;
		}
        Looper.loop();		
	}

	// The no-network view belongs to the activity's window, so it is shown on the UI thread.
	private void showNoNet() {
		owner.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				owner.activity.shownonet();
			}
		});
	}
}
