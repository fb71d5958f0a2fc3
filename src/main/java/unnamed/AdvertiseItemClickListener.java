/*
 * Handles a tap on an advertisement. It reads the entry at that position from the activity's
 * advertises list and asks the activity to load its details, passing the app id as a string and
 * the app type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class AdvertiseItemClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity activity ;

	public AdvertiseItemClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 处理选中优惠活动的事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Nothing happens when the list is null or the entry at that position is null.
		if (activity.advertises != null) {
			// 得到指定的优惠活动
			Advertise appAdvertise = activity.advertises.get(position);
			if (appAdvertise != null) {
				activity.getAdvertiseDetail1(String.valueOf(appAdvertise.getAppId()), appAdvertise.getAppType());
			}
		}
	}
}
