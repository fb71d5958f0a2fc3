/*
 * Relays async data state changes to an AboutUsActivity. State 2 passes the payload to
 * forwardResult, state 3 passes it to forwardIgnored, and both then end loading.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutUsActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class AboutUsListener implements AsyncListener {
	
	final AboutUsActivity activity;
	
	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		// States other than 2 and 3 are ignored and leave loading untouched.
		switch (state) {
			case 2:
				AboutUsActivity.forwardResult(activity,unpacker);
				activity.endLoading();		
				break;
			case 3:
				AboutUsActivity.forwardIgnored(activity,unpacker);
				activity.endLoading();
				break;
		}
	}

	public AboutUsListener(AboutUsActivity activity) {
		super();
		this.activity = activity;
	}

}
