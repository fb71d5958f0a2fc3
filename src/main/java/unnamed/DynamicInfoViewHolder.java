/*
 * Caches the views of a my_dynamic_item row so DynamicInfoAdapter can rebind it without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class DynamicInfoViewHolder {
	public ImageView userIcon;
	public TextView nickname;
	public TextView content;
	public TextView addTime;
	public RatingBar ratingBar;
	public TextView productName;
	public TextView detailLink;
	final DynamicInfoAdapter adapter;

	DynamicInfoViewHolder(DynamicInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
