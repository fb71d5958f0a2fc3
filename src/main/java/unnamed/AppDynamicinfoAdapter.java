/*
 * Binds AppDynamicinfo items into chat_item_1 rows and keeps each row's child views in an
 * AppDynamicinfoHolder set as the row's tag. Each bind fills the texts and loads the avatar and
 * product images through the shared ImageLoader unless AppSettings.noImg is set. It also attaches
 * fresh listeners that carry the item and this adapter, and they use its context to open the image
 * viewer or the circle detail screen.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 动态类型1的适配器
 * 
 */
public class AppDynamicinfoAdapter extends ArrayAdapter<AppDynamicinfo> {
	private String appIcon;

	// UniversalImageLoader
	private ImageLoader imageLoader;
	/**
	 * Package-visible so the click listeners can build intents from it and cast it to
	 * TaoBaoActivity, so the hosting context has to be a TaoBaoActivity.
	 */
	Context context;

	public AppDynamicinfoAdapter(Context context) {
		super(context);
		this.context = context;
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
		UserBean ub = UserManager.getCurrentUser(context);
		if (ub != null) {
			appIcon = ub.getAppIcon();
		}
	}

	@Override
	public long getItemId(int position) {
		// Out-of-range positions and items without an app id both yield -1; for example, position
		// 3 of a three-item list gives -1.
		if (position >= 0 && position < list.size()) {
			Integer pId = list.get(position).getAppId();
			if (pId != null) {
				return pId;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.chat_item_1, null);
			AppDynamicinfoHolder ach = new AppDynamicinfoHolder(this);
			ach.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon1);
			ach.content = (TextView) convertView.findViewById(R.id.cl_content);
			ach.nickname = (TextView) convertView.findViewById(R.id.nick_name);
			ach.addTime = (TextView) convertView.findViewById(R.id.add_time);
			ach.replyCount = (TextView) convertView
					.findViewById(R.id.reply_count);
			ach.productPic = (ImageView) convertView
					.findViewById(R.id.product_pic);
			ach.chatLayout = (LinearLayout) convertView
					.findViewById(R.id.chat_layout);
			ach.shareLayout = (LinearLayout) convertView
					.findViewById(R.id.share_layout);
			ach.productLayout = (LinearLayout) convertView
					.findViewById(R.id.product_layout);
			convertView.setTag(ach);
		}
		AppDynamicinfoHolder ach = (AppDynamicinfoHolder) convertView.getTag();
		AppDynamicinfo ad = list.get(position);
		String appClientusericonUrl = ad.getAppClientusericon();
		if (!AppSettings.noImg && appClientusericonUrl != null) {
			imageLoader.displayImage(appClientusericonUrl, ach.userIcon,
					ImageLoaderHelper.defaultOptions);
		} else {
			// Cancelling the pending load and clearing the drawable stops a recycled row from
			// showing the previous item's avatar, including when images are turned off.
			imageLoader.cancelDisplayTask(ach.userIcon);
			ach.userIcon.setImageDrawable(null);
		}

		String appProductpicUrl = ad.getAppProductpic();
		if (appProductpicUrl != null && !appProductpicUrl.equals("")) {
			ach.productLayout.setVisibility(View.VISIBLE);
			// The product box is shown for any non-empty URL, but the picture itself is loaded
			// only when images are enabled.
			if (!AppSettings.noImg) {
				imageLoader.displayImage(appProductpicUrl, ach.productPic,
						ImageLoaderHelper.defaultOptions);
			}
		} else {
			ach.productLayout.setVisibility(View.GONE);
		}

		ach.content.setText(ad.getAppContent());
		ach.nickname.setText(ad.getAppClientusernickname());
		ach.addTime.setText(ad.getAppAddtime());
		if (ad.getAppReplytimes() != null) {
			ach.replyCount.setText("" + ad.getAppReplytimes());
		} else {
			ach.replyCount.setText("0");
		}

		// The listeners are rebuilt on every bind, so a recycled row opens the item now at this
		// position rather than the one it first showed.
		ach.productLayout.setOnClickListener(new ProductImageClickListener2(
				this, ad));
		ach.shareLayout
				.setOnClickListener(new ChatDynamicClickListener(this, ad));
		ach.chatLayout
				.setOnClickListener(new ChatDynamicOpenListener(this, ad));
		return convertView;
	}
}
