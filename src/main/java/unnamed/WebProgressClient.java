/*
 * Watches page load progress and stops a page that is still unfinished 15 seconds after its first
 * progress report. The start time is kept on the activity.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;

import java.util.Date;

public class WebProgressClient extends WebChromeClient {
	final NavHomeActivity5 activity;
	public WebProgressClient(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Date load = new Date();
		// The first report of a load records when it started; elapsed time is counted from there.
		if (NavHomeActivity5.getStartTime(activity) == 0) {
			NavHomeActivity5.setStartTime(activity, load.getTime());
		}
		// Seconds use integer division: 14999 ms gives 14 and the load continues, while 15000 ms
		// gives 15 and the load is stopped.
		if (newProgress < 100 && (load.getTime() - NavHomeActivity5.getStartTime(activity)) / 1000 >= 15) {
			NavHomeActivity5.setStartTime(activity, 0);
			NavHomeActivity5.getWebView(activity).stopLoading();
			activity.endLoading();
			activity.shownonet();
		}
		if (newProgress == 100) {
			// A finished load resets the start time so the next load is timed afresh.
			NavHomeActivity5.setStartTime(activity, 0);
			NavHomeActivity5.callLoadData(activity);
		}
	}
}
