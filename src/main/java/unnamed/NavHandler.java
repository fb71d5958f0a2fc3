/*
 * Handles UI messages for NavHomeActivity4. Message 999 moves the indicator and gallery selection
 * to currentIndex. Message -1 records whether external storage is mounted and then calls
 * shownonet. Every message, known or not, ends loading.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.ixrivan.cache.FileCache;

public class NavHandler extends Handler {

	final NavHomeActivity4 activity;

	public NavHandler(NavHomeActivity4 activity_p) {
		super();
		activity = activity_p;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
		case 999:
			NavHomeActivity4.updateIndicator(activity, activity.currentIndex);
			NavHomeActivity4.getGallery(activity).setSelection(activity.currentIndex);
			break;
		case -1:
			String status = Environment.getExternalStorageState();
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				NavHomeActivity4.getFileCache(activity);
				// FileCache.sdcard is static, so the flag applies to every user of FileCache
				// rather than to one instance.
				FileCache.sdcard = true;
			} else {
				NavHomeActivity4.getFileCache(activity);
				FileCache.sdcard = false;
			}
			activity.shownonet();
			break;
		}
		activity.endLoading();
	} // end of handleMessage()

} // end of NavHandler
