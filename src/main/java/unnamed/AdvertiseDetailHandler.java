/*
 * Handler tied to an AdvertiseDetailActivity that, on any message, makes the activity's bottom and
 * root layouts visible; the message's what and contents are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

/**创建显示图片的界面的Handler*/
public class AdvertiseDetailHandler extends Handler {
    final AdvertiseDetailActivity activity;

    /**
     * Built without a Looper argument, so it delivers messages on the thread that created it, and
     * that thread must have a Looper.
     */
    public AdvertiseDetailHandler(AdvertiseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdvertiseDetailActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
        AdvertiseDetailActivity.getRootLayout(activity).setVisibility(View.VISIBLE);
    }
}
