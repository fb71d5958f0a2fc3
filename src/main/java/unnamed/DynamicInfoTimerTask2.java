/*
 * Rotates through a list of DynamicInfo on each Timer tick. The current item is posted to the
 * activity's main handler as message 1, with the item as the message object.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class DynamicInfoTimerTask2 extends TimerTask {
	final NavHomeActivity4 activity;
	/**
	 * Next position to show; it keeps counting across calls to setInfos.
	 */
	private int index = 0;
	private List<DynamicInfo> infos;

	public DynamicInfoTimerTask2(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	private void showInfo(DynamicInfo info) {
		if (info != null) {
			Message msg = NavHomeActivity4.getMainHandler(activity).obtainMessage(1, info);
			NavHomeActivity4.getMainHandler(activity).sendMessage(msg);
		}
	} // showInfo()

	public void setInfos(List<DynamicInfo> infos) {
		this.infos = infos;
	}

	public void run() {

		if (infos != null && !infos.isEmpty()) {
			// Restarts at 0 once the index runs past the list, as happens after a shorter list is
			// set; with 3 items, successive runs show 0, 1, 2, 0.
			if (index < 0) {
				index = 0;
			} else if (index >= infos.size()) {
				index = 0;
			}
			showInfo(infos.get(index));
			index++;
		}

	} // end of run()

} // end of DynamicInfoTimerTask2
