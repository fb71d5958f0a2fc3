/*
 * Keeps the view references for one row. ShareDynamicAdapter.getView fills it when a row is first
 * inflated and stores it as the row's tag, so later binds skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShareDynamicHolder {
	final ShareDynamicAdapter adapter;
	ImageView productPic;
	TextView titleView;
	TextView content;
	TextView nickname;
	TextView addTime;
	TextView replyCount;
	LinearLayout detailLayout;
	LinearLayout replyLayout;
	LinearLayout productLayout;
	ImageView userIcon;

	ShareDynamicHolder(ShareDynamicAdapter dynamicinfoAdapter) {
		super();
		adapter = dynamicinfoAdapter;
	}
}
