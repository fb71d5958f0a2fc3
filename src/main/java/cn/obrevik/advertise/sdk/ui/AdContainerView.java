/*
 * Builds a white, focusable page with a TitleBar pinned to the top and an AppDetailView filling
 * the space below it. Callers reach both children through the getters. An ad's JSON row goes in
 * through bindData, which hands it to the detail view unchanged. getButtonBar wraps the detail
 * view's two buttons for the caller.
 */
package cn.obrevik.advertise.sdk.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import org.json.JSONObject;

/**
 * App的详细信息界面容器
 */
public final class AdContainerView extends RelativeLayout {

	/**
	 * These ids exist so the BELOW rule on the detail view can point at the title bar.
	 * RelativeLayout resolves such rules against sibling ids, so titleBar must have titleBarId set
	 * before layout runs.
	 */
	private static int titleBarId = 100;
	private static int detailViewId = 101;

	protected TitleBar titleBar;
	protected AppDetailView detailView;

	public AdContainerView(Context context) {
		super(context);

		setFocusable(true);
		setFocusableInTouchMode(true);

		setBackgroundColor(0xFFFFFFFF);

		// TitleBar
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		titleBar = new TitleBar(context);
		titleBar.setLayoutParams(titleLayoutParams);
		titleBar.setId(titleBarId);

		// AppDetailView
		RelativeLayout.LayoutParams appDetailLayoutPrams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		appDetailLayoutPrams.addRule(RelativeLayout.BELOW, titleBarId);

		detailView = new AppDetailView(context);
		detailView.setLayoutParams(appDetailLayoutPrams);
		detailView.setId(detailViewId);

		addView(titleBar);
		addView(detailView);

	}

	public final TitleBar getTitleBar() {
		return titleBar;
	}

	/**
	 * JSON errors never reach the caller, because AppDetailView.bindData catches them.
	 */
	public final void bindData(JSONObject row) {
		detailView.bindData(row);
	}

	public final AppDetailView getDetailView() {
		return detailView;
	}

	/**
	 * The detail page's two download buttons: the header's "下载" on the left, the footer's "立即下载" on the right.
	 */
	public final DetailButtonBar getButtonBar() {
		// A new DetailButtonBar is built on each call, so two calls return different objects. The
		// header download button is passed first and the footer action button second.
		return new DetailButtonBar(detailView.getDownloadButton(), detailView.getActionButton());
	}

}
