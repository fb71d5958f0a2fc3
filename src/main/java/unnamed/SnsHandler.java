/*
 * Handles message 1, the code SnsRotateTask sends. It shows the DynamicInfo title in the
 * activity's home_sns_content view, truncated by TextUtil.truncate2 with 18 and "...", and stores
 * the item as that view's tag for SnsClickListener. Other message codes and null items are
 * ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

public class SnsHandler extends Handler {
	final NavHomeActivity activity ;

	public SnsHandler(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 更新显示TextView 内容
			DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
			if (dynamicInfo != null) {
				activity.home_sns_content.setText(TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
				// 在这里记录动态指针
				activity.home_sns_content.setTag(dynamicInfo);
			}
			break;
		default:
			break;
		}
	}

}
