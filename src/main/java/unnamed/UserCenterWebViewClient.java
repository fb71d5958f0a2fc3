/*
 * Keeps user center navigation inside the same WebView and reports load errors. Each error sends
 * -1 to NavUserCenterActivity's handler, and every link is loaded in this view, with the true
 * return telling WebView that the app has handled it.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

/**
 * 用户中心中 WebViewClient管理
 * 
 *
 *
 */
public class UserCenterWebViewClient extends WebViewClient
{
	final NavUserCenterActivity activity;
	
	public UserCenterWebViewClient(NavUserCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		NavUserCenterActivity.getHandler(activity).sendEmptyMessage(-1);//-1表示运行时错误的处理
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
	
}
