/*
 * Shows a list of reply entries in chat_item_reply rows, reusing rows through a ReplyViewHolder in
 * the view tag. Each bind sets the reply's nickname, time and text and loads the replier's avatar
 * through the shared ImageLoader unless AppSettings.noImg is set.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.DynamicreplayInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 回复Adapter
 * 
 * 
 */
public class ReplyAdapter extends BaseAdapter {

	private Context context; // 运行上下文

	private ImageLoader imageLoader;
	/**
	 * An untyped list whose elements are cast to DynamicreplayInfo when bound, so every element
	 * must be of that type.
	 */
	private List replies;
	
	private LayoutInflater inflater;

	public ReplyAdapter(Context context,List replies) { 
		this.context = context;
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		this.replies = replies;
		this.inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count comes straight from the list, so replies must not be null.
		return replies.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Child views are looked up only for a newly inflated row; recycled rows reuse the tagged
		// holder.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.chat_item_reply, null);
			ReplyViewHolder rvh = new ReplyViewHolder(this);
			rvh.userIcon = (ImageView)convertView.findViewById(R.id.user_icon2);
			rvh.content = (TextView)convertView.findViewById(R.id.cl_content);
			rvh.addTime = (TextView)convertView.findViewById(R.id.add_time);
			rvh.nickname = (TextView)convertView.findViewById(R.id.nick_name);
			convertView.setTag(rvh);
		}
		ReplyViewHolder rvh = (ReplyViewHolder)convertView.getTag();
		
		DynamicreplayInfo dri = (DynamicreplayInfo)replies.get(position);
		
		rvh.nickname.setText(dri.getAppReplyusernick());
		rvh.addTime.setText(dri.getAppAddtime());
		rvh.content.setText(dri.getAppReplycontent());
		
		// When images are disabled, no avatar load is started for the row.
		if (!AppSettings.noImg) {
			// 加载用户头像
			imageLoader.displayImage(dri.getAppReplyusericon(),
					rvh.userIcon, ImageLoaderHelper.defaultOptions);
		}
		
		return convertView;
	}
}
