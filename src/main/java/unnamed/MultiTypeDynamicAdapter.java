/*
 * Binds AppDynamicinfo items of three kinds ("chat", "share", "comment") to three row layouts,
 * choosing the holder class and layout by the item's type string. Each call builds the row, wires
 * it to detail and image click listeners made for that item, then fills texts, reply count,
 * optional star score and images. Images go through the shared ImageLoader and are skipped when
 * AppSettings.noImg is set. Share and comment product pictures get a width-based size suffix. The
 * listeners reach back through the context field, which must be a TaoBaoActivity.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.google.chinese.ly.util.Utils;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 多种类型的适配器
 * 
 * 
 */
public class MultiTypeDynamicAdapter extends ArrayAdapter<AppDynamicinfo> {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * A suffix chosen from the device's small width and appended to share and comment product
	 * picture URLs, so those rows ask for a smaller image.
	 */
	private String imageSuffix;
	/**
	 * Package-visible because the click listeners launch activities from it.
	 */
	Context context;
	private RelativeLayout.LayoutParams imageLayoutParams;

	public MultiTypeDynamicAdapter(Context context) {
		super(context);
		imageSuffix = Utils.getSmallSuffix(Utils.getSmallWidth(context));
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		this.context = context;
		// The size of a square 80dp box, converted to pixels, is used to build imageLayoutParams.
		int wh = Utils.dip2px(context, 80);
		imageLayoutParams = new RelativeLayout.LayoutParams(wh, wh);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// At most one of these three holders is filled in per call, the one matching the item's
		// type.
		ChatViewHolder cvh = null;
		ShareViewHolder svh = null;
		CommentViewHolder cmvh = null;

		AppDynamicinfo adi = list.get(position);

		// The type must not be null, since equals is called on it. A type other than the three
		// handled skips both inflation and binding, and convertView is returned as passed in.
		String type = adi.getAppType();

		DynamicProductClickListener commentProductListener = new DynamicProductClickListener(
				this, adi);

		// Listeners are created per call so they capture the item at this position.
		DynamicDetailClickListener detailListener = new DynamicDetailClickListener(
				this, adi);
		DynamicImageClickListener imageListener = new DynamicImageClickListener(
				this, adi);

		// Each branch inflates a fresh row and ignores the passed-in convertView, so a recycled
		// row of another type is never cast to the wrong holder.
		if (type.equals("chat")) {
			cvh = new ChatViewHolder(this);
			convertView = inflater.inflate(R.layout.chat_item_2, null);
			cvh.replyCount = (TextView) convertView
					.findViewById(R.id.reply_count);
			cvh.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.share_layout);
			cvh.content = (TextView) convertView.findViewById(R.id.cl_content);
			cvh.nickname = (TextView) convertView.findViewById(R.id.nick_name);
			cvh.addTime = (TextView) convertView.findViewById(R.id.add_time);
			cvh.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon2);
			cvh.productPic = (ImageView) convertView
					.findViewById(R.id.product_img);
			cvh.productLayout = (LinearLayout) convertView
					.findViewById(R.id.product_layout);
			cvh.userIconLayout = (FrameLayout) convertView
					.findViewById(R.id.frameLayout_usericon);

			// 点击用户头像，跳转到朋友圈
			cvh.userIconLayout.setOnClickListener(detailListener);
			// 点击分享爆料内容，跳转到朋友圈
			cvh.content.setOnClickListener(detailListener);
			// 点击产品展示图片，跳转到产品详情
			cvh.productLayout.setOnClickListener(imageListener);
			// 点击详情区域，跳转到朋友圈
			cvh.detailLayout.setOnClickListener(detailListener);

			// Storing the holder as the tag lets the lookup below recover it by type.
			convertView.setTag(cvh);

		} else if (type.equals("share")) {
			svh = new ShareViewHolder(this);
			convertView = inflater.inflate(R.layout.share_item, null);
			svh.replyCount = (TextView) convertView
					.findViewById(R.id.reply_count);
			svh.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.share_layout);
			svh.content = (TextView) convertView.findViewById(R.id.cl_content);
			svh.nickname = (TextView) convertView.findViewById(R.id.nick_name);
			svh.addTime = (TextView) convertView.findViewById(R.id.add_time);
			svh.userIcon = (ImageView) convertView
					.findViewById(R.id.user_icon2);
			svh.productPic = (ImageView) convertView
					.findViewById(R.id.product_img);
			svh.productLayout = (LinearLayout) convertView
					.findViewById(R.id.product_layout);
			svh.userIconLayout = (FrameLayout) convertView
					.findViewById(R.id.frameLayout_usericon);

			// 点击用户头像，跳转到朋友圈
			svh.userIconLayout.setOnClickListener(detailListener);
			// 点击分享爆料内容，跳转到朋友圈
			svh.content.setOnClickListener(detailListener);

			// 点击产品展示图片，跳转到产品详情
			svh.productLayout.setOnClickListener(imageListener);
			// 点击详情区域，跳转到朋友圈
			svh.detailLayout.setOnClickListener(detailListener);

			// Tagged with the share holder so the second type check can cast it back.
			convertView.setTag(svh);

		} else if (type.equals("comment")) {
			cmvh = new CommentViewHolder(this);
			convertView = inflater.inflate(R.layout.chat_item_3, null);
			cmvh.replyCount = (TextView) convertView
					.findViewById(R.id.reply_count);
			cmvh.detailLayout = (LinearLayout) convertView
					.findViewById(R.id.share_layout);
			cmvh.content = (TextView) convertView.findViewById(R.id.cl_content);
			cmvh.nickname = (TextView) convertView.findViewById(R.id.nick_name);
			cmvh.addTime = (TextView) convertView.findViewById(R.id.add_time);
			cmvh.userIcon = (ImageView) convertView.findViewById(R.id.user_icon2);
			cmvh.productPic = (ImageView) convertView
					.findViewById(R.id.product_img);
			cmvh.scoreBar = (StarBar) convertView.findViewById(R.id.starbar);
			cmvh.productLayout = (LinearLayout) convertView
					.findViewById(R.id.product_layout);
			cmvh.userIconLayout = (FrameLayout) convertView
					.findViewById(R.id.frameLayout_usericon);

			// 点击用户头像，跳转到评论详情
			cmvh.userIconLayout.setOnClickListener(detailListener);
			// 点击分享评论内容，跳转到评论详情
			cmvh.content.setOnClickListener(detailListener);

			// 点击产品展示图片，跳转到产品详情
			cmvh.productLayout.setOnClickListener(imageListener);
			// 点击详情区域，跳转到朋友圈
			cmvh.detailLayout.setOnClickListener(detailListener);

			// Comment rows carry their holder in the tag like the other two kinds.
			convertView.setTag(cmvh);
		}

		// The tag was just set by the matching branch above, so each cast here gets the holder
		// created in this call.
		if (type.equals("chat")) {
			cvh = (ChatViewHolder) convertView.getTag();
		} else if (type.equals("share")) {
			svh = (ShareViewHolder) convertView.getTag();
		} else if (type.equals("comment")) {
			cmvh = (CommentViewHolder) convertView.getTag();
		}

		if (type.equals("chat")) {
			cvh.content.setText(adi.getAppContent());
			cvh.nickname.setText(adi.getAppClientusernickname());
			cvh.addTime.setText(adi.getAppAddtime());
			// A null reply count becomes the text "null" and is shown as "0"; a count of 7 shows
			// as "7".
			String replyCount = String.valueOf(adi.getAppReplytimes());
			if (replyCount == null || replyCount.equals("null")) {
				replyCount = "0";
			}
			cvh.replyCount.setText(replyCount);

			// With images turned off, neither the avatar nor the product picture loads, and the
			// product box keeps the visibility it was inflated with.
			if (!AppSettings.noImg) {
				// 加载用户头像
				imageLoader.displayImage(adi.getAppClientusericon(),
						cvh.userIcon, ImageLoaderHelper.defaultOptions);

				String productPic = adi.getAppProductpic();
				if (productPic == null || productPic.equals("")) {
					cvh.productLayout.setVisibility(View.GONE);
				} else {
					cvh.productLayout.setVisibility(View.VISIBLE);
					// Chat rows load the product picture URL as given, without imageSuffix.
					imageLoader.displayImage(productPic, cvh.productPic,
							ImageLoaderHelper.defaultOptions);
				}
			}
		} else if (type.equals("share")) {
			svh.content.setText(adi.getAppContent());
			svh.nickname.setText(adi.getAppClientusernickname());
			svh.addTime.setText(adi.getAppAddtime());
			String replyCount =String.valueOf(adi.getAppReplytimes());
			if(replyCount==null ||replyCount.equals("null")){
				replyCount = "0";
			}
			svh.replyCount.setText(replyCount);
			if (!AppSettings.noImg) {
				// 加载用户头像
				imageLoader.displayImage(adi.getAppClientusericon(),
						svh.userIcon, ImageLoaderHelper.defaultOptions);

				String productPic = adi.getAppProductpic();
				if (productPic == null || productPic.equals("")) {
					svh.productLayout.setVisibility(View.GONE);
				} else {
					svh.productLayout.setVisibility(View.VISIBLE);
					// The size suffix is appended directly, so the row requests productPic
					// followed by imageSuffix.
					imageLoader.displayImage(productPic + imageSuffix,
							svh.productPic, ImageLoaderHelper.defaultOptions);
				}

			}
		} else if (type.equals("comment")) {
			cmvh.content.setText(adi.getAppContent());
			cmvh.nickname.setText(adi.getAppClientusernickname());
			cmvh.addTime.setText(adi.getAppAddtime());
			String replyCount = String.valueOf(adi.getAppReplytimes());
			if (replyCount == null || replyCount.equals("null")) {
				replyCount = "0";
			}
			cmvh.replyCount.setText(replyCount);

			// Without a score the star bar keeps its inflated state.
			if (adi.getScore() != null && !adi.getScore().equals("null")) {
				int scoreInt = adi.getScore();
				Float scoreF = Float.valueOf(scoreInt);
				// The StarBar gets the star drawable, 5 and the score as a float; for example, a
				// score of 4 becomes 4.0f.
				cmvh.scoreBar.setup(R.drawable.star, 5, scoreF);
			}
			// 加载用户头像
			if (!AppSettings.noImg) {
				imageLoader.displayImage(adi.getAppClientusericon(),
						cmvh.userIcon, ImageLoaderHelper.defaultOptions);
				String productPic = adi.getAppProductpic();
				if (productPic == null || productPic.equals("")) {
					cmvh.productLayout.setVisibility(View.GONE);
				} else {
					cmvh.productLayout.setVisibility(View.VISIBLE);
					// Comment pictures use the same size suffix as share rows.
					imageLoader.displayImage(productPic + imageSuffix,
							cmvh.productPic, ImageLoaderHelper.defaultOptions);

				}
			}

		}
		return convertView;
	}

	/**
	 * ListView sizes its pool of recycled rows by this count, one per supported type.
	 */
	@Override
	public int getViewTypeCount() {
		// 设置总共有三种类型(分享，精品，评论)
		return 3;
	}
}
