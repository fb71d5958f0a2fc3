/*
 * Lists one category's products, ten per page, sorted by the chosen tab, with pull-to-refresh at
 * both ends. loadProducts splits sortField into a key and a direction and requests page pageNo for
 * catId asynchronously. ProductListLoadListener gets the response and passes it through
 * handleProductsFor to handleProducts, which appends the page or rolls pageNo back. A header pull
 * drops the adapter and restarts at page 1, and a footer pull moves to the next page. Static
 * accessors at the end let the sort tab listener and the load listener change the page, sort
 * field, adapter and tab state.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.ActionBar2;
import com.cyvino.taobao.demo.m1.ui.ActionBar2.ActionBarStyle;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.ProductListAdapter;
import unnamed.ProductItemClickListener7;
import unnamed.ProductListLoadListener;
import unnamed.SearchClickListener9;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.SortButtonClickListener;
import unnamed.SortState2;

/**
 * 产品列表
 */
public class ProductListActivity extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private String tag = "ProductListActivity";
	private List<AppTaobaoProduct> products = new ArrayList<AppTaobaoProduct>();

	private int pageNo = 1;

	private int pageSize = 10;

	private ListView listView;

	private long catId;

	private ProductListAdapter adapter;
	private Button tabAllButton;

	private Button tabPriceButton;
	private Button tabSalesButton;

	private SortState2 sortState = new SortState2(this);
	/**
	 * The first character is the direction sign and the rest is the sort key, so "-appVolume"
	 * means key "appVolume", descending.
	 */
	private String sortField = "-appVolume";// 默认按销量进行降序排序
	private int selectedDrawable;
	private int checkedDrawable;

	
	private String title;
	private ActionBar2 actionBar;
	private PullToRefreshView refreshView;

	AsyncListener loadListener = new ProductListLoadListener(this) ;

	private void loadProducts() {
		showPopDialog();
		// Only a leading "+" gives "asc", and any other sign gives "desc". For example,
		// "+appPrice" becomes sort type "asc" with key "appPrice". sortField must be at least one
		// character long.
		String sortType=sortField.substring(0, 1).equals("+")?"asc":"desc";;
		String sortKey=sortField.substring(1, sortField.length());;
		// Page size, page number and category id go to the request factory as strings, and the pop
		// dialog is shown before the request starts.
		ApiRequestFactory.createCategoryProductsApi(ApiUrls.getProductListUrl(), catId+"", sortKey, sortType, ""+pageSize, ""+pageNo, context).getAsyncData(loadListener);
	}


	/**
	 * Parses the response text into products. The first non-empty page creates the adapter and
	 * attaches it to the list. Later pages go through the two-argument refresh with true. An empty
	 * or unparsable page rolls pageNo back, so the next footer pull asks for the same page again.
	 * For example, an empty page 3 sets pageNo to 2, and the next pull requests page 3 again.
	 */
	private void handleProducts(Object value2) {
		List<AppTaobaoProduct> languageList2 = JsonParser.getSendAdvertiseList(value2.toString());
		if (languageList2 != null && languageList2.size() > 0) {
			
			if (adapter == null) {
				products = languageList2;
				adapter = new ProductListAdapter(context, products);
				adapter.refresh(products);
				listView.setAdapter(adapter);
			} else {
				adapter.refresh(languageList2, true );
			}

		} else {
			pageNo--;
			toastshow(getString(R.string.loading_not_more));
		}
	}

	private void disableTabs() {
		tabAllButton.setEnabled(false);
		tabPriceButton.setEnabled(false);
		tabSalesButton.setEnabled(false);

	}

	private void enableTabs() {
		tabAllButton.setEnabled(true);
		tabPriceButton.setEnabled(true);
		tabSalesButton.setEnabled(true);

	}

	/**
	 * Clearing adapter makes handleProducts build a new adapter, so the first page replaces the
	 * list instead of being added to it.
	 */
	private void resetAndLoad() {
		adapter = null;
		pageNo = 1;
		loadProducts();
	}

	private void loadNextPage() {
		pageNo++;

		loadProducts();
	}

	View.OnClickListener  tabClickListener = new SortButtonClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context=this;
		// The extra must be a Long, because the cast unboxes it into a long field. Extras are read
		// before super.onCreate, so title is already set if instanceTop runs from there.
		catId=(Long)getIntent().getSerializableExtra("catid");
		title=getIntent().getStringExtra("title");
		super.onCreate(savedInstanceState);
		loadProducts();
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.taobao_product_list2,
				null);
		refreshView =  (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
		listView = (ListView) view.findViewById(R.id.product_list);

		tabAllButton = (Button) view.findViewById(R.id.category_all);
		tabPriceButton = (Button) view.findViewById(R.id.tab2);
		tabSalesButton = (Button) view.findViewById(R.id.tab3);

		tabAllButton.setOnClickListener(tabClickListener);
		tabPriceButton.setOnClickListener(tabClickListener);
		tabSalesButton.setOnClickListener(tabClickListener);

		selectedDrawable = R.drawable.taobao_selector_category_tab_selected;
		checkedDrawable = R.drawable.taobao_selector_category_checked;
		tabAllButton.setSelected(true);
		// The tab state starts with the "all" tab selected and checked, while sortState records
		// the sales tab and ascending order.
		sortState.sortButtonId = tabSalesButton.getId();
		sortState.ascending = true;
		tabAllButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
				checkedDrawable, 0);
		listView.setOnItemClickListener(new ProductItemClickListener7(this));
		return view;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar2(this,ActionBarStyle.TITLE_AND_RIGHT_BTN);
		if(title!=null&& !title.equals("")){
			actionBar.setTitle(title);
		} else {
			actionBar.setTitle(R.string.func_product_list);	
		}
		
		actionBar.getMenuButton().setOnClickListener(new SearchClickListener9(this));
		return actionBar.getRootView();
	}

	/**
	 * Requests the current pageNo again with the current sort.
	 */
	@Override
	public void reload() {
		loadProducts();
	}

	/**
	 * A footer pull loads the next page. A header pull restarts from page 1.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		resetAndLoad();
	}
	
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}
	

	public static void handleProductsFor(ProductListActivity a, Object value) { a.handleProducts(value); }
	public static void reloadProducts(ProductListActivity a) { a.loadProducts(); }
	public static void disableTabsFor(ProductListActivity a) { a.disableTabs(); }
	public static void enableTabsFor(ProductListActivity a) { a.enableTabs(); }
	public static PullToRefreshView getRefreshView(ProductListActivity a) { return a.refreshView; }
	public static ProductListAdapter getListAdapter(ProductListActivity a) { return a.adapter; }
	public static void setListAdapter(ProductListActivity a, ProductListAdapter adapter) { a.adapter = adapter; }
	public static void setPageNo(ProductListActivity a, int pageNo) { a.pageNo = pageNo; }
	public static void setSortField(ProductListActivity a, String sortField) { a.sortField = sortField; }
	public static SortState2 getSortState(ProductListActivity a) { return a.sortState; }
	public static int getSelectedDrawable(ProductListActivity a) { return a.selectedDrawable; }
	public static int getCheckedDrawable(ProductListActivity a) { return a.checkedDrawable; }
	public static Button getTabAllButton(ProductListActivity a) { return a.tabAllButton; }
	public static Button getTabPriceButton(ProductListActivity a) { return a.tabPriceButton; }
	public static Button getTabSalesButton(ProductListActivity a) { return a.tabSalesButton; }
}
