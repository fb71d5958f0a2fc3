/*
 * Handles startup results, and every message hides the loading indicator. Code -1 records in the
 * file cache's sdcard flag whether external storage is mounted, then shows the no-network notice.
 * Code 999 shows the last selected ad image again and moves the gallery to it.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.ixrivan.cache.FileCache;

public class StartupHandler extends Handler {

	final NavHomeActivity activity ;

	public StartupHandler(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
		case -1:
			// 提示网络错误
			String state = Environment.getExternalStorageState();
			// Any state other than mounted, including read-only, sets the flag to false.
			if (state.equals(Environment.MEDIA_MOUNTED)) { // 已经挂载
				activity.fc.sdcard = true;
			} else {
				activity.fc.sdcard = false;
			}
				activity.shownonet();
			break;
		case 999:
			activity.change2(activity.preSelImgIndex);
			// 即时显示广告图片
			activity.gallery_adcontainer.setSelection(activity.preSelImgIndex);
			break;
		}
		activity.endLoading();
		
	}
}
