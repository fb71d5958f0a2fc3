/*
 * On each Timer tick, advances the banner index and asks the activity's handler, with message 999,
 * to show that banner.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

import java.util.TimerTask;

public class BannerTimerTask2 extends TimerTask {

	final NavHomeActivity3 activity;

	public BannerTimerTask2(NavHomeActivity3 activity_p) {
		activity = activity_p;
	}

	public void run() {
		// Wraps after the last banner: with advertiseCount 3 the index goes 0, 1, 2, 0.
		if (activity.currentIndex >= (activity.advertiseCount - 1)) {
			activity.currentIndex = 0;
		} else {
			activity.currentIndex++;
		}
		if (NavHomeActivity3.getGallery(activity) != null) {
			NavHomeActivity3.getHandler(activity).sendEmptyMessage(999);
		}
	}
} // end of BannerTimerTask2
