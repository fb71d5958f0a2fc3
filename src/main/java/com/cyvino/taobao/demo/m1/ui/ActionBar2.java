/*
 * Inflates the shared actionbar layout and exposes its title, back button and menu button. The
 * chosen style decides at construction which of the two buttons are hidden, and the style cannot
 * be changed afterwards. Callers attach getRootView themselves and set click handlers through the
 * button getters.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

/**
 * 操作按钮
 * 
 *
 */
public class ActionBar2 {

	private View rootView;
	private ImageView backButton;
	private ImageView menuButton;
	private TextView titleView;

	
	/**
	 * 
	 * @param activity
	 * @param style 样式
	 */
	public ActionBar2(TaoBaoActivity activity, ActionBarStyle style) {
		super();
		// Inflated with a null parent, so the view is not attached anywhere until the caller adds
		// getRootView to a container.
		rootView = activity.getInflater().inflate(R.layout.actionbar, null);
		applyStyle(style);
	}
	
	/**
	 * The views are looked up here rather than in the constructor, and style must not be null,
	 * since a switch on a null enum throws.
	 */
	private void applyStyle(ActionBarStyle style) {
		titleView = (TextView)rootView.findViewById(R.id.title_text);
		menuButton = (ImageView)rootView.findViewById(R.id.actionbar_menu_btn);
		backButton = (ImageView)rootView.findViewById(R.id.actionbar_back_btn);
		
		switch (style) {
		case ONLY_TITLE:
			backButton.setVisibility(View.GONE);
			menuButton.setVisibility(View.GONE);
			break;
		case TITLE_AND_LEFT_BTN:
			menuButton.setVisibility(View.GONE);
			break;
		case TITLE_AND_RIGHT_BTN:
			backButton.setVisibility(View.GONE);
			break;
		// NORMAL leaves both buttons as the layout declares them.
		case NORMAL:
		default:
			break;
		}
	}
	
	public View getRootView() {
		return rootView;
	}


	public void setTitle(int resourceId) {
		titleView.setText(resourceId);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}

	public TextView getTitleView() {
		return titleView;
	}
	
	public ImageView getBackButton() {
		return backButton;
	}

	public ImageView getMenuButton() {
		return menuButton;
	}

	public enum ActionBarStyle {
		NORMAL, ONLY_TITLE, TITLE_AND_LEFT_BTN, TITLE_AND_RIGHT_BTN
	}
	
}
