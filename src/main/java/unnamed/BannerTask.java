/*
 * Timer tick that advances the activity's banner page index in a cycle and asks its image handler,
 * with message 999, to apply the change.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;

import java.util.TimerTask;

public class BannerTask extends TimerTask {
	final NavHomeActivity2 activity;

	public BannerTask(NavHomeActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Wraps to the first page. With pageCount 5, index 4 goes back to 0 and any other index
		// moves up by one.
		if (this.activity.currentIndex >= this.activity.pageCount - 1) {
			this.activity.currentIndex = 0;
		} else {
			this.activity.currentIndex += 1;
		}
		// The task runs on the timer's thread, so the view change is left to the handler.
		NavHomeActivity2.getImageHandler(this.activity).sendEmptyMessage(999);
	}
}
