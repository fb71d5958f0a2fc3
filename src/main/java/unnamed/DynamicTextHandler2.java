/*
 * Receives ticker messages on its handler thread and writes the carried DynamicInfo into the
 * activity's title view.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

public class DynamicTextHandler2 extends Handler {
	final NavHomeActivity3 activity;

	public DynamicTextHandler2(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only what == 1 carries a DynamicInfo. Every other message code is ignored.
		switch (msg.what) {
		case 1:
			Object object = msg.obj;
			DynamicInfo di = (DynamicInfo) object;
			if (di != null) {
				// The title is shortened with TextUtil.truncate2 using a limit of 18 and a "..."
				// suffix.
				NavHomeActivity3.getTitleView(this.activity).setText(TextUtil.truncate2(di.getAppTitle(), 18, "..."));
				// Tagging the view with the item lets a click listener find which entry is on
				// screen.
				NavHomeActivity3.getTitleView(this.activity).setTag(di);
			}
			break;
		}
	}
}
