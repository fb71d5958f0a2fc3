/*
 * Builds the title bar: a centred title text and a back button on the left, over a background
 * bitmap from SDK. The title text is a placeholder. Callers set the real text through getTitleView
 * and attach back handling through getBackButton, and AdContainerView and ListPageView each place
 * one at the top of their layout.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.util.DensityUtils;

/**
 * 
 * 标题栏界面
 * 
 */
public final class TitleBar extends RelativeLayout {


	/**
	 * These ids only need to be unique among this bar's two children. The parents' ids 100 to 102
	 * live under different layouts.
	 */
	private static int titleId = 200;
	private static int backButtonId = 201;

	protected TextView titleView;
	protected Button backButton;

	public TitleBar(Context context) {
		super(context);

		// The bar sets its own FILL_PARENT by WRAP_CONTENT params, but both containers replace
		// them with their own params, which add ALIGN_PARENT_TOP.
		this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		this.setBackgroundDrawable(new BitmapDrawable(SDK.getTitleBarBitmap(context)));
		// The padding is in raw pixels, while the back button's size is converted from dp.
		this.setPadding(12, 8, 12, 8);

		LayoutParams titleViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleView = new TextView(context);
		titleView.setLayoutParams(titleViewParams);
		titleView.setText("this is title");
		titleView.setTextColor(0xFF111111);
		titleView.setTextSize(16);
		titleView.setId(titleId);

		// The back button is 65x29dp, on the left and vertically centred. It gets no text, so its
		// look comes entirely from the bitmaps.
		LayoutParams backButtonParams = new LayoutParams(DensityUtils.dp2px(getContext(), 65), DensityUtils.dp2px(getContext(), 29));
		backButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

		BitmapDrawable defaultDrawable = new BitmapDrawable(SDK.getBackDefaultBitmap(context));
		BitmapDrawable pressedDrawable = new BitmapDrawable(SDK.getBackPressedBitmap(context));

		// These are ordered first-match entries, as in the other state lists: a focused, enabled
		// back button shows the pressed bitmap even when it is not touched.
		StateListDrawable backGround = new StateListDrawable();
		backGround.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
		backGround.addState(View.ENABLED_FOCUSED_STATE_SET, pressedDrawable);
		backGround.addState(View.ENABLED_STATE_SET, defaultDrawable);
		backGround.addState(View.FOCUSED_STATE_SET, pressedDrawable);
		backGround.addState(View.EMPTY_STATE_SET, defaultDrawable);

		backButton = new Button(context);
		backButton.setBackgroundDrawable(backGround);
		backButton.setLayoutParams(backButtonParams);
		backButton.setBackgroundDrawable(backGround);
		backButton.setId(backButtonId);

		addView(titleView);
		addView(backButton);

	}

	public final TextView getTitleView() {
		return titleView;
	}

	public final Button getBackButton() {
		return backButton;
	}

}
