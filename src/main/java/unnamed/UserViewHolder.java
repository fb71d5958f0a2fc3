/*
 * Binds a signed-in user, or the signed-out state, to views found in a container: the nickname, an
 * avatar loaded asynchronously and a platform badge chosen from the account type. The views are
 * looked up once in the constructor. bindUser can be called again on the same holder for another
 * user.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 用来显示用户的视图(头像，用户名等)
 */
public class UserViewHolder {

	/**
	 * 图标视图
	 */
	private ImageView iconView;

	/**
	 * 平台标识头像视图
	 */
	private ImageView platformIconView;

	/**
	 * 昵称视图
	 */
	private TextView nicknameView;

	/**
	 * 未登录用户时显示的占位视图
	 */
	private View placeholderView;

	private ImageLoader imageLoader;

	/**
	 * 构造ViewHolder
	 */
	public UserViewHolder(View userViewContainer) {
		// Failing fast here stops later binds from running against views that were never found.
		if (userViewContainer == null) {
			throw new IllegalArgumentException("parentView cann't be null");
		}

		iconView = (ImageView) userViewContainer.findViewById(R.id.iv_user_icon);
		platformIconView = (ImageView) userViewContainer
				.findViewById(R.id.iv_user_platform_icon);
		nicknameView = (TextView) userViewContainer.findViewById(R.id.tv_user_nickname);
		placeholderView = userViewContainer.findViewById(R.id.view_placeholder);
		imageLoader = ImageLoaderHelper
				.getImageLoader(userViewContainer.getContext().getApplicationContext());
	}

	/**
	 * 用文本设置或者隐藏文本视图
	 */
	private void setTextOrHide(TextView textView, String text) {
		// A missing view is ignored. Null text hides the view, while empty text keeps it visible
		// but blank.
		if (textView == null) {
			return;
		}

		if (text != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public TextView getTitleView() {
		return null;
	}

	public void bindUser(UserBean user) {
		// Signed-out state: hide the nickname, show the placeholder and reset the avatar to the
		// default head. The platform badge keeps whatever it showed before.
		if (user == null) {
			nicknameView.setVisibility(View.GONE);
			placeholderView.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.sns_login_head);
			return;
		}
		placeholderView.setVisibility(View.GONE);
		nicknameView.setVisibility(View.VISIBLE);
		nicknameView.setText(user.getAppNickname());
		// Account types other than the four known ones leave the previous badge in place.
		setPlatformIcon(user.getAppType());

		// With images off, the avatar keeps its previous image.
		if (!AppSettings.noImg) {
			DisplayImageOptions options = ImageLoaderHelper.createSizedOptions(R.drawable.sns_login_head,
					-1, (60 * 60 * 4));
			imageLoader.displayImage(user.getAppIcon(), iconView, options);
		}
	}

	public void setTitle(String title) {
	}

	public void setRightButton(View button) {
	}

	public TextView getSubtitleView() {
		return null;
	}

	public void setSubtitle(String subtitle) {
	}

	/**
	 * @return the iconView
	 */
	public ImageView getIconView() {
		return iconView;
	}

	public void setPlatformIcon(String type) {
		// Matching ignores case, so "TaoBao" and "taobao" choose the same icon; a null type
		// matches nothing and changes nothing.
		if ("renren".equalsIgnoreCase(type)) {
			platformIconView.setImageResource(R.drawable.sns_login_renren);
		} else if ("taobao".equalsIgnoreCase(type)) {
			platformIconView.setImageResource(R.drawable.sns_login_taobao);
		} else if ("tengxun".equalsIgnoreCase(type)) {
			platformIconView.setImageResource(R.drawable.sns_login_tengxun);
		} else if ("xinlang".equalsIgnoreCase(type)) {
			platformIconView.setImageResource(R.drawable.sns_login_sina);
		}
	}

	/**
	 * @return the platformIconView
	 */
	public ImageView getPlatformIconView() {
		return platformIconView;
	}

	/**
	 * @return the nicknameView
	 */
	public TextView getNicknameView() {
		return nicknameView;
	}
}
