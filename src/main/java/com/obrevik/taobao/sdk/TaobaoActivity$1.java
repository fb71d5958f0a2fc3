package com.obrevik.taobao.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.chinese.ly.util.Logger;
import com.nordalia.utils.TaskUtils;

/**
 * MSG_ERROR shows a failure toast and MSG_LOGIN starts a login. Other codes are ignored.
 */
class TaobaoActivity$1 extends Handler {

	final TaobaoActivity this$0;
	
	TaobaoActivity$1(TaobaoActivity taobaoActivity) {
		super();
		this$0 = taobaoActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case TaobaoActivity.MSG_ERROR:
			Toast.makeText(
					this$0.getApplicationContext(),
					"第三方授权登录失败", Toast.LENGTH_SHORT).show();
			break;
		case TaobaoActivity.MSG_LOGIN:
		    Logger.i("Taobao-WebView", "start login...");
			TaskUtils.cancelTaskInterrupt(this$0.loginTask);
			// A fresh task is needed each time because an AsyncTask can be executed only once.
			this$0.loginTask = new TaobaoActivity$LoginTask(this$0);
			this$0.loginTask.execute(this$0.mUser);
			break;
		}
	}

}
