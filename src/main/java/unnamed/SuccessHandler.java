package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class SuccessHandler extends Handler {
	final ShareToWeiboActivity activity;

	public SuccessHandler(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs for both outcomes, and the form is reset either way. msg.what picks the toast: 1 from
	 * WeiboPostTask means success, and -1 (no token or a failed post) means failure.
	 */
	public void handleMessage(Message msg) {
		if (ShareToWeiboActivity.getProgressDialog(activity) != null) {
			ShareToWeiboActivity.getProgressDialog(activity).dismiss();
		}
		ShareToWeiboActivity.setImagePath(activity, null);
		ShareToWeiboActivity.getContentEdit(activity).setText("");
		ShareToWeiboActivity.getImagePreview(activity).setBackgroundDrawable(null);

		// Duration 0 is Toast.LENGTH_SHORT.
		if (msg.what > 0)
			Toast.makeText(ShareToWeiboActivity.getActivity(activity), "微博分享成功",
					0).show();
		else
			Toast.makeText(ShareToWeiboActivity.getActivity(activity), "微博分享失败",
					0).show();
	}
}
