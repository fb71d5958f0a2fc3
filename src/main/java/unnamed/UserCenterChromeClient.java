/*
 * Watches page load progress in the user center WebView and, when it reaches 100, sends message 0
 * to NavUserCenterActivity's handler.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

/**
 * 用户中心,WebView加载进度的进度条显示
 * 
 * 
 */
public class UserCenterChromeClient extends WebChromeClient
{
	final NavUserCenterActivity activity;
	
	public UserCenterChromeClient(NavUserCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int progress) {
		if(progress==100){
			NavUserCenterActivity.getHandler(activity).sendEmptyMessage(0);//0表示进度条加载完毕后的动作
		}
	}
	
}
