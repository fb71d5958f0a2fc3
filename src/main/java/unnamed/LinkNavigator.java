/*
 * Opens a detail screen by type: advertiseinfo goes to the activity's openAdvertise, and
 * productinfo goes to ProductInfoActivity. Any other type opens nothing. type must be non-null,
 * because equals is called on it.
 */
package unnamed;

import android.content.Intent;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class LinkNavigator{
	
	final NavHomeActivity5 activity;

	public LinkNavigator(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	public void openDetailByType(String id, String title, String type) {
		if (type.equals("advertiseinfo")) {
			NavHomeActivity5.openAdvertise(activity, id, title);
		} else if (type.equals("productinfo")) {
			
			Intent intent = ProductInfoActivity.createIntent(activity.context, id);
			activity.startOtherActivity(intent);
		}
	}
}
