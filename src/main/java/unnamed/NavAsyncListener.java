/*
 * Passes async results to the category activity: state 2 hands the result to handleCategoriesFor
 * and then ends loading, state 3 only ends loading, and any other state is ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class NavAsyncListener implements AsyncListener {
	
	final NavCategoryActivity activity;
	
	public NavAsyncListener(NavCategoryActivity navCategoryActivity) {
		activity = navCategoryActivity;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object result) {
		switch (state) {
		case 2:
			NavCategoryActivity.handleCategoriesFor(activity, result);
			activity.context.endLoading();
			break;
		case 3:
			activity.context.endLoading();
			break;
		}
	}
}
