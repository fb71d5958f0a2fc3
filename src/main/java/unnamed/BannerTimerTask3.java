/*
 * Runs on the Timer's own thread and writes the activity's index field directly; any reaction to
 * the new value comes only through message 999 sent to the activity's handler afterwards.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;

import java.util.TimerTask;

/**
 * Advances the current index cyclically and notifies the activity's handler.
 */
public class BannerTimerTask3 extends TimerTask {
	final NavHomeActivity9 activity;
	
	public BannerTimerTask3(NavHomeActivity9 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// Example: adCount 3 cycles the index 0, 1, 2, 0; adCount 0 or 1 keeps it at 0.
		if (activity.currentIndex >= activity.adCount-1) {
			activity.currentIndex= 0;
		}else {
			activity.currentIndex++;
		}
		NavHomeActivity9.getHandler(activity).sendEmptyMessage(999);
	}
	
}
