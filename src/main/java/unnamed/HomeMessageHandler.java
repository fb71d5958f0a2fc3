package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

/**
 * Handler on the home activity that runs the UI work for messages posted from elsewhere. Every
 * message closes the loading state, both before and after the switch.
 */
public class HomeMessageHandler extends Handler {
    public HomeMessageHandler(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.endLoading();
        switch (msg.what) {
            case -1:
                // Code -1 records in the file cache whether external storage is mounted, then
                // shows the no-network view.
                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    //有挂载， 使用 SD 卡
                    NavHomeActivity10.getFileCache(activity).sdcard = true;
                }else {//使用内部存储
                    NavHomeActivity10.getFileCache(activity).sdcard = false;
                }

                activity.shownonet();
                break;
            case 999:
                // Code 999 moves the indicator and the gallery to currentIndex. Other codes only
                // close loading.
                NavHomeActivity10.updateIndicator(activity, activity.currentIndex);
                NavHomeActivity10.getAdGallery(activity).setSelection(activity.currentIndex);
                break;

        }
        activity.endLoading();
    }

    final NavHomeActivity10 activity;
}
