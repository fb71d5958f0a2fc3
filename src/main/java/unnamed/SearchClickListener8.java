/*
 * Ignores the clicked view and opens SearchActivity through the product list activity's
 * startOtherActivity, with no extras, so any view this is attached to leads to search.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener8 implements View.OnClickListener {
final NavHomeProductListActivity activity;
	
	public SearchClickListener8(NavHomeProductListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity.context, SearchActivity.class);
		activity.startOtherActivity(intent);
	}
}
