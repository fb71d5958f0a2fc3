/*
 * Shows a product search screen: a full-search action bar on top, and below it a pull-to-refresh
 * product list with three sort buttons. Searches, header and footer pulls and reload all end in
 * loadData, which starts a ProductSearchThread. The thread, NavSearchHandler and the click
 * listeners share this activity's paging, sort and result fields through the static accessors at
 * the end of the class. Setting the adapter to null together with page 1 marks a fresh search,
 * while raising pageIndex alone asks for the next page.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.ArrayList;
import java.util.List;

import unnamed.NavSearchHandler;
import unnamed.NavSearchItemClickListener;
import unnamed.ProductGridAdapter9;
import unnamed.ProductSearchThread;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.SearchListener;
import unnamed.SearchSortClickListener;
import unnamed.SortState;

public class NavSearchActivity extends TaoBaoActivity implements
	SearchListener, PullToRefreshHeaderListener, PullToRefreshFooterListener  {
	
	private String tag = "SearchProductListActivity";
	private List<AppTaobaoProduct> productList = new ArrayList<AppTaobaoProduct>();
	/**
	 * Other classes replace this whole reference through setSearchResults rather than filling it
	 * in place, so they should read it back through getSearchResults instead of keeping an old
	 * reference.
	 */
	private List<AppTaobaoProduct> searchResults = new ArrayList<AppTaobaoProduct>();
	/**
	 * Null means the next load starts a new list; onSearch and resetAndLoad clear it, and other
	 * classes read or replace it through getAdapter and setAdapter.
	 */
	private ProductGridAdapter9 adapter;
	private ListView listView;
	private Button buttonVolume, buttonDefault, buttonPrice;
	private PullToRefreshView refreshView;
	private ActionBar actionBar;
	private Handler handler;
	
	private String searchWord;
	/**
	 * The first search sorts by volume, descending. Inside this class only the static setters
	 * change these three strings.
	 */
	private String sortKey = "appVolume";
	private String sortValue = "-volume";
	private String sortOrder = "desc";
	/**
	 * Page number, starting at 1 and reset to 1 on each new search or header pull;
	 * decrementPageIndex lets other classes step it back.
	 */
	private int pageIndex = 1;
	private long pageSize = 10;
	private long pageLimit = 3;
	/**
	 * Holds the active sort button id and its direction; instanceCenter seeds it with the default
	 * button and ascending.
	 */
	private SortState sortState = new SortState(this);
	/**
	 * Drawable ids filled in by instanceCenter and read by other classes through the two arrow
	 * getters; both are 0 until then.
	 */
	private int arrowUpResId;
	private int arrowDownResId;
	
	/**
	 * The word travels under the extra key "searchword", which onCreate reads back with
	 * getSerializableExtra; a String is Serializable, so the cast there holds.
	 */
	public static final Intent createIntent(Context context, String searchWord) {
		Intent intent = new Intent();
		intent.setClass(context, NavSearchActivity.class);
		intent.putExtra("searchword", searchWord);
		return intent;
	}
	

	/** 处理搜索事件 */
	@Override
	public void onSearch(EditText editText, String query) {
		// A non-empty query replaces searchWord, drops the adapter and goes back to page 1 before
		// loading. TextUtils.isEmpty is true for both null and "".
		if(!TextUtils.isEmpty(query)){
			adapter = null;
			this.pageIndex = 1;
			this.searchWord = query;
			loadData();
		}
		else
		{
			// An empty query starts no search; it shakes the action bar's search text view and
			// leaves searchWord and paging as they were.
			Animation shake = AnimationUtils.loadAnimation(context, R.anim.wrong);
			View root = this.actionBar.getRootView();
			View searchTextView = root.findViewById(R.id.searchtext);
			searchTextView.startAnimation(shake);
		}
	}
	
	/**
	 * One listener serves all three sort buttons; it is created with the activity, so it already
	 * exists when instanceCenter attaches it.
	 */
	View.OnClickListener clickListener = new SearchSortClickListener(this);

	/**
	 * Starts a new ProductSearchThread on each call and hands it this activity rather than the
	 * query values themselves.
	 */
	private void loadData() {
		new ProductSearchThread(this).start();
		
	}

	/**
	 * lockSortButtons and unlockSortButtons give other classes this pair, so all three buttons
	 * always change state together.
	 */
	private void disableSortButtons() {
		buttonVolume.setEnabled(false);
		buttonPrice.setEnabled(false);
		buttonDefault.setEnabled(false);
	}

	private void enableSortButtons() {
		buttonVolume.setEnabled(true);
		buttonPrice.setEnabled(true);
		buttonDefault.setEnabled(true);
	}

	/**
	 * Pulling the footer advances to the next page, while pulling the header starts over at page
	 * 1.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		this.resetAndLoad();

	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {

		this.loadNextPage();

	}

	
	/**
	 * Wraps the base header in an ActionBar in full-search mode and keeps it in actionBar, which
	 * onSearch and onCreate dereference; the action bar's root view becomes the top view instead
	 * of the base header.
	 */
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop());
		actionBar.setMode(ActionBar.Mode.FULL_SEARCH);
		actionBar.setSearchListener(this);
		return actionBar.getRootView();
	}

	/**
	 * Binds this activity as both pull listeners, wires the sort buttons and list taps, and sets
	 * the starting sort state before returning the inflated view.
	 */
	public View instanceCenter() {
		LayoutInflater inflater = getInflater();
		View centerView = inflater.inflate(R.layout.tab_search_product_list,
				null);
		refreshView = (PullToRefreshView) centerView
				.findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
		listView = (ListView) centerView.findViewById(R.id.gridList);
		buttonVolume = (Button) centerView.findViewById(R.id.buttonVolume);
		buttonPrice = (Button) centerView.findViewById(R.id.buttonPrice);
		buttonDefault = (Button) centerView.findViewById(R.id.buttonDefault);
		buttonVolume.setOnClickListener(this.clickListener);
		buttonPrice.setOnClickListener(this.clickListener);
		buttonDefault.setOnClickListener(this.clickListener);
		// The up arrow uses the low-price drawable and the down arrow the high-price one.
		this.arrowUpResId = R.drawable.price_low_arrow;
		this.arrowDownResId = R.drawable.price_high_arrow;
		// The default button starts as the selected sort, with ascending direction.
		this.sortState.sortButtonId = this.buttonDefault.getId();
		this.sortState.ascending = true;
		listView.setOnItemClickListener(new NavSearchItemClickListener(this));
		return centerView;
	}
	
	/**
	 * The reset matches a new search but keeps searchWord, so the current query is fetched again
	 * from page 1.
	 */
	private void resetAndLoad() {
		this.adapter = null;
		this.pageIndex = 1;
		this.loadData();
	}
	
	/**
	 * Increments before loading; decrementPageIndex lets other classes undo the step.
	 */
	private void loadNextPage() {
		this.pageIndex++;
		this.loadData();
	}


	public View instanceBottom() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// actionBar is dereferenced right after super.onCreate, and only instanceTop assigns it,
		// so it must be set by the time that call returns.
		this.context = this;
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// A missing extra leaves searchWord null: the screen opens with no load until the user
		// searches.
		searchWord = (String) intent.getSerializableExtra("searchword");
		this.actionBar.setSearchText(searchWord);
		// The handler is created before the first loadData call below, so getHandler returns it
		// once loading starts.
		handler = new NavSearchHandler(this);
		if(searchWord != null){
			this.loadData();
		}
	}
	
	public void reload()
	{
		this.loadData();
	}

	/**
	 * These static accessors give other classes access to private state; each setter returns the
	 * value it has just stored.
	 */
	public static int setPageIndex(NavSearchActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
		return pageIndex;
	}

	public static String setSortOrder(NavSearchActivity activity, String sortOrder) {
		activity.sortOrder = sortOrder;
		return sortOrder;
	}

	public static List setSearchResults(NavSearchActivity activity, List searchResults) {
		activity.searchResults = searchResults;
		return searchResults;
	}

	public static ProductGridAdapter9 getAdapter(NavSearchActivity activity) {
		return activity.adapter;
	}

	public static ProductGridAdapter9 setAdapter(NavSearchActivity activity, ProductGridAdapter9 adapter) {
		activity.adapter = adapter;
		return adapter;
	}

	public static String setSortKey(NavSearchActivity activity, String sortKey) {
		activity.sortKey = sortKey;
		return sortKey;
	}

	public static List getSearchResults(NavSearchActivity activity) {
		return activity.searchResults;
	}

	public static ListView getListView(NavSearchActivity activity) {
		return activity.listView;
	}

	public static String setSortValue(NavSearchActivity activity, String sortValue) {
		activity.sortValue = sortValue;
		return sortValue;
	}

	/**
	 * Pre-decrement: it stores the new value and returns it, so page 3 becomes 2 and 2 is
	 * returned.
	 */
	public static int decrementPageIndex(NavSearchActivity activity) {
		return --activity.pageIndex;
	}

	public static PullToRefreshView getRefreshView(NavSearchActivity activity) {
		return activity.refreshView;
	}

	public static void unlockSortButtons(NavSearchActivity activity) {
		activity.enableSortButtons();
	}

	public static String getSearchWord(NavSearchActivity activity) {
		return activity.searchWord;
	}

	public static String getSortKey(NavSearchActivity activity) {
		return activity.sortKey;
	}

	public static String getSortOrder(NavSearchActivity activity) {
		return activity.sortOrder;
	}

	public static int getPageIndex(NavSearchActivity activity) {
		return activity.pageIndex;
	}

	public static Handler getHandler(NavSearchActivity activity) {
		return activity.handler;
	}

	public static void lockSortButtons(NavSearchActivity activity) {
		activity.disableSortButtons();
	}

	public static SortState getSortState(NavSearchActivity activity) {
		return activity.sortState;
	}

	public static int getArrowUpResId(NavSearchActivity activity) {
		return activity.arrowUpResId;
	}

	public static int getArrowDownResId(NavSearchActivity activity) {
		return activity.arrowDownResId;
	}

	public static Button getButtonDefault(NavSearchActivity activity) {
		return activity.buttonDefault;
	}

	public static Button getButtonPrice(NavSearchActivity activity) {
		return activity.buttonPrice;
	}

	public static Button getButtonVolume(NavSearchActivity activity) {
		return activity.buttonVolume;
	}

	public static void requestData(NavSearchActivity activity) {
		activity.loadData();
	}

}
