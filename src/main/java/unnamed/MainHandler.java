/*
 * Handles two message codes on the handler's thread. 999 moves the banner gallery and its
 * indicator to the activity's currentIndex. -1 records in the file cache whether external storage
 * is mounted, then shows the no-network notice. endLoading runs for every message, whether or not
 * its code matches.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

/**
 * 处理广告栏切换与无网络提示
 * 
 */
public class MainHandler extends Handler {

    final NavHomeActivity2 activity;

    public MainHandler(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	/**定时器传递的数据存放在msg参数中*/
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.endLoading();
		switch (msg.what) {
		//如果更新Bannner
		case 999:{
			// Indicator and gallery are set from the same currentIndex, so they stay in step.
			NavHomeActivity2.updateIndicator(activity, activity.currentIndex);
			NavHomeActivity2.getAdGallery(activity).setSelection(activity.currentIndex);
			break;
		}
        case -1: {
            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                // A mounted state turns the SD card cache on; any other state turns it off.
                NavHomeActivity2.getFileCache(activity).sdcard = true;
            } else {
                // 不使用SD卡缓存
                NavHomeActivity2.getFileCache(activity).sdcard = false;
            }
            activity.shownonet();
            break;
        }
        }
		activity.endLoading();
	}
}
