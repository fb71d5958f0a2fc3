/*
 * Chrome client that shows page-load progress in the web activity's title and progress bar, and
 * puts the app name back in the title at 100.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.share.WebViewActivity;

public class WebChromeListener extends WebChromeClient {
	final WebViewActivity activity;

	public WebChromeListener(WebViewActivity webViewActivity) {
		super();
		this.activity = webViewActivity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		activity.setTitle("请等待，微博分享加载中..." + newProgress + "%");
		// Window progress runs from 0 to 10000, so newProgress 45 becomes 4500.
		activity.setProgress(newProgress * 100);
		if (newProgress == 100) {
			activity.setTitle(R.string.app_name);
		}
	}
}
