/*
 * Shows one advertised app as a scrollable page, built once in the constructor as four stacked
 * RelativeLayouts: header, intro text, screenshot gallery and footer button. Each section is
 * placed BELOW the previous one by fixed id. bindData later fills the views from a JSON row. It
 * resets the icon, starts an icon load whose bitmap ImageStateListener puts into the icon view,
 * sets the texts, and hands the screenshot URL array to a GalleryAdapter. The two buttons are only
 * exposed through getters, so click handling is attached by the caller.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.util.DensityUtils;
import com.app.util.TextUtil2;
import com.ixtaza.bitmap.BitmapLoadTask;
import com.ixtaza.comm.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * App的详细信息界面
 */
public final class AppDetailView extends ScrollView {

	/**
	 * This is the ScrollView's only direct child, because a ScrollView accepts just one. All four
	 * sections are added to it.
	 */
	private RelativeLayout contentLayout;

	/**
	 * The section ids back the chain of BELOW rules: info under header, gallery under info, footer
	 * under gallery. They only need to be unique among the children of contentLayout, so
	 * AdContainerView's reuse of 100 and 101 under a different parent does not clash.
	 */
	private static int headerId = 100;
	private static int infoId = 101;
	private static int galleryBgId = 102;
	private static int footerId = 103;

	private RelativeLayout headerLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout galleryLayout;
	private RelativeLayout footerLayout;

	/**
	 * These child ids are targets of the RIGHT_OF and BELOW rules inside the header and info
	 * layouts. scoreId is the one given to publishView.
	 */
	private static int iconId = 1001;
	private static int nameId = 1002;
	private static int subtitleId = 1003;
	private static int downloadId = 1004;
	private static int scoreId = 1005;
	private static int introTitleId = 1006;
	private static int introId = 1007;
	private static int galleryId = 1008;
	private static int actionButtonId = 1009;

	private ImageView iconView;
	private TextView nameView;
	private TextView subtitleView;
	private Button downloadButton;
	/**
	 * bindData decides what this view shows: either the row's publish word or the red score offer.
	 */
	private TextView publishView;
	private TextView introTitleView;
	private TextView introView;
	private Gallery gallery;
	private Button actionButton;

	public AppDetailView(Context context) {
		super(context);

		contentLayout = new RelativeLayout(context);

		/**
		 * Header Layout
		 */
		RelativeLayout.LayoutParams headerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtils.dp2px(getContext(), 104));
		// The header has a fixed height of 104dp, so the icon, texts, button and bottom label all
		// have to fit inside it.
		headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		headerLayout = new RelativeLayout(context);
		headerLayout.setBackgroundDrawable(new BitmapDrawable(SDK.getDetailHeadBGBitmap(context)));
		headerLayout.setLayoutParams(headerLayoutParams);
		headerLayout.setId(headerId);

		/**
		 * 应用小图标
		 */
		RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 57), DensityUtils.dp2px(getContext(), 57));
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// setMargins takes raw pixels, unlike the dp-converted sizes, so this spacing does not
		// scale with screen density.
		iconViewParams.setMargins(24, 16, 8, 16);
		iconView = new ImageView(context);
		iconView.setLayoutParams(iconViewParams);
		// The placeholder is set as the background. ImageStateListener later sets the loaded
		// bitmap with setImageBitmap, so it draws on top of this background.
		iconView.setBackgroundDrawable(new BitmapDrawable(SDK.getDefaultIconBitmap(context)));
		iconView.setId(iconId);

		/**
		 * 名称
		 */
		RelativeLayout.LayoutParams nameViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nameViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// RIGHT_OF iconId only resolves because iconView is a sibling in headerLayout carrying
		// that id.
		nameViewParams.addRule(RelativeLayout.RIGHT_OF, iconId);
		nameViewParams.setMargins(2, 16, 16, 8);
		nameView = new TextView(context);
		nameView.setLayoutParams(nameViewParams);
		nameView.setTextColor(Color.WHITE);
		nameView.setTextSize(16);
		nameView.setId(nameId);

		/**
		 * 副标题
		 * */
		RelativeLayout.LayoutParams subtitleViewParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		subtitleViewParam.addRule(RelativeLayout.BELOW, nameId);
		subtitleViewParam.addRule(RelativeLayout.RIGHT_OF, iconId);
		subtitleViewParam.setMargins(8, 0, 24, 0);
		subtitleView = new TextView(context);
		subtitleView.setLayoutParams(subtitleViewParam);
		subtitleView.setTextColor(Color.WHITE);
		subtitleView.setTextSize(16);
		subtitleView.setId(subtitleId);

		/**
		 * 广告label
		 */
		RelativeLayout.LayoutParams labelViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The label sits at the bottom of the fixed-height header, centred horizontally, and
		// setLines(1) keeps it to one line.
		labelViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		labelViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		labelViewParams.setMargins(0, 0, 16, 0);
		publishView = new TextView(context);
		publishView.setLayoutParams(labelViewParams);
		publishView.setTextColor(0xFF222222);
		publishView.setTextSize(16);
		publishView.setId(scoreId);
		publishView.setLines(1);

		/**
		 * 下载按钮
		 */
		RelativeLayout.LayoutParams downloadButtonParams = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 61), DensityUtils.dp2px(getContext(), 32));
		downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		downloadButtonParams.setMargins(0, 24, 16, 0);
		downloadButton = new Button(context);
		downloadButton.setLayoutParams(downloadButtonParams);
		downloadButton.setTextColor(Color.WHITE);
		downloadButton.setText("下载");
		downloadButton.setPadding(0, 0, 0, 0);
		// This button and the footer action button both get state drawables built from the same
		// default and pressed bitmaps.
		downloadButton.setBackgroundDrawable(createStateDrawable(new BitmapDrawable(SDK.getBtnDefaultBitmap(context)), new BitmapDrawable(SDK
				.getBtnPressedBitmap(context))));
		downloadButton.setId(downloadId);
		// end
		headerLayout.addView(iconView);
		headerLayout.addView(nameView);
		headerLayout.addView(subtitleView);
		headerLayout.addView(publishView);
		headerLayout.addView(downloadButton);

		/**
		 * Info Layout
		 */
		RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// The height is WRAP_CONTENT, so this section grows with the description text, and the
		// gallery section's BELOW rule moves down with it.
		infoLayoutParams.addRule(RelativeLayout.BELOW, headerId);

		infoLayout = new RelativeLayout(context);

		infoLayout.setBackgroundColor(0xfff7f7f7);

		infoLayout.setLayoutParams(infoLayoutParams);
		infoLayout.setId(infoId);
		// The padding is in raw pixels; the footer's padding, by contrast, is converted from 10dp.
		infoLayout.setPadding(24, 12, 24, 12);

		/**
		 * 简介标题
		 * */
		RelativeLayout.LayoutParams introTitleParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		introTitleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		introTitleParams.setMargins(0, 0, 0, 12);
		introTitleView = new TextView(context);
		introTitleView.setLayoutParams(introTitleParams);
		introTitleView.setId(introTitleId);
		introTitleView.setTextColor(0xFF0079FF);
		introTitleView.setTextSize(18);
		introTitleView.setText("功能简介：");

		RelativeLayout.LayoutParams introViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		introViewParams.addRule(RelativeLayout.BELOW, introTitleId);
		introView = new TextView(context);
		introView.setLayoutParams(introViewParams);
		introView.setTextColor(0xFF222222);
		introView.setTextSize(16);
		introView.setId(introId);

		infoLayout.addView(introTitleView);
		infoLayout.addView(introView);

		/**
		 * Gallery Layout
		 */
		RelativeLayout.LayoutParams galleryLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtils.dp2px(getContext(), 280));
		// The gallery section has a fixed height of 280dp, and the Gallery is centred inside it
		// with 12px margins.
		galleryLayoutParams.addRule(RelativeLayout.BELOW, infoId);

		galleryLayout = new RelativeLayout(context);

		galleryLayout.setBackgroundDrawable(SDK.getGalleryBGDrawable(context));

		galleryLayout.setLayoutParams(galleryLayoutParams);
		galleryLayout.setId(galleryBgId);

		RelativeLayout.LayoutParams galleryViewParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		galleryViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		galleryViewParams.setMargins(12, 12, 12, 12);

		gallery = new Gallery(context);
		gallery.setLayoutParams(galleryViewParams);
		gallery.setSpacing(16);
		gallery.setId(galleryId);

		galleryLayout.addView(gallery);

		/**
		 * Footer Layout
		 */
		RelativeLayout.LayoutParams footerLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		footerLayoutParams.addRule(RelativeLayout.BELOW, galleryBgId);

		footerLayout = new RelativeLayout(context);

		footerLayout.setBackgroundColor(0xfff7f7f7);

		footerLayout.setLayoutParams(footerLayoutParams);
		footerLayout.setId(footerId);
		int padding = DensityUtils.dp2px(getContext(), 10);
		footerLayout.setPadding(padding, padding, padding, padding);

		RelativeLayout.LayoutParams actionButtonParam = new RelativeLayout.LayoutParams(DensityUtils.dp2px(getContext(), 128), DensityUtils.dp2px(getContext(), 42));
		// The action button is 128x42dp, centred in the footer, with the footer's 10dp padding
		// around it.
		actionButtonParam.addRule(RelativeLayout.CENTER_IN_PARENT);
		actionButton = new Button(context);
		actionButton.setLayoutParams(actionButtonParam);
		actionButton.setTextColor(Color.WHITE);
		actionButton.setTextSize(20);
		actionButton.setText("立即下载");
		actionButton.setPadding(0, 0, 0, 0);
		actionButton.setBackgroundDrawable(createStateDrawable(new BitmapDrawable(SDK.getBtnDefaultBitmap(context)), new BitmapDrawable(SDK
				.getBtnPressedBitmap(context))));
		actionButton.setId(actionButtonId);

		footerLayout.addView(actionButton);
		// end

		contentLayout.addView(headerLayout);
		contentLayout.addView(infoLayout);
		contentLayout.addView(galleryLayout);
		contentLayout.addView(footerLayout);

		// Only contentLayout is added, which keeps to the ScrollView's single-child rule.
		addView(contentLayout);

	}

	/**
	 * A StateListDrawable shows the first entry whose state set matches the view's current states,
	 * so the order here matters. For example, an enabled, focused, unpressed view matches the
	 * ENABLED_FOCUSED entry and shows the pressed bitmap. An enabled, unfocused view falls through
	 * to the ENABLED entry and shows the default bitmap. The plain FOCUSED entry can therefore
	 * only apply to a disabled focused view. EMPTY_STATE_SET matches whatever is left.
	 */
	private static StateListDrawable createStateDrawable(Drawable defaultDrawable, Drawable pressedDrawable) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
		drawable.addState(View.ENABLED_FOCUSED_STATE_SET, pressedDrawable);
		drawable.addState(View.ENABLED_STATE_SET, defaultDrawable);
		drawable.addState(View.FOCUSED_STATE_SET, pressedDrawable);
		drawable.addState(View.EMPTY_STATE_SET, defaultDrawable);
		return drawable;
	}

	public final Button getDownloadButton() {
		return downloadButton;
	}

	/**
	 * getString throws if its key is missing, so softiconAd, publishwordAd, softdescriptionAd and
	 * softimgsAd are required. softnameAd is read with optString, which gives an empty string when
	 * the key is absent. Any JSONException stops the method at that point and prints the stack
	 * trace. For example, if publishwordAd is missing, the icon load and name are already applied,
	 * but the intro text and gallery keep whatever they showed before.
	 */
	public final void bindData(JSONObject row) {
		try {
			iconView.setBackgroundDrawable(new BitmapDrawable(SDK.getDefaultIconBitmap(getContext())));
			// ImageStateListener casts the userData it receives to ImageView, which matches
			// passing iconView as the second argument here.
			new BitmapLoadTask(row.getString("softiconAd"), AppUtils.getImageCache()).run(new ImageStateListener(this), iconView);

			String name = row.optString("softnameAd");
			nameView.setText(TextUtil2.truncate(name, ".."));

			// publishwordAd is read before the branch, so it is required even when the score offer
			// is shown instead.
			String publishWord = row.getString("publishwordAd");
			// This is the same two-flag condition that reveals the reward label in AppItemView.
			// The text is the prefix, the score and the currency name joined together: with
			// scoreAd 50 it reads "立即安装即获取50" followed by SDK.currencynameAd. scoreAd is required
			// only in this branch.
			if (SDK.startjifenwallAd && SDK.appshowjifenAd) {
				publishView.setTextColor(0xFFEE0000);

				int score = row.getInt("scoreAd");
				publishView.setText("立即安装即获取" + score + SDK.currencynameAd);
			} else {
				publishView.setText(publishWord);
			}

			introView.setText(row.getString("softdescriptionAd"));

			// softimgsAd holds a JSON array written as a string, so it is parsed here. Each call
			// builds a new adapter and replaces the previous one.
			GalleryAdapter adapter = new GalleryAdapter(this, this.gallery, new JSONArray(row.getString("softimgsAd")));
			gallery.setAdapter(adapter);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final Button getActionButton() {
		return this.actionButton;
	}

}
