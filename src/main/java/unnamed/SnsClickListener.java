/*
 * Opens CircleActivity when the clicked view has a tag. SnsHandler sets that tag to the
 * DynamicInfo being shown.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class SnsClickListener implements View.OnClickListener {

	final NavHomeActivity activity ;

	public SnsClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if (tag != null) {
			// The tag must be a DynamicInfo, or this cast throws ClassCastException.
			DynamicInfo dynamicInfo = (DynamicInfo)tag;
			String appType = dynamicInfo.getAppType();
			
			Intent intent = new Intent(activity.getContext(), CircleActivity.class);
			activity.startOtherActivity(intent);
			
		}
		
	}
}
