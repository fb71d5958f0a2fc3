/*
 * Binds AppDynamicinfo items into dyindex_item list rows. A freshly inflated row has its child
 * views looked up once into a DynamicViewHolder kept as the view's tag, so recycled rows skip the
 * lookups. Every bind then fills the text, star score, time and image and attaches new product and
 * comment click listeners for that item. The list, inflater and mContext come from the
 * ArrayAdapter superclass, while the context field here is the one the click listeners read to
 * start activities.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class DynamicInfoAdapter2 extends ArrayAdapter<AppDynamicinfo> {

	/**
	 * Read by ProductOpenClickListener and CommentOpenClickListener, which cast it to the hosting
	 * activity type, so clicks work only when this context is that activity.
	 */
	Context context;
	private ImageLoader imageLoader;

	public DynamicInfoAdapter2(Context context) {
		super(context);
		this.context = context;
		this.imageLoader =  ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions and items without an app id both give -1; otherwise the Integer
		// id is unboxed and widened to long, e.g. 42 becomes 42L.
		if (position >= 0 && position < list.size()) {
			AppDynamicinfo pi = list.get(position);
			Integer iid = pi.getAppId();
			if (iid == null) {
				return -1;
			} else {
				return iid-0;
			}
		}
		return -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only a fresh inflate builds a holder; a recycled convertView already carries one in its
		// tag, which the next lines read in both cases.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dyindex_item, null);

			DynamicViewHolder holder = new DynamicViewHolder(this);
			holder.picView = (ImageView) convertView
					.findViewById(R.id.dyIndexItem_PriductImg);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_Content);
				
			holder.addTimeView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_CommentShareTime);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_LikeCount);
			holder.shareCountView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_ShareCount);
			holder.productNameView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_PriductTitle);
			holder.infoRow = (RelativeLayout)convertView.findViewById(R.id.dyIndexItem_InfoRow);
			
			//以下为评分用
			holder.replyCountView = (TextView) convertView
					.findViewById(R.id.dyIndexItem_ReplyCount);
			
			holder.ratingContainer = (LinearLayout) convertView
					.findViewById(R.id.dyIndexItem_Rating);
			
			holder.scoreBar = (StarBar)convertView.findViewById(R.id.dyIndexItem_PriductRatingBar);
			
			//以下为底部按钮
			holder.footerRow = (LinearLayout)convertView.findViewById(R.id.dyIndexItem_FooterRow);
			holder.productButton = (RelativeLayout) convertView.findViewById(R.id.dyIndexItem_ProductButton);
			holder.commentButton = (RelativeLayout) convertView.findViewById(R.id.dyIndexItem_ReplyRow);
					
			convertView.setTag(holder);
		}

		final DynamicViewHolder holder = (DynamicViewHolder) convertView.getTag();
			
		final AppDynamicinfo di = list.get(position);
		
		// New listeners are created on every bind, so a recycled row opens the item now at this
		// position rather than the one it showed before.
		ProductOpenClickListener productOpenListener = new ProductOpenClickListener(this, di);
		CommentOpenClickListener commentOpenListener = new CommentOpenClickListener(this, di);
		
		holder.contentView.setText(di.getAppContent());
		holder.productNameView.setText(di.getAppProductname());
		holder.replyCountView.setText(String.valueOf(di.getAppReplytimes()));
		
		String avatarUrl = di.getAppProductpic();
		Integer scoreValue = di.getScore();
		// A null score draws the five-star bar with zero stars.
		if(scoreValue != null && !scoreValue.equals("null")){			
			holder.scoreBar.setup(R.drawable.star_dynamic, 5, (float)(scoreValue+0));
		} else {
			holder.scoreBar.setup(R.drawable.star_dynamic, 5, 0f);
		}
		
		// With AppSettings.noImg set, no image load starts and the image view keeps whatever it
		// already shows.
		if (!AppSettings.noImg) {
			imageLoader.displayImage(avatarUrl, holder.picView, ImageLoaderHelper.defaultOptions);
		}
		
		
		String content = di.getAppContent();
		
		holder.contentView.setText(content);
		
		String appAddtime = di.getAppAddtime();
		
		// Null or empty times skip DateUtils.formatTime and are set on the view unchanged.
		if(appAddtime != null && !appAddtime.equals("")){
			appAddtime = DateUtils.formatTime(appAddtime);
		}
		
		holder.addTimeView.setText(appAddtime);
		
		holder.commentButton.setOnClickListener(commentOpenListener);
		holder.productButton.setOnClickListener(productOpenListener);

		return convertView;
	}
	
	

}
