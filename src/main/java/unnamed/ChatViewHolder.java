/*
 * Holds the child views of a chat_item_2 row built by MultiTypeDynamicAdapter, and that adapter is
 * stored in the row tag for rebinding the row.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 分享 (appType="chat")
 * 
 */
class ChatViewHolder {
	ImageView userIcon;
	ImageView productPic;
	TextView nickname;
	TextView addTime;
	TextView content;
	TextView replyCount;
	LinearLayout detailLayout;
	LinearLayout productLayout;
	FrameLayout userIconLayout;
	final MultiTypeDynamicAdapter adapter;
	
	ChatViewHolder(MultiTypeDynamicAdapter adapter){
		this.adapter = adapter;
	}
	
}
