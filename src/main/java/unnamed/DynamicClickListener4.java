/*
 * Opens SnsActivity for the item held by the clicked view, passing that item's app type under the
 * Constants.dynamicType extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicClickListener4 implements View.OnClickListener {
	final NavHomeActivity4 activity;

	public DynamicClickListener4(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onClick(View view) {
		// Expects a DynamicInfo in the view's tag, the kind TitleUpdateHandler stores on the title
		// view; a view with no tag does nothing.
		DynamicInfo dynamicInfo = (DynamicInfo) view.getTag();
		if (dynamicInfo != null) {
			String appType = dynamicInfo.getAppType();
			(activity).startOtherActivity(
					new Intent(activity.getContext(), SnsActivity.class).putExtra(
							Constants.dynamicType, appType));
		}
	}

} // end of DynamicClickListener4
