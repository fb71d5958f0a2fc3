/*
 * Refreshes the category cache off the main thread, then posts the current category's
 * subcategories to the activity's handler as message 1, or sends -1 if anything throws.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavCategoryActivity;

public class CategoryLoaderThread extends Thread {
	final NavCategoryActivity activity;

	public CategoryLoaderThread(NavCategoryActivity navCategoryActivity) {
		super();
		activity = navCategoryActivity;
	}

	@Override
	public void run() {
		try {
			ShopCache.refreshCats();
			Message msg = activity.handler.obtainMessage(1, ShopCache.getSubCats(NavCategoryActivity.getCatId(activity)));
			activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(-1);
		}
	}
}
