/*
 * Click handler that asks the share screen to show its image-source dialog with three choices:
 * album, camera, or clear photo.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class AddImageClickListener implements View.OnClickListener {
	final ShareToWeiboActivity activity;

	public AddImageClickListener(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// ImageSourceChoiceListener reads the chosen position as 0, 1 or 2, so this order must
		// match it.
		final CharSequence[] ITEMS = { "手机相册", "手机拍照", "清除照片" };
		activity.showImageSourceDialog(ITEMS);
	}
}
