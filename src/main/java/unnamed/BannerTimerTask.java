/*
 * On each timer tick, advances the activity's banner index with wraparound and posts message 999
 * to its image handler, which carries out the switch on that handler's thread.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

import java.util.TimerTask;

/**
 * 用于触发Banner广告栏的切换任务（定时任务）
 *
 */
public class BannerTimerTask extends TimerTask {

    final NavHomeActivity10 activity;

    public BannerTimerTask(NavHomeActivity10 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a pageCount of 3, successive ticks give 1, 2, 0, 1.
        if (activity.currentIndex >= activity.pageCount - 1) {
        	activity.currentIndex = 0;
        } else {
        	activity.currentIndex++;
        }
        // 发送一条空消息通知切换
        NavHomeActivity10.getImageHandler(activity).sendEmptyMessage(999);
    }
}
