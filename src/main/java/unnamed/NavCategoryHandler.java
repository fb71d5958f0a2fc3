/*
 * Handler for the category activity that acts only on message -1, which the loader thread sends on
 * failure, by calling shownonet; message 1 falls through.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

public class NavCategoryHandler extends Handler {
	final NavCategoryActivity activity; 

	public NavCategoryHandler(NavCategoryActivity navCategoryActivity) {
		super();
		this.activity = navCategoryActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
			activity.shownonet();
			break;
		}
	}
}
