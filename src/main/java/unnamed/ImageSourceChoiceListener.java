/*
 * Handles the choice made in the share screen's image-source dialog: 0 picks an image through
 * GET_CONTENT, 1 opens the camera, and 2 clears the chosen image path and its preview.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ImageSourceChoiceListener implements
		DialogInterface.OnClickListener {
	final ShareToWeiboActivity activity;

	public ImageSourceChoiceListener(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent inte = new Intent("android.intent.action.GET_CONTENT");
			inte.setType("image/*");
			// Request codes 0 and 1 match the choice index, so the two kinds of result can be told
			// apart by code. Any other index does nothing.
			activity.startActivityForResult(inte, 0);
		} else if (which == 1) {
			Intent inte = new Intent("android.media.action.IMAGE_CAPTURE");
			activity.startActivityForResult(inte, 1);
		} else if (which == 2) {
			ShareToWeiboActivity.setImagePath(activity, null);
			ShareToWeiboActivity.getImagePreview(activity).setBackgroundDrawable(
					null);
		}
	}
}
