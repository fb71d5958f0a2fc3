/*
 * Shows the user dynamic carried by a message with what 1 in the activity's more text view,
 * truncated by TextUtil.truncate2 with a limit of 18 and an ellipsis. It also stores the item as
 * the view's tag for a click handler to read. Messages with other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

/**
 * 显示首页用户动态信息
 *
 */
public class DynamicHandler extends Handler {

    final NavHomeActivity2 activity;

    public DynamicHandler(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1 :{
				DynamicInfo info = (DynamicInfo) msg.obj;
				// A null obj leaves the text and the tag as they were.
				if(info != null) {
					NavHomeActivity2.getMoreTextView(activity).setText(TextUtil.truncate2(info.getAppTitle(), 18, "..."));
					NavHomeActivity2.getMoreTextView(activity).setTag(info);
				}
				break;
			}
			default:
				break;
		}
	}

}
