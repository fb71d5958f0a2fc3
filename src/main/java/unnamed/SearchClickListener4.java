/*
 * Click listener that opens SearchActivity through the activity's openActivity helper.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener4 implements View.OnClickListener {
	final NavHomeActivity3 activity;

	public SearchClickListener4(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NavHomeActivity3.openActivity(this.activity, SearchActivity.class);
	}
}
