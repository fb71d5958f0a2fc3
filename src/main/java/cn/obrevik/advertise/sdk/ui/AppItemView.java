/*
 * Builds one row of the app list. The row has a state-dependent background, a 57dp icon on the
 * left, a title and a one-line description to its right, a 51x30dp PressableButton on the right,
 * and a red reward line. The reward line stays hidden unless both SDK flags are set when the row
 * is constructed. The texts start as placeholders; the row's user fills them through the protected
 * fields, and the public static ids let other classes find the children by id.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.util.DensityUtils;

/*******************************************************************************
 * App list项列表Item ___________________________________________ | | icon | Title |
 * Button | | | Description | |
 * _____________________________________________
 */
public final class AppItemView extends RelativeLayout {

	/**
	 * icon
	 */
	public static  int iconId;

	/**
	 * title
	 */
	public static  int titleId;

	/**
	 * description
	 */
	public static  int descId;
	/**
	 * download Button
	 */
	public static  int downloadId;
	/**
	 * jifen label
	 */
	public static  int jifenId;
	
	static{
		  // The ids are assigned once when the class loads and are shared by every row. They only
		  // need to be unique within a single row.
		  iconId = 1000;

		  titleId = 1001;
		 
		  descId = 1002;
		 
		  downloadId = 1003;
		 
		  jifenId = 1004;
	
	}

	/**
	 * icon
	 */
	protected ImageView iconView;

	/**
	 * title
	 */
	protected TextView titleView;

	/**
	 * description
	 */
	protected TextView descView;

	/**
	 * 下载按钮
	 * */
	protected PressableButton downloadButton;

	/**
	 * 可以获得多少积分
	 * */
	protected TextView jifenView;

	public AppItemView(Context context) {
		super(context);

		/**
		 * 背景图片资源 默认 按住
		 * */
		BitmapDrawable bgDefaultDrawable = new BitmapDrawable(SDK
				.getItemBGDefaultBitmap(context));
		BitmapDrawable bgPressedDrawable = new BitmapDrawable(SDK
				.getItemBGPressedBitmap(context));

		// These entries are in the same first-match order as AppDetailView.createStateDrawable.
		// Pressed or focused-enabled shows the pressed bitmap, and a plain enabled row shows the
		// default one.
		StateListDrawable backGround = new StateListDrawable();
		backGround.addState(View.PRESSED_ENABLED_STATE_SET, bgPressedDrawable);
		backGround
				.addState(View.ENABLED_FOCUSED_STATE_SET, bgPressedDrawable);
		backGround.addState(View.ENABLED_STATE_SET, bgDefaultDrawable);
		backGround.addState(View.FOCUSED_STATE_SET, bgPressedDrawable);
		backGround.addState(View.EMPTY_STATE_SET, bgDefaultDrawable);

		setBackgroundDrawable(backGround);
		// Children never take focus, so the row itself keeps it, and its focused background state
		// applies to the whole row.
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

		/**
		 * icon的布局和样式定义
		 */
		LayoutParams iconViewParams = new LayoutParams(
				DensityUtils.dp2px(getContext(), 57), DensityUtils.dp2px(getContext(), 57));
		iconViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		int margin=DensityUtils.dp2px(getContext(), 10);
		iconViewParams.setMargins(margin,margin,margin,margin);
		iconView = new ImageView(context);
		iconView.setLayoutParams(iconViewParams);
		// Here the placeholder icon is set as the image, not as the background as in
		// AppDetailView.
		iconView.setImageDrawable(new BitmapDrawable(
				SDK.getDefaultIconBitmap(context)));
		iconView.setId(iconId);
		// end

		/**
		 * 下载按钮
		 */
		LayoutParams downloadButtonParams = new LayoutParams(
				DensityUtils.dp2px(getContext(), 51),
				DensityUtils.dp2px(getContext(), 30));
		downloadButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		int margin1=DensityUtils.dp2px(getContext(), 10);
		downloadButtonParams.setMargins(margin1, margin1, margin1, margin1);
		
		// PressableButton swaps its own background in onTouchEvent, so it gets the two bitmaps
		// directly instead of a StateListDrawable.
		downloadButton = new PressableButton(context, new BitmapDrawable(
				SDK.getBtnDefaultBitmap(context)), new BitmapDrawable(
				SDK.getBtnPressedBitmap(context)));

		downloadButton.setText("下载");
		downloadButton.setLayoutParams(downloadButtonParams);
		downloadButton.setId(downloadId);
		// end

		/**
		 * Title Label
		 */
		LayoutParams titleViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titleViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		titleViewParams.addRule(RelativeLayout.RIGHT_OF, iconId);
		titleViewParams.setMargins(0, DensityUtils.dp2px(getContext(), 8), DensityUtils.dp2px(getContext(), 5), DensityUtils.dp2px(getContext(), 2));
		titleView = new TextView(context);
		titleView.setLayoutParams(titleViewParams);
		titleView.setTextSize(16);
		titleView.setTextColor(0xFF222222);
		titleView.setText("title");
		titleView.setId(titleId);
		// end

		/**
		 * Description Label
		 */
		LayoutParams descViewParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		descViewParam.addRule(RelativeLayout.BELOW, titleId);
		descViewParam.addRule(RelativeLayout.RIGHT_OF, iconId);
		// With both RIGHT_OF the icon and LEFT_OF the button, the description's width is bounded
		// between them, and setMaxLines(1) keeps it to one line.
		descViewParam.addRule(RelativeLayout.LEFT_OF, downloadId);
		int right = DensityUtils.dp2px(getContext(), 5);
		// The top margin is half of the 5dp value, and integer division rounds down: a 5dp
		// conversion of 7px gives a 3px top margin.
		descViewParam.setMargins(0, right / 2,right,right);
		descView = new TextView(context);
		descView.setLayoutParams(descViewParam);
		descView.setTextSize(12);
		descView.setMaxLines(1);
		descView.setTextColor(0xFF555555);
		descView.setText("description ............");
		descView.setId(descId);
		// end

		/**
		 * 立即安装即获取***奖励。 的label
		 * */
		LayoutParams jifenViewParam = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		jifenViewParam.addRule(RelativeLayout.BELOW, descId);
		jifenViewParam.addRule(RelativeLayout.RIGHT_OF, iconId);
		// The reward line uses the same horizontal bounds as the description, so it stays clear of
		// the button.
		jifenViewParam.addRule(RelativeLayout.LEFT_OF, downloadId);
		jifenViewParam.setMargins(0, 0, 8,8);
		jifenView = new TextView(context);
		jifenView.setLayoutParams(jifenViewParam);
		jifenView.setTextSize(12);
		
		jifenView.setMaxLines(1);
		jifenView.setTextColor(0xFFEE0000);
		jifenView.setText("jifen ............");
		jifenView.setId(jifenId);
		// GONE takes no layout space, so the row is only as tall as icon, title and description
		// until the flags reveal this line.
		jifenView.setVisibility(View.GONE);
		// end

		addView(iconView);
		addView(titleView);
		addView(descView);
		addView(downloadButton);
		addView(jifenView);

		// 只有积分墙开启且当前app允许展示积分时，才显示积分
		if (SDK.startjifenwallAd && SDK.appshowjifenAd) {
			jifenView.setVisibility(View.VISIBLE);
		}
	}

}
