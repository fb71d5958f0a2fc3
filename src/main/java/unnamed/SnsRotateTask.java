/*
 * Timer task that, on each run, sends the next DynamicInfo in its list to the activity's mHandler
 * as message 1, and goes back to the first item after the last.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

import java.util.List;
import java.util.TimerTask;

public class SnsRotateTask extends TimerTask {
	final NavHomeActivity activity ;
	private int index = 0;
	
	private List<DynamicInfo> dynamicInfos;

	public SnsRotateTask(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * A null item sends nothing, but run still moves the index past it.
	 */
	private void sendInfo(DynamicInfo dynamicInfo) {
		if (dynamicInfo != null) {
			Message message = activity.mHandler.obtainMessage(1, dynamicInfo);
			activity.mHandler.sendMessage(message);
		}
	}

	public void setInfos(List<DynamicInfo> dynamicInfos) {
		this.dynamicInfos = dynamicInfos;
	}

	@Override
	public void run() {
		// Nothing is sent until setInfos supplies a non-empty list. The index is checked before it
		// is used, so a list that shrank between runs restarts at 0. With three items, the runs
		// send 0, 1, 2, 0.
		if (this.dynamicInfos != null && !this.dynamicInfos.isEmpty()) {
			if (index < 0) {
				index = 0;
			} else if (index >= this.dynamicInfos.size()) {
				index = 0;
			}
			sendInfo(this.dynamicInfos.get(index));
			index += 1;
		}
	}
}
