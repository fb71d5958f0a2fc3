/*
 * Main-thread handler for the activity. Code -1 records whether external storage is mounted in
 * FileCache.sdcard and then shows the no-network view. Code 999 moves the page indicator and
 * gallery to the activity's currentIndex. endLoading is called both before and after the switch,
 * for every message.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.ixrivan.cache.FileCache;

public class MainHandler2 extends Handler {
	final NavHomeActivity3 activity;

	public MainHandler2(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		this.activity.endLoading();
		switch (msg.what) {
		case -1:
			// "mounted" is the state string that Environment reports when external storage is
			// mounted. The result is kept in the static FileCache.sdcard flag.
			if (Environment.getExternalStorageState().equals("mounted")) {
				NavHomeActivity3.getFileCache(this.activity);
				FileCache.sdcard = true;
			} else {
				NavHomeActivity3.getFileCache(this.activity);
				FileCache.sdcard = false;
			}
			this.activity.shownonet();
			break;
		// This applies an index that has already been stored in currentIndex, so whatever sent 999
		// must update the index first.
		case 999:
			NavHomeActivity3.updateIndicator(this.activity, this.activity.currentIndex);
			NavHomeActivity3.getGallery(this.activity).setSelection(this.activity.currentIndex);
			break;
		}
		this.activity.endLoading();
	}
}
