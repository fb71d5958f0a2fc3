/*
 * Hosts three tabs, comment, share and chat, by running child activities in a LocalActivityManager
 * and placing each child's window decor view inside tabContent. onCreate picks the starting tab
 * from the intent's Constants.dynamicType extra, highlights it with selectTab and embeds its
 * activity with startSubActivity. tabClickListener and the static trigger methods can do the same
 * later. Resume, stop and destroy are forwarded to the manager so embedded activities follow this
 * one.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import unnamed.SnsMenuClickListener;
import unnamed.Constants;

/**
 * 动态界面
 * 
 */
public class SnsActivity extends TaoBaoActivity {
	/**
	 * Bundle key under which onCreate looks up the manager's saved states.
	 */
	private static final String savedStatesKey = "android:states";
	private String selectedTab;
	// 评论
	private LinearLayout commentTabLayout;
	private ImageView commentTabIcon;
	// 分享
	private LinearLayout shareTabLayout;
	private ImageView shareTabIcon;
	// 话题
	private LinearLayout chatTabLayout;
	private ImageView chatTabIcon;
	// 标题
	private TextView commentTabText;
	private TextView shareTabText;
	private TextView chatTabText;
	private LinearLayout tabContent;
	private LocalActivityManager activityManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// singleMode true makes the manager keep at most one embedded activity resumed.
		activityManager = new LocalActivityManager(this, true);
		Bundle states = savedInstanceState != null ? savedInstanceState
				.getBundle(savedStatesKey) : null; // restore lam states

		// The manager must get dispatchCreate before any startActivity call; states is null on a
		// fresh start.
		activityManager.dispatchCreate(states);
		selectedTab = getIntent().getStringExtra(Constants.dynamicType);
		// A missing or empty extra falls back to the comment tab. Any value other than chat,
		// comment or share selects no tab and embeds no child. selectTab needs the views assigned
		// in instanceCenter.
		if (selectedTab == null || selectedTab.equals("")) {
			selectedTab = "comment";
		}
		if (selectedTab.equals("chat")) {
			selectTab(chatTabText, chatTabLayout, chatTabIcon,
					R.drawable.snschatclicked);
			// The string resource also serves as the manager's id for the embedded activity.
			startSubActivity(getString(R.string.say_something_string),
					SaySayListActivity.class);
		}
		else if (selectedTab.equals("comment")) {
			selectTab(commentTabText, commentTabLayout, commentTabIcon,
					R.drawable.snscommentclicked);

			startSubActivity(getString(R.string.comment_string),
					CommentListActivity.class);
		}
		else if (selectedTab.equals("share")) {
			selectTab(shareTabText, shareTabLayout, shareTabIcon,
					R.drawable.snssharesclicked);
			startSubActivity(getString(R.string.share_string),
					ShareListActivity.class);
		}

	}

	@Override
	public void onDestroy() {
		if (activityManager != null) {
			// Passing true marks the host as finishing, so embedded activities are destroyed along
			// with it.
			activityManager.dispatchDestroy(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		if (activityManager != null) {
			activityManager.dispatchResume(); // dispatch resume lam
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		if (activityManager != null) {
			activityManager.dispatchStop(); // dispatch stop lam
		}
		super.onStop();
	}

	/**
	 * Created with this at construction and attached to all three tab layouts in instanceCenter.
	 */
	View.OnClickListener tabClickListener = new SnsMenuClickListener(this);

	private void resetTabs() {
		// Puts all three tabs back to their normal text colour, background and unselected icon, so
		// selectTab can then highlight exactly one.
		commentTabText.setTextColor(this.getResources().getColorStateList(
				R.color.tab_text_normal));
		commentTabLayout.setBackgroundResource(R.drawable.menubg);

		shareTabText.setTextColor(this.getResources().getColorStateList(
				R.color.tab_text_normal));
		shareTabLayout.setBackgroundResource(R.drawable.menubg);

		chatTabText.setTextColor(this.getResources().getColorStateList(
				R.color.tab_text_normal));
		chatTabLayout.setBackgroundResource(R.drawable.menubg);
		commentTabIcon.setImageResource(R.drawable.snscomment);
		shareTabIcon.setImageResource(R.drawable.snsshares);
		chatTabIcon.setImageResource(R.drawable.snschat);
	}

	private void selectTab(TextView tabText, LinearLayout tabLayout,
			ImageView tabIcon, int resourceID) {
		resetTabs();
		tabText.setTextColor(Color.WHITE);
		tabLayout.setBackgroundResource(R.drawable.menubgclicked);
		tabIcon.setImageResource(resourceID);

	}

	private void startSubActivity(String tag, Class<?> clazz) {
		Intent intent = new Intent();
		intent.setClass(this, clazz);
		// startActivity returns the child's window, and its decor view holds the child's whole UI.
		Window window = activityManager.startActivity(tag, intent);
		View view = window.getDecorView();

		// Clearing first keeps only the newest child view in tabContent, sized to fill it in both
		// directions.
		tabContent.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		tabContent.addView(view, params);
	}

	@Override
	public View instanceCenter() {
		final View center = getInflater()
				.inflate(R.layout.activity_sns, null);
		// tabContent and the tab views must be assigned here before selectTab or startSubActivity
		// run, since both use them without null checks.
		tabContent = (LinearLayout) center.findViewById(R.id.tabcontent);
		commentTabText = (TextView) center
				.findViewById(R.id.sns_label_comment_text);
		shareTabText = (TextView) center
				.findViewById(R.id.sns_label_shares_text);
		chatTabText = (TextView) center.findViewById(R.id.sns_label_chat_text);
		commentTabLayout = (LinearLayout) center
				.findViewById(R.id.sns_label_comment);
		chatTabLayout = (LinearLayout) center.findViewById(R.id.sns_label_chat);
		shareTabLayout = (LinearLayout) center
				.findViewById(R.id.sns_label_share);
		commentTabIcon = (ImageView) center
				.findViewById(R.id.sns_label_comment_icon);
		shareTabIcon = (ImageView) center
				.findViewById(R.id.sns_label_shares_icon);
		chatTabIcon = (ImageView) center.findViewById(R.id.sns_label_chat_icon);

		commentTabLayout.setOnClickListener(tabClickListener);
		shareTabLayout.setOnClickListener(tabClickListener);
		chatTabLayout.setOnClickListener(tabClickListener);
		return center;
	}

	@Override
	public View instanceTop() {
		View titleview = super.instanceTop();
		TextView titleview_center = (TextView) titleview
				.findViewById(R.id.title_center);
		String titleSting = getString(R.string.title_string);
		titleview_center.setText(titleSting);
		return titleview;
	}

	/**
	 * The static methods below give other classes access to the tab views and to the private
	 * selectTab and startSubActivity.
	 */
	public static LinearLayout getCommentTabLayout(SnsActivity aty) {
		return aty.commentTabLayout;
	}

	public static TextView getCommentTabText(SnsActivity aty) {
		return aty.commentTabText;
	}

	public static ImageView getCommentTabIcon(SnsActivity aty) {
		return aty.commentTabIcon;
	}

	public static LinearLayout getShareTabLayout(SnsActivity aty) {
		return aty.shareTabLayout;
	}

	public static TextView getShareTabText(SnsActivity aty) {
		return aty.shareTabText;
	}

	public static ImageView getShareTabIcon(SnsActivity aty) {
		return aty.shareTabIcon;
	}

	public static LinearLayout getChatTabLayout(SnsActivity aty) {
		return aty.chatTabLayout;
	}

	public static TextView getChatTabText(SnsActivity aty) {
		return aty.chatTabText;
	}

	public static ImageView getChatTabIcon(SnsActivity aty) {
		return aty.chatTabIcon;
	}

	public static void triggerSelectTab(SnsActivity aty, TextView tabText,
			LinearLayout tabLayout, ImageView tabIcon, int resourceID) {
		aty.selectTab(tabText, tabLayout, tabIcon, resourceID);
	}

	public static void triggerStartSubActivity(SnsActivity aty, String tag,
			Class<?> clazz) {
		aty.startSubActivity(tag, clazz);
	}

}
