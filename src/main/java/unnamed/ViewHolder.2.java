package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Child views of one list row, looked up once at inflation and kept as the row view's tag.
 */
class ViewHolder {
	final DynamicinfoAdapter adapter;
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

	ViewHolder(DynamicinfoAdapter dynamicinfoAdapter) {
		super();
		adapter = dynamicinfoAdapter;
	}
}
