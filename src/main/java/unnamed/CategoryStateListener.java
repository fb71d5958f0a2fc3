/*
 * AsyncData listener for the category activity. State 2 first hands newValue to handleResult;
 * states 2 and 3 then call stopTopLoading when isCacheShown is true and otherwise the context's
 * endLoading, and state 3 also calls endLoading before that check. Other states do nothing.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class CategoryStateListener implements AsyncListener {
	final NavMainCategoryActivity activity;

	public CategoryStateListener(NavMainCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStateChange(AsyncData data, int state,
			Object newValue) {
		switch (state) {
		case 2:
    		NavMainCategoryActivity.handleResult(activity, newValue);
    		if (NavMainCategoryActivity.isCacheShown(activity)) {activity.stopTopLoading();}else {activity.context.endLoading();}
			break;
		case 3:
			activity.context.endLoading();
			if (NavMainCategoryActivity.isCacheShown(activity)) {activity.stopTopLoading();}else {activity.context.endLoading();}
			break;
		default:
			break;
		}
	}
}
