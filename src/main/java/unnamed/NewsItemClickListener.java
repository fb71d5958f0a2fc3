/*
 * Loads the details of a tapped news entry through the activity's getAdvertiseDetail1, passing its
 * app id as a string and its app type.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;

public class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final NavHomeActivity activity ;

	public NewsItemClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * 处理选中新闻的事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the news adapter itself. Positions outside its count and null
		// items are ignored.
		if (position  >=0 && position < activity.homeNewsAdapter.getCount()) {
			Advertise  appAdvertise = (Advertise) activity.homeNewsAdapter.getItem(position);
			if (appAdvertise != null) {
				// 得到新闻详情
				activity.getAdvertiseDetail1(String.valueOf(appAdvertise.getAppId()), appAdvertise.getAppType());
			}
		}
	}
}
