/*
 * Timer task that cycles through a list of dynamic items, posting one per tick to the activity's
 * main handler as a what-1 message. The list can be swapped with setDynamics, and the running
 * index is wrapped on each tick.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicTickerTask2 extends TimerTask {
	/**
	 * Index of the next item to show. It is only wrapped when run reads it, so it may briefly
	 * point past the end.
	 */
	private int index = 0;
	private List<DynamicInfo> dynamics;
	final NavHomeActivity3 activity;

	public DynamicTickerTask2(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	private void showDynamic(DynamicInfo info) {
		if (info != null) {
			// The message goes through the handler so that the view is updated on that handler's
			// thread rather than on the timer thread.
			Message msg = NavHomeActivity3.getMainHandler(this.activity).obtainMessage(1, info);
			NavHomeActivity3.getMainHandler(this.activity).sendMessage(msg);
		}
	}

	/**
	 * Replacing the list keeps the current index. If the new list is shorter, the next run wraps
	 * the index to 0.
	 */
	public void setDynamics(List<DynamicInfo> dynamics) {
		this.dynamics = dynamics;
	}

	@Override
	public void run() {

		if (this.dynamics != null && !this.dynamics.isEmpty()) {
			// With three items the ticks show 0, 1, 2, then the index of 3 wraps to 0. A null or
			// empty list makes a tick do nothing.
			if (this.index < 0) {
				this.index = 0;
			} else if (this.index >= this.dynamics.size()) {
				this.index = 0;
			}

			DynamicInfo di = (DynamicInfo) this.dynamics.get(this.index);
			showDynamic(di);
			this.index += 1;
		}
	}
}
