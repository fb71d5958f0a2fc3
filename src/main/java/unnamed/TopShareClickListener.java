/*
 * Share button handler. It checks the network and the content, then shows the progress dialog and
 * starts WeiboPostTask on a new thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class TopShareClickListener implements View.OnClickListener {
	final ShareToWeiboActivity activity;

	public TopShareClickListener(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (!ImageUriHelper.isNetworkAvailable(ShareToWeiboActivity
				.getActivity(activity))) {
			Toast.makeText(ShareToWeiboActivity.getActivity(activity),
					"网络连接失败，请检查网络设置！", 1).show();
			// With no network the post is not attempted at all.
			return;
		}
		if (!ShareToWeiboActivity.isContentValid(activity)) {
			// Invalid content stops here without a message from this listener.
			return;
		}

		// Shown on the UI thread before the worker thread starts.
		ShareToWeiboActivity.getProgressDialog(activity).show();
		new Thread(new WeiboPostTask(activity)).start();
	}
}
