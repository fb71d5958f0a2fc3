/*
 * Timer tick that advances the activity's current ad index and, when a gallery exists, sends
 * message 999 to the activity's handler.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;

import java.util.TimerTask;

public class AutoScrollTask extends TimerTask {

	final NavHomeActivity4 activity;

	public AutoScrollTask(NavHomeActivity4 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// With advertiseCount 3 the index runs 0, 1, 2, 0. A count of 0 or 1 keeps it at 0.
		if (activity.currentIndex >= (activity.advertiseCount - 1)) {
			activity.currentIndex = 0;
		} else {
			++activity.currentIndex;
		}
		if (NavHomeActivity4.getGallery(activity) != null) {
			NavHomeActivity4.getHandler(activity).sendEmptyMessage(999);
		}
	}

}
