/*
 * Web view client for the activity's page. It turns network image loading back on when a page
 * finishes, shows the no-network state on a load error, and hands every link to the activity
 * instead of letting the web view follow it.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.google.chinese.ly.util.Logger;

public class WebPageViewClient extends WebViewClient {

	final NavHomeActivity5 activity;
	final WebSettings settings;
	
	public WebPageViewClient(NavHomeActivity5 activity, WebSettings settings) {
		this.activity=activity;
		this.settings=settings;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Clearing the image block only after the page finishes means pictures load after the page
		// itself.
		settings.setBlockNetworkImage(false);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.e("onReceivedError", "" + errorCode);
		activity.endLoading();
		activity.shownonet();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		NavHomeActivity5.handleUrl(activity, url);
		// Returning true tells the web view not to load the URL itself.
		return true;
	}

}
