/*
 * Holds a share_item row's views, built and rebound by MultiTypeDynamicAdapter for items of type
 * "share", plus that adapter.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 精品爆料
 * 
 */
class ShareViewHolder {
	ImageView userIcon;
	ImageView productPic;
	TextView content;
	TextView nickname;
	TextView addTime;
	TextView replyCount;
	LinearLayout detailLayout;
	LinearLayout productLayout;
	FrameLayout userIconLayout;
	final MultiTypeDynamicAdapter adapter;
	
	ShareViewHolder(MultiTypeDynamicAdapter adapter){
		this.adapter =adapter;
	}
}
