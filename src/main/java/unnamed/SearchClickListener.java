/*
 * Click handler that opens SearchActivity through the activity's startOtherActivity, whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener implements View.OnClickListener {

	final NavHomeActivity activity ;

	public SearchClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 得到搜索页面的事件
		activity.startOtherActivity(SearchActivity.class);
		
	}
}
