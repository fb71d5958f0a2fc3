/*
 * Shows the list of recently viewed products, with paging held in a Pager built with 1 and 24.
 * onCreate and header pulls reset the pager, footer pulls advance it, and both paths go through
 * loadPage, which replaces any running ProductLoadTask. The adapter is created once in
 * instanceCenter and kept across reloads. Static accessors expose the context, pager, adapter,
 * handler and refresh view to code outside the class.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.nordalia.utils.TaskUtils;

import unnamed.ProductGridAdapter9;
import unnamed.ProductHistoryMarker;
import unnamed.ProductLoadTask;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

/**
 * Viewed-product list. The footer pull advances the pager, and the header pull and onCreate reset
 * it and load again.
 */
public class ProductViewHistory extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private PullToRefreshView refreshView;

	private ListView listView;
	private ProductGridAdapter9 adapter;

	private ProductLoadTask loadTask;

	/**
	 * Shared with code outside the class through getPager; loadPage itself never reads it.
	 */
	private Pager pager = new Pager(1, 24);

	/**
	 * Title text used directly in instanceTop instead of a string resource.
	 */
	private static final CharSequence TITLE = "最新看过的商品";

	public static TaoBaoActivity getActivityContext(ProductViewHistory history) {
		return history.context;
	}

	public static Pager getPager(ProductViewHistory history) {
		return history.pager;
	}

	public static ProductGridAdapter9 getAdapter(ProductViewHistory history) {
		return history.adapter;
	}

	public static Handler getHandler(ProductViewHistory history) {
		return history.handler;
	}

	public static PullToRefreshView getRefreshView(ProductViewHistory history) {
		return history.refreshView;
	}

	@Override
	public View instanceCenter() {
		View layout = getInflater().inflate(
				R.layout.product_layout, null);
		refreshView = (PullToRefreshView) layout
				.findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) layout.findViewById(R.id.list_products);
		// Created once here, so a header refresh reuses this adapter rather than building a new
		// one.
		adapter = new ProductGridAdapter9(this);
		listView.setAdapter(adapter);
		// Item clicks are handled by a ProductHistoryMarker bound to this activity.
		listView.setOnItemClickListener(new ProductHistoryMarker(this));

		return layout;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.title)).setText(TITLE);
		return top;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	/**
	 * Field initializer, so it exists before onCreate and is available through getHandler.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshList();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshList();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

	private void refreshList(){
		// The pager is reset before loading, so a header pull starts again from the first page.
		pager.resetPage();
		loadPage();
	}
	private void loadNextPage(){
	    	pager.nextPage();
	    	loadPage();
	}
	private void loadPage() {
		// Any earlier task is cancelled through TaskUtils first, so a new pull replaces a load
		// that is still running.
		TaskUtils.cancelTaskInterrupt(loadTask);
		loadTask = new ProductLoadTask(this, null);
		loadTask.execute();
	}

}
