/*
 * Handles user center load messages: every message hides the loading animation, and code -1, the
 * code UserCenterWebViewClient sends on load errors, also toasts a failure and shows the
 * no-network view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavUserCenterActivity;

/**
 * 用户中心页面加载状态的处理
 * 
 *
 */
public class UserCenterHandler extends Handler
{
	final NavUserCenterActivity activity;
	
	public UserCenterHandler(NavUserCenterActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		if(msg.what==-1){
			activity.toastshow("加载失败");
			activity.shownonet();
		}
	}
}
