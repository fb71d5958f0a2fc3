/*
 * Lists the products of one union id and type, ten per page, with pull-to-refresh. Paging works as
 * in ProductListActivity: a header pull drops the adapter and restarts at page 1, a footer pull
 * increments pageNo, and an empty result rolls pageNo back. Unlike that screen, it has no sort
 * tabs and shows no pop dialog while loading. ProductListLoadListener2 receives each async
 * response and passes it to handleProducts through handleProductsFor.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.ActionBar2;
import com.cyvino.taobao.demo.m1.ui.ActionBar2.ActionBarStyle;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.ProductListAdapter;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.ProductItemClickListener22;
import unnamed.ProductListLoadListener2;
import unnamed.SearchClickListener22;

/**
 * 产品列表
 */
public class ProductListActivity2 extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private int pageNo = 1;

	private int pageSize = 10;

	private ListView listView;

	private String unionId ;
	private String unionType;
	

	private ProductListAdapter adapter;
	
	private PullToRefreshView refreshView;
	private ActionBar2 actionBar;
	
	AsyncListener loadListener = new ProductListLoadListener2(this) ;

	private void loadProducts() {
		// unionId is parsed with Integer.valueOf, so the extra must be a decimal integer string;
		// null or other text throws NumberFormatException.
		ApiRequestFactory.createUnionApi(ApiUrls.getUnionProductsUrl(), Integer.valueOf(unionId), unionType, ""+pageSize, ""+pageNo, context).getAsyncData(loadListener);
	}


	/**
	 * Unlike ProductListActivity, this method keeps no separate product list field; the adapter
	 * holds the rows. An empty or unparsable page decrements pageNo so the same page is asked for
	 * again.
	 */
	private void handleProducts(Object value2) {
		List<AppTaobaoProduct> languageList2 = JsonParser.getSendAdvertiseList(value2.toString());
		if (languageList2 != null && languageList2.size() > 0) {
			
			if (adapter == null) {
				adapter = new ProductListAdapter(context, languageList2);
				adapter.refresh(languageList2);
				listView.setAdapter(adapter);
			} else {
				adapter.refresh(languageList2, true );
			}

		} else {
			pageNo--;
			toastshow(getString(R.string.loading_not_more));
		}
	}

	/**
	 * Dropping the adapter makes the next result replace the list rather than append to it.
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
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context=this;
		super.onCreate(savedInstanceState);
		// Both ids are read after super.onCreate and before the first request, which uses them.
		unionId=(String)getIntent().getSerializableExtra("unionid");
		unionType=(String)getIntent().getSerializableExtra("uniontype");
		
		loadProducts();
	}

	@Override
	public View instanceCenter() {
		
		View view = getInflater().inflate(R.layout.taobao_product_list3,null);
		listView = (ListView) view.findViewById(R.id.product_list);
		
		refreshView =  (PullToRefreshView) view.findViewById(R.id.pull_to_refresh);
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);


		listView.setOnItemClickListener(new ProductItemClickListener22(this));
		return view;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar2(this,ActionBarStyle.TITLE_AND_RIGHT_BTN);
		actionBar.setTitle(R.string.func_product_list);	
		actionBar.getMenuButton().setOnClickListener(new SearchClickListener22(this));
		return actionBar.getRootView();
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

	public static void handleProductsFor(ProductListActivity2 a, Object value) { a.handleProducts(value); }
	public static PullToRefreshView getRefreshView(ProductListActivity2 a) { return a.refreshView; }
	public static ProductListAdapter getListAdapter(ProductListActivity2 a) { return a.adapter; }
}
