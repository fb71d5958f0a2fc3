/*
 * Handler that finishes the share screen on every message, whatever its what value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ErrorHandler extends Handler {
	final ShareToWeiboActivity activity;

	public ErrorHandler(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		activity.finish();
	}
}
