/*
 * Click handler that opens SearchActivity through the activity's launchActivity, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener6 implements View.OnClickListener {
	final NavHomeActivity5 activity;
	public SearchClickListener6(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	public void onClick(View v) {
		NavHomeActivity5.launchActivity(activity, SearchActivity.class);
	}
}
