/*
 * Relays async data state changes to an AboutDianShangActivity. State 2 passes the unpacked
 * payload to forwardResult, state 3 passes it to forwardIgnored, and both then call endLoading.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class AboutDianShangListener implements AsyncListener {
	
	final AboutDianShangActivity activity;
	
	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		// Any other state does nothing, so endLoading is not called for it.
		switch (state) {
			case 2:
				AboutDianShangActivity.forwardResult(activity,unpacker);
				activity.endLoading();		
				break;
			case 3:
				AboutDianShangActivity.forwardIgnored(activity,unpacker);
				activity.endLoading();
				break;
		}
	}

	public AboutDianShangListener(AboutDianShangActivity activity) {
		super();
		this.activity = activity;
	}

}
