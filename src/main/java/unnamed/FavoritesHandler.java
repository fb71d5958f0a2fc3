/*
 * Dispatches Favorites messages on the handler's thread, ending loading first for every message.
 * Message 5 forwards a URL, 7 finishes the activity after two seconds, and 6 toasts the outcome of
 * a cancel request.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.favorites.Favorites;

public class FavoritesHandler extends Handler {
	
	final Favorites favorites;

	public FavoritesHandler(Favorites f) {
		super();
		this.favorites = f;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//把任务终端
		favorites.endLoading();
		switch (msg.what) {
		case 5:
			String url = (String) msg.obj;
			Favorites.forwardTask(favorites,url);
			return;
		case 7:
			// FinishActivityRunnable is posted to this same handler, so it runs on this handler's
			// thread after 2000 ms.
			postDelayed(new FinishActivityRunnable(this), 2000);
			return;
		case 6:
			boolean ret = Boolean.valueOf(msg.obj.toString());
			if(ret) {
				favorites.toastshow(favorites.getString(R.string.something_submitted));
			} else {
				favorites.toastshow(favorites.getString(R.string.something_is_not_submit));
			}
			return;
		}
	}

}
