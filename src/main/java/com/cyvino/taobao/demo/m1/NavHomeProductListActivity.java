/*
 * Shows a paged product list for a keyword taken from the intent's Constants.navHomeProductType
 * extra. ProductListLoadTask does the loading and reads page, pageSize and keyword through the
 * static accessors. Pulling the header resets to page 1 and drops the adapter, and pulling the
 * footer moves to the next page. decrementPage lets outside code step the page number back.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.ActionBar2;
import com.cyvino.taobao.demo.m1.ui.ActionBar2.ActionBarStyle;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.ArrayList;
import java.util.List;

import unnamed.Constants;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.ProductGridAdapter9;
import unnamed.ProductItemClickListener6;
import unnamed.ProductListLoadTask;
import unnamed.SearchClickListener8;

public class NavHomeProductListActivity extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener{

	/**
	 * 1-based page number, sent with a page size of 20.
	 */
	private int page = 1;
	private int pageSize = 20;
	private ListView listView;
	private ActionBar2 actionBar;
	private String TAG = "ProductListActivity";
	private List<AppTaobaoProduct> products = new ArrayList<AppTaobaoProduct>();
	private ProductGridAdapter9 adapter;
	private Pager pager;
	private String keyword;
	private PullToRefreshView refreshView;
	/**
	 * With no keyword it shows a toast and starts no task, so nothing is loaded.
	 */
	private void loadProducts(){
		if(keyword != null){
			new ProductListLoadTask(this).execute();
		}else{
			toastshow(getString(R.string.error_keyword_empty));
		}
	}
	/**
	 * Drops the adapter and goes back to page 1. For example, page 3 becomes page 1 before the
	 * load.
	 */
	private void refreshProducts(){
		adapter = null;
		page = 1;
		loadProducts();
	}
	/**
	 * The page is advanced before loading, so page 1 becomes page 2 and the task sees the new
	 * value.
	 */
	private void loadNextPage() {
		page++;
		loadProducts();
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refreshProducts();
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}
	@Override
	public View instanceCenter() {
		View mContentView = getInflater().inflate(R.layout.product_list, null);
		refreshView = (PullToRefreshView) mContentView.findViewById(R.id.product_list_refresh);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView)mContentView.findViewById(R.id.product_listview);
        listView.setOnItemClickListener(new ProductItemClickListener6(this));
        
		return mContentView;
	}

	@Override
	public View instanceTop() {
		this.actionBar = new ActionBar2(this,ActionBarStyle.TITLE_AND_RIGHT_BTN);
		this.actionBar.setTitle(R.string.navtab_product);
		this.actionBar.getMenuButton().setOnClickListener(new SearchClickListener8(this));
		return this.actionBar.getRootView();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context=this;
		Intent intent = getIntent();
		// The keyword is read before super.onCreate. The first page loads once super.onCreate has
		// returned.
		keyword = intent.getStringExtra(Constants.navHomeProductType);
		super.onCreate(savedInstanceState);
		loadProducts();
	}

	public static int getPage(NavHomeProductListActivity a) { return a.page; }
	public static void decrementPage(NavHomeProductListActivity a) { a.page--; }
	public static int getPageSize(NavHomeProductListActivity a) { return a.pageSize; }
	public static Pager getPager(NavHomeProductListActivity a) { return a.pager; }
	public static void setPager(NavHomeProductListActivity a, Pager pager) { a.pager = pager; }
	public static String getKeyword(NavHomeProductListActivity a) { return a.keyword; }
	public static ListView getListView(NavHomeProductListActivity a) { return a.listView; }
	public static List<AppTaobaoProduct> getProducts(NavHomeProductListActivity a) { return a.products; }
	public static void setProducts(NavHomeProductListActivity a, List<AppTaobaoProduct> products) { a.products = products; }
	public static ProductGridAdapter9 getAdapter(NavHomeProductListActivity a) { return a.adapter; }
	public static void setAdapter(NavHomeProductListActivity a, ProductGridAdapter9 adapter) { a.adapter = adapter; }
	public static PullToRefreshView getRefreshView(NavHomeProductListActivity a) { return a.refreshView; }
}
