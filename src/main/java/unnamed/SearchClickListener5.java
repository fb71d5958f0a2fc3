/*
 * Click listener that opens SearchActivity through NavHomeActivity4.openActivity; the clicked view
 * is not read.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener5 implements View.OnClickListener {
	final NavHomeActivity4 activity;

	public SearchClickListener5(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onClick(View view) {
		NavHomeActivity4.openActivity(activity, SearchActivity.class);
	}

} // end of SearchClickListener5
