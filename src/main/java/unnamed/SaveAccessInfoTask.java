/*
 * Runnable that deletes every stored access credential, closes the store, then sends message 201
 * to the activity's errorHandler.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class SaveAccessInfoTask implements Runnable {
	final ShareToWeiboActivity activity;

	SaveAccessInfoTask(ShareToWeiboActivity shareToWeiboActivity) {
		this.activity = shareToWeiboActivity;
	}

	public void run() {
		AccessInfoStore store = new AccessInfoStore(ShareToWeiboActivity.getActivity(activity));
		// Must come before deleteAll, which needs the database that open() creates.
		store.open();
		store.deleteAll();
		store.close();

		activity.errorHandler.sendEmptyMessage(201);
	}
}
