/*
 * Controls a header view that shows a title, a search box or both. It looks up its child views
 * inside a given root view and wires clicks and the keyboard search action back to itself. setMode
 * switches which child views are visible. The submit button or the search key hands the trimmed
 * text to the current SearchListener. The search button opens SearchActivity through the hosting
 * TaoBaoActivity, and the home button calls AppHelper.goHome.
 */
package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.google.chinese.ly.util.Logger;

import unnamed.ActionBarSearchHandler;
import unnamed.AppHelper;
import unnamed.SearchListener;

/***
 * 操作栏，包括标题、搜索框
 * 
 * 
 */
public class ActionBar implements View.OnClickListener, TextView.OnEditorActionListener {

	private static final String LOG_TAG = "ActionBar";
	private Context context;
	private View rootView;

	private View titleContainer;
	private View searchContainer;

	private TextView titleText;
	private ImageButton searchButton;
	private EditText searchInput;
	private ImageButton searchSubmitButton;
	private ImageButton homeButton;

	// 搜索按钮监听
	private SearchListener searchListener = new ActionBarSearchHandler(this);

	/**
	 * Recorded by setMode only; the constructor does not apply it, so visibility stays as the
	 * layout declares until setMode is first called.
	 */
	private Mode mode = Mode.TITLE_ONLY;
	
	
	/**
	 * rootView must contain every ID that bindViews looks up, because the four listener-bound
	 * views are used without null checks and a missing one throws NullPointerException.
	 */
	public ActionBar(Context context, View rootView) {
		this.context = context;
		this.rootView = rootView;

		bindViews();
		
	}
	
	/**
	 * 
	 * @param context
	 * @param rootView
	 * @param title 页面标题
	 */
	public ActionBar(Context context, View rootView, String title) {
		this(context, rootView);
		this.setTitle(title);
	}

	/**
	 * Static accessor that gives outside helpers such as the search handler the bar's context.
	 */
	public static Context getContext(ActionBar ab) {
		return ab.context;
	}

	/**
	 * Only a TaoBaoActivity context can start the intent; with any other context, or null, the
	 * request is silently dropped.
	 */
	private void startIntentActivity(Intent intent) {
		if ((context != null) && (context instanceof TaoBaoActivity)) {
			((TaoBaoActivity) context).startOtherActivity(intent);
		}
	}
	
	public static void launchActivity(ActionBar ab, Intent intent) {
		ab.startIntentActivity(intent);
	}

	/**
	 * Each case sets all seven views explicitly, so the result depends only on the chosen mode and
	 * not on the mode shown before.
	 */
	private void applyMode(final Mode mode) {
		switch (mode) {
				case FULL_SEARCH:
					titleContainer.setVisibility(View.GONE);
					searchContainer.setVisibility(View.VISIBLE);
					
					titleText.setVisibility(View.GONE);
					searchButton.setVisibility(View.GONE);
					
					searchSubmitButton.setVisibility(View.VISIBLE);
					searchInput.setVisibility(View.VISIBLE);
					homeButton.setVisibility(View.GONE);
					break;
				case TITLE_ONLY:
					titleContainer.setVisibility(View.VISIBLE);
					searchContainer.setVisibility(View.GONE);
					
					titleText.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.GONE);
					searchSubmitButton.setVisibility(View.GONE);
					searchInput.setVisibility(View.GONE);
					homeButton.setVisibility(View.GONE);
					break;
				case TITLE_AND_SERACH:
					Logger.i(LOG_TAG, "title and search");
					titleContainer.setVisibility(View.VISIBLE);
					searchContainer.setVisibility(View.GONE);
					
					titleText.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.VISIBLE);
					searchSubmitButton.setVisibility(View.GONE);
					searchInput.setVisibility(View.GONE);
					homeButton.setVisibility(View.GONE);
					break;
				case HOME:
					titleContainer.setVisibility(View.VISIBLE);
					searchContainer.setVisibility(View.VISIBLE);

					titleText.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.GONE);
					searchSubmitButton.setVisibility(View.VISIBLE);
					searchInput.setVisibility(View.VISIBLE);
					homeButton.setVisibility(View.VISIBLE);
					
					// These rule changes stay on titleText's layout params; switching to another
					// mode later does not restore left alignment.
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)titleText.getLayoutParams();
					params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
					titleText.setLayoutParams(params);
					
					break;
		}
	}

	private void bindViews() {

		// 标题
		titleContainer = rootView.findViewById(R.id.title_container);
		// 搜索框
		searchContainer = rootView.findViewById(R.id.search_container);

		// 标题文字
		titleText = (TextView)rootView.findViewById(R.id.title_text);

		// 搜索输入
		searchInput = (EditText)rootView.findViewById(R.id.search_text_input);

		// 提交搜索按钮
		searchSubmitButton = (ImageButton)rootView.findViewById(R.id.search_text_ok);

		// 打开搜索框按钮
		searchButton = (ImageButton)rootView.findViewById(R.id.search_button);

		// home button
		homeButton = (ImageButton)rootView.findViewById(R.id.home_button);

		// 事件绑定
		searchSubmitButton.setOnClickListener(this);
		// Lets the keyboard's search key submit like the submit button; see onEditorAction.
		searchInput.setOnEditorActionListener(this);

		searchButton.setOnClickListener(this);
		
		
		homeButton.setOnClickListener(this);
	}

	private boolean submitSearch() {
		
		// The keyword is trimmed, so "  shoes " is sent as "shoes"; an empty result is still
		// passed to the listener.
		String keyword = this.searchInput.getText().toString().trim();
		Logger.d(LOG_TAG, "keyword: " + keyword);
		// Returns true only when a listener received the keyword; with no listener it logs an
		// error and returns false.
		if (this.searchListener != null) {
			this.searchListener.onSearch(this.searchInput, keyword);
			return true;
		} else {
			Logger.e(LOG_TAG, "onSearchButtonClickListener is null!");
		}
		return false;
	}
	
	/**
	 * Returns true even when startIntentActivity skips the launch because the context is not a
	 * TaoBaoActivity.
	 */
	private boolean openSearch() {
		Intent intent = new Intent(this.context, SearchActivity.class);
		startIntentActivity(intent);
		return true;
	}
	
	public View getRootView() {
		return rootView;
	}

	public void setMode(Mode mode) {
		Logger.i(LOG_TAG, "当前模式: " + mode);
		this.mode = mode;
		this.applyMode(mode);
	}

	public void setTitle(String text) {
		if (this.titleText != null) {
			this.titleText.setText(text);
		}
	}

	/**
	 * Replaces the default ActionBarSearchHandler; passing null makes later submits log an error
	 * and do nothing.
	 */
	public void setSearchListener(SearchListener onSearchButtonClickListener) {
		this.searchListener = onSearchButtonClickListener;
	}

	public SearchListener getSearchListener() {
		return this.searchListener;
	}

	public void setSearchText(String text) {
		if (this.searchInput != null) {
			this.searchInput.setText(text);
		}
	}
	
	public ImageButton getSearchButton() {
		return searchButton;
	}
	

	public ImageButton getHomeButton() {
		return homeButton;
	}

	@Override
	public void onClick(View v) {
		// Clicks are told apart by view ID, so only the three IDs bound in bindViews do anything
		// here.
		switch (v.getId()) {
			case R.id.search_text_ok: {
				submitSearch();
				break;
			}
			case R.id.search_button:
				openSearch();
				break;
			case R.id.home_button:
				AppHelper.goHome(this.context);
				break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the IME search action is consumed, and only when submitSearch found a listener;
		// other actions return false so the system handles them.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			return submitSearch();
		}
		return false;
	}

	// 显示模式
	public enum Mode {
		FULL_SEARCH, TITLE_ONLY, TITLE_AND_SERACH, HOME
	}
	
}
