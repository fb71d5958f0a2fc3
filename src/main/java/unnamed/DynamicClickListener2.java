/*
 * Opens the social activity when a view tagged with a DynamicInfo is tapped; a view with no tag
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicClickListener2 implements View.OnClickListener {

    final NavHomeActivity2 activity;

    public DynamicClickListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		Object object = v.getTag();
		if(object != null){
			// The tag must be a DynamicInfo; any other tag type throws ClassCastException here.
			DynamicInfo info = (DynamicInfo) object;
			String type = info.getAppType();
            NavHomeActivity2.openOtherActivity(activity, SnsActivity.class);
            // 各类型动态目前都打开同一页面
            if ("chat".equals(type) || "share".equals(type) || !"comment".equals(type)) {
            }
		}
	}
}
