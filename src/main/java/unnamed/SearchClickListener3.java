/*
 * Click handler that opens the search screen through NavHomeActivity2.openActivity.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener3 implements View.OnClickListener {

    final NavHomeActivity2 activity;

    public SearchClickListener3(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
        NavHomeActivity2.openActivity(activity, SearchActivity.class);
    }
}
