/*
 * Handler for the category activity that acts on a single message code: -1, the code
 * CategoryLoadThread sends on failure, calls the activity's shownonet, and every other code,
 * including 1, is ignored here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

public class CategoryHandler extends Handler {
	final NavMainCategoryActivity activity;

	public CategoryHandler(NavMainCategoryActivity activity) {
		// The no-argument Handler constructor binds to the Looper of the thread that constructs
		// it.
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
			switch (msg.what) {
			case -1:
				activity.shownonet();
				break;

			default:
				break;
			}
	}
}
