/*
 * Refreshes ShopCache off the UI thread, then sends the sub-categories of the activity's selected
 * cid to the activity's handler as message 1, or empty message -1 if any exception is thrown.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;

public class CategoryLoadThread extends Thread {
	final NavMainCategoryActivity activity;

	public CategoryLoadThread(NavMainCategoryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ShopCache.refreshCats();
			Message message = activity.handler.obtainMessage(1, ShopCache.getSubCats(NavMainCategoryActivity.getSelectedCid(activity)));
			activity.handler.sendMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-1);
		}
	}
	
}
