/*
 * Worker-thread task that posts the share content to Weibo. It posts with the chosen image when
 * one is set and as text otherwise, then reports the outcome through the activity's
 * successHandler.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboException;

import java.io.IOException;
import java.net.MalformedURLException;

public class WeiboPostTask implements Runnable {
	final ShareToWeiboActivity activity;

	WeiboPostTask(ShareToWeiboActivity shareToWeiboActivity) {
		this.activity = shareToWeiboActivity;
	}

	/**
	 * Runs on a worker thread and reaches the UI only through successHandler: 1 after a post, -1
	 * when there is no access token or the post fails.
	 */
	public void run() {
		Weibo weibo = Weibo.getInstance();
		try {
			// TextUtils.isEmpty treats null and "" alike. getAccessToken() must return an object,
			// since a NullPointerException here is not among the caught exceptions.
			if (TextUtils.isEmpty(weibo.getAccessToken().getToken())) {
				activity.successHandler.sendEmptyMessage(-1);
			} else {
				// A non-empty image path selects the image post; a null or empty path falls back
				// to text only. Both calls pass empty strings as their last two arguments.
				if (!TextUtils.isEmpty(ShareToWeiboActivity.getImagePath(activity))) {
					ShareToWeiboActivity.postImageStatus(activity, weibo, Weibo.getAppKey(),
							ShareToWeiboActivity.getImagePath(activity),
							ShareToWeiboActivity.getContent(activity), "", "");
				} else {
					ShareToWeiboActivity
							.postTextStatus(activity, weibo, Weibo.getAppKey(),
									ShareToWeiboActivity.getContent(activity), "", "");
				}
				// Reached only if the chosen post call returned without throwing.
				activity.successHandler.sendEmptyMessage(1);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
			activity.successHandler.sendEmptyMessage(-1);
		} catch (IOException e) {
			e.printStackTrace();
			activity.successHandler.sendEmptyMessage(-1);
		} catch (WeiboException e) {
			e.printStackTrace();
			activity.successHandler.sendEmptyMessage(-1);
		}
	}
}
