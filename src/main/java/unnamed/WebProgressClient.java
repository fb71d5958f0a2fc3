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
		// Elapsed time is counted from the start of this callback.
		Date load = new Date();
		// Busy-waits, tracking the elapsed seconds, while the page is still loading
		while (newProgress < 100 && NavHomeActivity5.getStartTime(activity) < 15) {
			Date date1 = new Date();
			// Integer division gives whole seconds, so 15999 ms counts as 15.
			NavHomeActivity5.setStartTime(activity, (date1.getTime() - load.getTime()) / 1000);
		}
		if (newProgress < 100 && NavHomeActivity5.getStartTime(activity) > 15) {
			NavHomeActivity5.getWebView(activity).stopLoading();
			activity.endLoading();
			activity.shownonet();
		}
		// Data loading starts only on a progress report of exactly 100.
		if (newProgress == 100) {
			NavHomeActivity5.callLoadData(activity);
		}
	}
}
