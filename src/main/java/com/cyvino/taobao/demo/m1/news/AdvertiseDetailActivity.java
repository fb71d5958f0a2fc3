/*
 * Shows one news or ad item. onCreate reads the id and text fields from the extras that
 * createIntent packs, creates a handler after super.onCreate, and starts LoadAdvertiseDetailTask
 * with the id; with no id it finishes. The public static accessors let helper classes built with
 * this activity reach its private views, handler and Advertise, and setAdvertise stores the loaded
 * item. refreshContent then runs loadContent, which renders the HTML in the WebView, attaches the
 * action button listener and, for union products, starts LoadUnionProductsTask. Because
 * loadContent reads advertise, it must be set before refreshContent runs.
 */
package com.cyvino.taobao.demo.m1.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.google.chinese.ly.util.Logger;
import com.nordalia.utils.TaskUtils;
import com.nordalia.widget.HorizontalListView;

import unnamed.AdvertiseDetailClickListener;
import unnamed.AdvertiseDetailHandler;
import unnamed.AdvertiseProductItemClickListener;
import unnamed.ImageSizeUtil;
import unnamed.LoadAdvertiseDetailTask;
import unnamed.LoadUnionProductsTask;

public class AdvertiseDetailActivity extends TaoBaoActivity {

	private static final String TAG = "NewsDetail";
	public static final String EXTRA_NEWS_ID = "extra_news";
	public static final String EXTRA_AD_TYPE = "extra_ad_type";
	public static final String EXTRA_AD_TITLE = "extra_ad_title";
	public static final String EXTRA_AD_TIME = "extra_ad_time";

	private static final String NEWS_TITLE = "新闻详情";
	private static final String AD_TITLE = "广告详情";
	private static final String MESSAGE_TITLE = "消息详情";

	private Advertise advertise;
	private RelativeLayout rootLayout;
	private LinearLayout bottomLayout;
	private ActionBar actionBar;
	private WebView webView;
	private Button actionButton;
	private HorizontalListView relatedList;
	private Handler handler;
	private View progressView;
	private LoadAdvertiseDetailTask loadAdvertiseTask;
	public String adType;
	private String adTitle, adTime;
	private String appType;
	private LoadUnionProductsTask loadProductTask;

	/**
	 * onCreate finishes instead of loading while this stays -1.
	 */
	private int newsId = -1; // -1 代表没任何新闻

	public static LinearLayout getBottomLayout(AdvertiseDetailActivity activity) {
		return activity.bottomLayout;
	}

	public static Advertise setAdvertise(AdvertiseDetailActivity activity, Advertise advertise) {
		activity.advertise = advertise;
		return advertise;
	}

	public static Intent createIntent(Context packageContext, int newsId, String adType,
			String adTitle, String adTime) {
		Intent intent = new Intent();
		// Explicit component intent for this activity; the four extras use the keys onCreate reads
		// back.
		intent.setClass(packageContext, AdvertiseDetailActivity.class);

		intent.putExtra(EXTRA_NEWS_ID, newsId);
		intent.putExtra(EXTRA_AD_TYPE, adType);
		intent.putExtra(EXTRA_AD_TITLE, adTitle);
		intent.putExtra(EXTRA_AD_TIME, adTime);

		return intent;
	}

	private void loadContent() {

		appType = advertise.getAppType();
		String content = advertise.getAppContent();
		// Null or empty content leaves the WebView blank rather than loading an empty page.
		if (!TextUtils.isEmpty(content)) {
			// A null base URL and empty history URL load the HTML string inline, decoded as UTF-8.
			webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", "");
			// Fully transparent, so the layout's own background shows behind the page.
			webView.setBackgroundColor(0x00000000);
		}

		actionButton.setOnClickListener(new AdvertiseDetailClickListener(this));

		if (advertise.isAppIsunionproduct()) {
			// Cancels any earlier product load so only the latest results reach the related list.
			TaskUtils.cancelTaskInterrupt(loadProductTask);
			loadProductTask = new LoadUnionProductsTask(this);
			loadProductTask.execute();
		}
	}

	private void loadAdvertise(int id) {
		loadAdvertiseTask = new LoadAdvertiseDetailTask(this);
		loadAdvertiseTask.execute(id);
	}

	public static RelativeLayout getRootLayout(AdvertiseDetailActivity activity) {
		return activity.rootLayout;
	}

	public static TaoBaoActivity getActivityContext(AdvertiseDetailActivity activity) {
		return activity.context;
	}

	public static void refreshContent(AdvertiseDetailActivity activity) {
		activity.loadContent();
	}

	public static Advertise getAdvertise(AdvertiseDetailActivity activity) {
		return activity.advertise;
	}

	public static View getProgressView(AdvertiseDetailActivity activity) {
		return activity.progressView;
	}

	public static HorizontalListView getRelatedList(AdvertiseDetailActivity activity) {
		return activity.relatedList;
	}

	public static Handler getHandler(AdvertiseDetailActivity activity) {
		return activity.handler;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View rootView = getInflater().inflate(R.layout.layout_advertise_detail, null);

		int maxImageHeight = ImageSizeUtil.getScreenHeight(getContext()) * 1 / 3;
		webView = (WebView) rootView.findViewById(R.id.advertise_detail_webview);

		// 启用JavaScript
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true); // 如果不加这句就不能显示缩放按钮，就无法缩放了
		webView.getSettings().setSupportZoom(true); // 支持缩放

		rootLayout = (RelativeLayout) rootView.findViewById(R.id.advertise_detail_layout_root);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.advertise_detail_layout_bottom);
		actionButton = (Button) rootView.findViewById(R.id.advertise_detail_btn_action);

		progressView = rootView.findViewById(R.id.advertise_detail_progress);

		relatedList = (HorizontalListView) rootView.findViewById(R.id.advertise_detail_related);
		// Clicks on related products go to a listener that receives this activity.
		relatedList.setOnItemClickListener(new AdvertiseProductItemClickListener(this));

		return rootView;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop());
		// The title is set to the news label whatever the ad type is.
		actionBar.setTitle(AdvertiseDetailActivity.NEWS_TITLE);
		return actionBar.getRootView();
	}

	// <<< end //

	// >>> [生命周期方法]
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 获取由带参数的Intent传递的参数
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			Toast.makeText(getApplicationContext(), "新闻ID不能为空", Toast.LENGTH_SHORT).show();
			finish();
		} else {
			// getInt yields 0 when the key is absent, so the -1 check below only catches a missing
			// bundle or an explicit -1.
			newsId = bundle.getInt(EXTRA_NEWS_ID);
			adType = bundle.getString(EXTRA_AD_TYPE);
			adTitle = bundle.getString(EXTRA_AD_TITLE);
			adTime = bundle.getString(EXTRA_AD_TIME);
		}
		// The extras are copied into fields before super.onCreate runs.
		super.onCreate(savedInstanceState);

		// Created before the load task starts, so the task can reach it through getHandler.
		handler = new AdvertiseDetailHandler(this);

		// With no extras newsId is still -1, so this branch logs and calls finish again after the
		// toast.
		if (newsId == -1) {
			Logger.e(TAG, "广告ID未传入");
			finish();
		} else {
			loadAdvertise(newsId);
		}
	}

	// <<< end //
}
