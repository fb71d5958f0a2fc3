/*
 * Shows one dynamic entry, passed in the intent extra "adi", along with its replies, and lets the
 * user post a reply. onCreate reads the entry, derives appId and appType, and sets both before
 * super.onCreate. instanceCenter dereferences appInfo without a null check. The entry's type
 * (chat, share or comment) decides the icon, whether the content opens product info, and whether a
 * star bar appears. Replies are loaded by DynamicReplyListTask and posted by DynamicReplyPostTask.
 * The static accessors give those tasks and their listeners the pager, list, input, status view,
 * load flag and context.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.StarBar;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AppSettings;
import unnamed.CircleDetailSubmitClickListener;
import unnamed.DynamicReplyListTask;
import unnamed.DynamicReplyPostTask;
import unnamed.ImageLoaderHelper;
import unnamed.ProductImageClickListener3;
import unnamed.ProductInfoClickListener2;

public class CircleDetailActivity extends TaoBaoActivity {
	private AppDynamicinfo appInfo;
	private int appId;
	private String appType;
	private TextView statusView;
	private Pager pager;
	/**
	 * Starts true and is changed only through setCanLoad. Outside code reads it through isCanLoad.
	 */
	private boolean canLoad = true;
	private FixedListView commentList;
	/**
	 * Defaults to false. An entry whose type matches none of the three branches therefore gets no
	 * click listener and keeps the icon from the layout.
	 */
	private boolean clickable;
	private EditText commentInput;
	private Button sendButton;

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.circle_detail, null);
		ImageView userIcon = (ImageView) view.findViewById(R.id.icon);
		ImageView pic = (ImageView) view.findViewById(R.id.pic);
		LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		statusView = (TextView) view.findViewById(R.id.comment_status);
		ImageView icon = (ImageView) view.findViewById(R.id.content_icon);
		TextView userName = (TextView) view.findViewById(R.id.user_name);
		TextView content = (TextView) view.findViewById(R.id.info_content);
		TextView addTime = (TextView) view.findViewById(R.id.comment_time);
		commentInput = (EditText) view.findViewById(R.id.comment_input);
		sendButton = (Button) view.findViewById(R.id.comment_submit);
		StarBar starBar = (StarBar) view.findViewById(R.id.circle_bar);
		commentList = (FixedListView) view.findViewById(R.id.comment_list);

		// "chat" entries are not clickable. "share" and "comment" entries are, and only "comment"
		// shows the star bar.
		String flag = appInfo.getAppType();
		if ("chat".equals(flag)) {
			icon.setImageResource(R.drawable.zhishaoshuo);
			clickable = false;
		} else if ("share".equals(flag)) {
			icon.setImageResource(R.drawable.fenxiang);
			clickable = true;
		} else if ("comment".equals(flag)) {
			starBar.setVisibility(View.VISIBLE);
			// The score goes through intValue before it becomes a float, so any fractional part is
			// dropped before it reaches the 5-star bar. For example, 3.5 is shown as 3.
			if (appInfo.getScore() != null && !appInfo.getScore().equals("null")) {
				starBar.setup(R.drawable.star_small, 5, Float.valueOf(appInfo.getScore().intValue()).floatValue());
			}
			icon.setImageResource(R.drawable.pinlun);
			clickable = true;
		}
		userName.setText(appInfo.getAppClientusernickname());
		addTime.setText(appInfo.getAppAddtime());
		content.setText(appInfo.getAppContent());

		if (clickable) {
			contentLayout.setOnClickListener(new ProductInfoClickListener2(this));
		}

		// When the noImg setting is on, no image is loaded, and pic keeps whatever visibility the
		// layout gives it.
		if (!AppSettings.noImg) {
			ImageLoader loader = ImageLoaderHelper.getImageLoader(context);
			loader.displayImage(appInfo.getAppClientusericon(), userIcon,
					ImageLoaderHelper.defaultOptions);
			String imgUrl = appInfo.getAppProductpic();
			// A null or empty product picture URL hides the picture. Otherwise the picture is
			// shown, loaded and made clickable with that URL.
			if (imgUrl != null && !imgUrl.equals("")) {
				pic.setVisibility(View.VISIBLE);
				loader.displayImage(imgUrl, pic, ImageLoaderHelper.defaultOptions);
				pic.setOnClickListener(new ProductImageClickListener3(this, imgUrl));
			} else {
				pic.setVisibility(View.GONE);
			}
		}

		sendButton.setOnClickListener(new CircleDetailSubmitClickListener(this));
		return view;
	}
	
	@Override
	public View instanceTop() {
		View view = super.instanceTop();
		TextView title = (TextView) view.findViewById(R.id.title_name);
		// Sets the title only for the three known types. Any other type keeps the title from the
		// base class.
		if (appType != null) {
			if (appType.equals("chat")) {
				title.setText(getString(R.string.sayListTitle));
			} else if (appType.equals("share")) {
				title.setText(getString(R.string.shareListTitle));
			} else if (appType.equals("comment")) {
				title.setText(getString(R.string.commentListTitle));
			}
		}
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		appInfo = (AppDynamicinfo) getIntent().getSerializableExtra("adi");
		// When the entry carries no id, appId falls back to 0.
		if (appInfo.getAppId() != null && !appInfo.getAppId().equals("null")) {
			appId = appInfo.getAppId();
		} else {
			appId = 0;
		}
		appType = appInfo.getAppType();
		super.onCreate(savedInstanceState);
		// The reply pager starts at page 1 with 24 items per page.
		pager = new Pager(1, 24);
		// Replies are requested only when the entry has a non-empty type.
		if (appType != null && !appType.equals("")) {
			loadDetail();
		}
	}

	private void loadDetail() {
		new DynamicReplyListTask(this).execute();
	}

	private void submitComment() {
		String content = commentInput.getText().toString();
		// Empty input shows a toast and returns without posting. The text is not trimmed, so
		// whitespace-only input is sent as it is.
		if (content == null || content.equals("")) {
			toastshow(getString(R.string.error_no_chat_content));
			return;
		}
		new DynamicReplyPostTask(this).execute(content);
	}
	
	public static AppDynamicinfo getAppInfo(CircleDetailActivity cda){
		return cda.appInfo;
	}
	
	public static int getAppId(CircleDetailActivity cda){
		return cda.appId;
	}
	
	public static TextView getStatusView(CircleDetailActivity cda){
		return cda.statusView;
	}
	
	public static Pager getPager(CircleDetailActivity cda){
		return cda.pager;
	}
	
	/**
	 * This getter and the other context getters below all return the same context field.
	 */
	public static TaoBaoActivity getCommentContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static TaoBaoActivity getImageContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static void reloadDetail(CircleDetailActivity cda){
		cda.loadDetail();
	}
	
	public static boolean isCanLoad(CircleDetailActivity cda){
		return cda.canLoad;
	}
	
	public static boolean setCanLoad(CircleDetailActivity cda, boolean b){
		cda.canLoad = b;
		return cda.canLoad;
	}
	
	public static FixedListView getCommentList(CircleDetailActivity cda){
		return cda.commentList;
	}
	
	public static TaoBaoActivity getSendContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static TaoBaoActivity getShareContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static TaoBaoActivity getLoadContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static TaoBaoActivity getChatContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static TaoBaoActivity getDetailContext(CircleDetailActivity cda){
		return cda.context;
	}
	
	public static void submit(CircleDetailActivity cda){
		cda.submitComment();
	}
	
	public static EditText getCommentInput(CircleDetailActivity cda){
		return cda.commentInput;
	}
}
