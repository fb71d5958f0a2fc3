/*
 * Touch listener that gives the web view focus on every touch. It returns false, so the touch is
 * still handled as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.cyvino.taobao.demo.m1.share.WebViewActivity;

public class WebTouchListener implements View.OnTouchListener{
	final WebViewActivity activity;

	public WebTouchListener(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		WebViewActivity.getWebView(activity).requestFocus();
		return false;
	}
}
