/*
 * Relays async completion to a BugReportActivity. State 2 forwards the unpacked result and then
 * ends loading; state 3 only ends loading and forwards nothing.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class BugReportDataListener implements AsyncListener {
	
	final BugReportActivity activity;
	
	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		switch (state) {
			case 2:
				BugReportActivity.forwardResult(activity,unpacker);
				activity.endLoading();		
				break;
			case 3:
				activity.endLoading();
				break;
		}
	}

	public BugReportDataListener(BugReportActivity activity) {
		super();
		this.activity = activity;
	}

}
