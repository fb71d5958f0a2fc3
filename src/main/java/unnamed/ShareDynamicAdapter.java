/*
 * Binds each AppDynamicinfo on the share page into a row inflated from dynamicinfo_listview_blank.
 * The row's views are cached in a ShareDynamicHolder kept as the row tag. Avatar and product
 * images load through one ImageLoader unless AppSettings.noImg is set. Each bind adds new click
 * listeners for the detail, reply and product areas, and these reach the hosting activity through
 * the activity field.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的分享页面动态条目适配器类<br />
 * 
 */
public class ShareDynamicAdapter extends
		com.nordalia.widget.ArrayAdapter<AppDynamicinfo> {
	/**
	 * Taken once from ImageLoaderHelper in the constructor.
	 */
	private ImageLoader imageLoader;
	/**
	 * Package-visible so the click listeners built in getView can reach the hosting activity.
	 */
	final MyShareActivity activity;

	public ShareDynamicAdapter(MyShareActivity activity, Context context) {
		super(context);
		this.activity = activity;
		this.imageLoader = ImageLoaderHelper.getImageLoader(context);
	}

	public long getItemId(int position) {
		// A position out of range and an item with no app ID both give -1.
		if (position < 0 || position >= list.size()) {
			return -1;
		}

		Integer id = list.get(position).getAppId();
		if (id != null) {
			return id;
		}

		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Only new rows are inflated and have their views looked up; a reused row takes its holder
		// from the tag.
		if (convertView == null) {
			convertView = activity.getInflater().inflate(
					R.layout.dynamicinfo_listview_blank, null);
			ShareDynamicHolder holder = new ShareDynamicHolder(this);
			holder.productPic = (ImageView) convertView
					.findViewById(R.id.productPic);
			holder.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.detailLayout);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.addTime = (TextView) convertView.findViewById(R.id.addTime);
			holder.userIcon = (ImageView) convertView
					.findViewById(R.id.userIcon);

			holder.nickname = (TextView) convertView
					.findViewById(R.id.nickname);
			holder.replyCount = (TextView) convertView
					.findViewById(R.id.replyCount);
			holder.replyLayout = (LinearLayout) convertView
					.findViewById(R.id.replyLayout);
			holder.productLayout = (LinearLayout) convertView
					.findViewById(R.id.productLayout);
			convertView.setTag(holder);
		}

		ShareDynamicHolder holder = (ShareDynamicHolder) convertView.getTag();
		AppDynamicinfo visitor = list.get(position);

		String icon = visitor.getAppClientusericon();
		// With no avatar, or in no-image mode, any pending load for this reused ImageView is
		// cancelled before default_icon is set, so an earlier row's avatar cannot land on it
		// later.
		if (icon != null && !AppSettings.noImg) {
			DisplayImageOptions options = ImageLoaderHelper
					.createSizedOptions(R.drawable.default_icon, -1, 120 * 120);
			imageLoader.displayImage(icon, holder.userIcon, options);
		} else {
			imageLoader.cancelDisplayTask(holder.userIcon);
			holder.userIcon.setImageResource(R.drawable.default_icon);
		}

		String productPic = visitor.getAppProductpic();
		// The product area is hidden only when the URL is null; an empty string still shows it.
		if (productPic == null) {
			holder.productLayout.setVisibility(View.GONE);
		} else {
			holder.productLayout.setVisibility(View.VISIBLE);
		}

		// Also runs when productPic is null; the product area is hidden then.
		if (!AppSettings.noImg) {
			imageLoader.displayImage(productPic, holder.productPic,
					ImageLoaderHelper.defaultOptions);
		}

		holder.content.setText(visitor.getAppContent());
		holder.addTime.setText(visitor.getAppAddtime());
		holder.nickname.setText(visitor.getAppClientusernickname());

		// A null reply count shows "0"; otherwise the number is shown as text, for example 5
		// becomes "5".
		if (visitor.getAppReplytimes() != null) {
			holder.replyCount.setText(visitor.getAppReplytimes() + "");
		} else {
			holder.replyCount.setText("0");
		}
		// New listeners on each bind capture this row's item, so a reused row never acts on the
		// item it showed before.
		holder.detailLayout
				.setOnClickListener(new ShareDynamicDetailClickListener(this,
						visitor));
		holder.replyLayout
				.setOnClickListener(new DynamicReplyClickListener(this, visitor));
		holder.productLayout
				.setOnClickListener(new ProductPicClickListener(this,productPic));
		return convertView;
	}
}
