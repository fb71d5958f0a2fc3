/*
 * Shows a paged list of the user's comments using the same scheme as the chat list. loadComments
 * requests the current page with pageSize 10 through createHomeListApi, and dispatchCommentsLoaded
 * feeds a response into onCommentsLoaded. There the JSON is parsed with getCommentList2; an empty
 * result rolls back the page, otherwise a DynamicInfoAdapter2 is built or extended.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CommentListDataListener;
import unnamed.CommentListRetryTask;
import unnamed.DynamicInfoAdapter2;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

/**
 * Same paging scheme as the chat list. Footer pull goes to the next page, header pull starts over
 * from page 1.
 */
public class MyCommentListActivity extends TaoBaoActivity implements
		PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private PullToRefreshView refreshView;

	private ListView listView;
	private DynamicInfoAdapter2 adapter;

	/**
	 * One-based page; footer pulls raise it first, empty responses lower it again.
	 */
	private int page = 1;
	private int pageSize = 10;

	/**
	 * One listener per activity, shared by every comment request.
	 */
	AsyncListener dataListener = new CommentListDataListener(this);

	public static PullToRefreshView getRefreshView(MyCommentListActivity activity) {
		return activity.refreshView;
	}

	public static void dispatchCommentsLoaded(MyCommentListActivity activity, Object data) {
		activity.onCommentsLoaded(data);
	}

	@Override
	public View instanceCenter() {
		View layout = getInflater().inflate(
				R.layout.product_layout_2, null);
		refreshView = (PullToRefreshView) layout
				.findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) layout.findViewById(R.id.list_products);
		return layout;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.title))
				.setText(getString(R.string.label_title_my_comment));
		return top;
	}

	/**
	 * Posts the delayed retry; it is a field initializer, so it exists before onCreate runs.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadComments();
	}

	private void loadComments() {
		// A pop dialog is shown before every request.
		this.showPopDialog();
		ApiRequestFactory
				.createHomeListApi(ApiUrls.getMyCommentAltUrl(),
						String.valueOf(pageSize), String.valueOf(page), context)
				.getAsyncData(dataListener);
	}

	private void onCommentsLoaded(Object data) {
		List<AppDynamicinfo> allitems = 
				JsonParser.getCommentList2(data.toString());
		// For example, an empty page 2 sets page back to 1, toasts and schedules a
		// CommentListRetryTask after 2000 ms; an empty page 4 only toasts.
		if (allitems == null || allitems.size() <= 0) {
			page--;
			toastshow(getString(R.string.notice_bottom_list));
			if (page <= 1) {
				handler.postDelayed(new CommentListRetryTask(this), 2000);
			}
			return;
		}
		// A null adapter, on the first load or after reload5, gets built and attached; later pages
		// are passed to it with true.
		if (adapter == null) {
			adapter = new DynamicInfoAdapter2(context);
			adapter.refresh(allitems);
			listView.setAdapter(adapter);
		} else {
			adapter.refresh(allitems, true);
		}
	}

	private void reload5() {
		// Clearing the adapter makes the next response replace the list instead of adding to it.
		adapter = null;
		page = 1;
		loadComments();
	}

	private void loadNextPage() {
		page += 1;
		loadComments();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		reload5();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

	@Override
	public View instanceBottom() {
		// No bottom view on this screen.
		return null;
	}

}
