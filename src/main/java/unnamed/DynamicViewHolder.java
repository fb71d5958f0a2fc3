/*
 * Caches the child views of one dyindex_item row so DynamicInfoAdapter2.getView finds them once
 * per inflated row and reuses them through the row's tag; owner records the adapter that built the
 * holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;

class DynamicViewHolder {
	public ImageView picView;
	public TextView contentView;
	public TextView addTimeView;
	public TextView likeCountView;
	public TextView shareCountView;
	public TextView productNameView;
	public RelativeLayout infoRow;
	
	//以下为显示评分
	public TextView replyCountView;
	public LinearLayout ratingContainer;
	public StarBar scoreBar;
	
	//以下为底部按钮
	public LinearLayout footerRow;
	public RelativeLayout productButton;
	public RelativeLayout commentButton;
	
	final DynamicInfoAdapter2 owner;
	
	DynamicViewHolder(DynamicInfoAdapter2 adapter){
		owner = adapter;
	}
}
