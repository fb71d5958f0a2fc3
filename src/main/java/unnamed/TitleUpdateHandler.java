/*
 * Shows a DynamicInfo title in the activity's title view when message 1 arrives, which is the
 * message DynamicInfoTimerTask2 posts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

public class TitleUpdateHandler extends Handler {

	final NavHomeActivity4 activity;

	public TitleUpdateHandler(NavHomeActivity4 activity_p) {
		super();
		activity = activity_p;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
			if (dynamicInfo != null) {
				// The title is cut by TextUtil.truncate2 with 18 and ..., and the info is kept as
				// the view's tag so DynamicClickListener4 can read it on click.
				NavHomeActivity4.getTitleView(activity).setText(
						TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
				NavHomeActivity4.getTitleView(activity).setTag(dynamicInfo);
			}
			break;
		}
	}

} // end of TitleUpdateHandler
