/*
 * Handles load results by message code. Code 999 restores the indicator and the gallery selection
 * from currentIndex. Code -1 records whether external storage is mounted in the image cache, then
 * shows the no-network state. Every message, including unknown codes, ends the loading state.
 */
package unnamed;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;

public class LoadHandler extends Handler {
    final NavHomeActivity9 activity;

    public LoadHandler(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.endLoading();
        switch (msg.what) {
            case 999:
                NavHomeActivity9.updateIndicator(activity, activity.currentIndex);
                NavHomeActivity9.getAdGallery(activity).setSelection(activity.currentIndex);
                break;
            case -1:
                // The sdcard flag is refreshed from the current storage state on every -1 message,
                // so a card mounted or removed since the last message is picked up.
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    NavHomeActivity9.getImageCache(activity).sdcard = true;
                } else {
                    NavHomeActivity9.getImageCache(activity).sdcard = false;
                }
                activity.shownonet();
                break;
            default:
                break;
        }
        activity.endLoading();
    }
}
