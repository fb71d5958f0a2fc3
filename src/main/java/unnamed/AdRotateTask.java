/*
 * Timer task that moves the activity's ad index forward in a loop, then signals the activity's
 * handler.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

import java.util.TimerTask;

public class AdRotateTask extends TimerTask {
    public AdRotateTask(NavHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With ad_count 3 the index runs 0, 1, 2, 0; with ad_count 0 or 1 it stays at 0.
        if (activity.preSelImgIndex >= activity.ad_count - 1) {
            activity.preSelImgIndex = 0;
        } else {
            activity.preSelImgIndex++;
        }
        activity.handler.sendEmptyMessage(999);
    }

    final NavHomeActivity activity;
}
