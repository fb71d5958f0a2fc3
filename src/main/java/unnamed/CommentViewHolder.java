/*
 * Holds a chat_item_3 comment row's views for MultiTypeDynamicAdapter, including the StarBar that
 * shows the item's score, plus a reference to that adapter.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;

/**
 * 评论
 *
 */
class CommentViewHolder {
	ImageView userIcon;
	ImageView productPic;
	TextView content;
	TextView nickname;
	TextView addTime;
	TextView replyCount;
	LinearLayout detailLayout;
	LinearLayout productLayout;
	FrameLayout userIconLayout;
	StarBar scoreBar;
	final MultiTypeDynamicAdapter adapter;

	CommentViewHolder(MultiTypeDynamicAdapter adapter) {
		this.adapter = adapter;
	}

}
