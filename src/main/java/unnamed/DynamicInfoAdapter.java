/*
 * Binds DynamicInfo entries into my_dynamic_item rows, with the found views kept in a
 * DynamicInfoViewHolder stored as the view tag. Each bind sets the nickname, time, content,
 * product name and rating, loads the avatar unless AppSettings.noImg is set, and attaches a
 * DynamicProductOpenListener to the detail link. That listener opens the product screen through
 * this adapter's context.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的评价 Adapter
 * 
 * 
 */
public class DynamicInfoAdapter extends ArrayAdapter<DynamicInfo> {
	// UniversalImageLoader
	private ImageLoader imageLoader;

	/**
	 * Read by DynamicProductOpenListener to start the product activity.
	 */
	Context context;

	public DynamicInfoAdapter(Context context) {
		super(context);
		this.context = context;
		imageLoader = ImageLoaderHelper.getImageLoader(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only when a row is first inflated; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.my_dynamic_item, null);
			DynamicInfoViewHolder mdi = new DynamicInfoViewHolder(this);
			mdi.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon1);
			mdi.nickname = (TextView) convertView.findViewById(R.id.nick_name);
			mdi.content = (TextView) convertView.findViewById(R.id.cl_content);
			mdi.addTime = (TextView) convertView.findViewById(R.id.add_time);
			mdi.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
			mdi.productName = (TextView) convertView.findViewById(R.id.productName);
			mdi.detailLink = (TextView) convertView.findViewById(R.id.detail_link);
			convertView.setTag(mdi);
		}

		DynamicInfoViewHolder mdi = (DynamicInfoViewHolder) convertView.getTag();
		DynamicInfo adi = list.get(position);

		mdi.nickname.setText(adi.getAppClientusernickname());
		mdi.addTime.setText(adi.getAppAddtime());
		mdi.content.setText(adi.getAppContent());
		mdi.productName.setText(adi.getAppProductname());
		// Float.valueOf turns the score into the float that RatingBar.setRating expects; for
		// example, 4 becomes 4.0f.
		mdi.ratingBar.setRating(Float.valueOf(adi.getScore()));

		// 加载用户头像
		String appClientusericonUrl = adi.getAppClientusericon();
		// With the global no-image setting on, the avatar load is skipped altogether.
		if (!AppSettings.noImg) {
			imageLoader.displayImage(appClientusericonUrl, mdi.userIcon,
					ImageLoaderHelper.defaultOptions);
		}

		// A new listener is made on each bind so a recycled row links to the product of the entry
		// now shown.
		mdi.detailLink.setOnClickListener(new DynamicProductOpenListener(this,
				adi));
		return convertView;
	}

}
