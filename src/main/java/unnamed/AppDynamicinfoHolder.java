/*
 * Caches a chat_item_1 row's child views, found once when the row is inflated, so
 * AppDynamicinfoAdapter.getView can rebind a recycled row without new lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class AppDynamicinfoHolder {
	public ImageView userIcon;
	public TextView content;
	public TextView nickname;
	public TextView addTime;
	public TextView replyCount;
	ImageView productPic;
	public LinearLayout chatLayout;
	public LinearLayout shareLayout;
	public LinearLayout productLayout;
	final AppDynamicinfoAdapter adapter;

	AppDynamicinfoHolder(AppDynamicinfoAdapter adapter) {
		this.adapter = adapter;
	}
}
