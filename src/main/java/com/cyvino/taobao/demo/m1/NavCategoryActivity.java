/*
 * Browses the category tree one level per screen. Started without a producttype extra it requests
 * the top level with parent id "0"; with a non-leaf type it requests that type's children; with a
 * leaf it opens ProductListActivity with the cid and finishes. Requests run asynchronously with
 * listener as the callback, and handleCategories parses the returned text and fills listView
 * through a CategoryItemAdapter. createIntent makes the same leaf or non-leaf choice for a tapped
 * type, and static getters expose catId, categories and productType to other classes.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.ixrivan.ui.asyncdata.AsyncListener;
import com.taobao.api.domain.SellerCat;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CategoryItemAdapter;
import unnamed.CategoryItemClickListener4;
import unnamed.CategoryLoaderThread;
import unnamed.CategoryOpenListener;
import unnamed.DisplayUtil;
import unnamed.NavAsyncListener;
import unnamed.NavCategoryHandler;

public class NavCategoryActivity extends TaoBaoActivity{
	protected static final int REQUEST_CATEGORY = 1;
	private ListView listView;
	private CategoryItemAdapter adapter;
	private SellerCat sellerCat;
	private AppTaobaoProducttype productType;
	@SuppressWarnings("unused")
	private String tag = "NavCategoryActivity";
	private List<AppTaobaoProducttype> categories = new ArrayList<AppTaobaoProducttype>();
	/**
	 * Stays 0 at the top level; otherwise onCreate sets it to the parent type's cid.
	 */
	private long catId = 0;
	public static long getCatId(NavCategoryActivity activity){
		return activity.catId;
	}
	/**
	 * A leaf passes only its cid as catid, while a non-leaf passes the whole serializable type as
	 * producttype, which onCreate of the next NavCategoryActivity reads back; productType must be
	 * non-null.
	 */
	public static Intent createIntent(Context context, AppTaobaoProducttype productType){
		Intent intent = null;
		boolean isLeaf = productType.getAppIsleaf();
		if(isLeaf){
			/* goto ProductListActivity */
			intent = new Intent(context, ProductListActivity.class);
			intent.putExtra("catid", productType.getAppCid());
		}else{
			intent = new Intent(context, NavCategoryActivity.class);
			intent.putExtra("producttype", productType);
		}
		return intent;
	}
	//the handler
	public Handler handler = new NavCategoryHandler(this);
	//callback for async listener
	AsyncListener listener = new NavAsyncListener(this);
	/*
	 * load the categories
	 * */
	private void loadCategories(){
		// The dialog is shown on every branch, including the leaf branch that leaves this screen.
		super.showPopDialog();
		if(productType != null){
			// This local catId shadows the field; both hold the same cid.
			Long catId = productType.getAppCid();
			//a leaf, need not to request network to load the subs, catId is fatherTypeId for subs
			boolean isLeaf = productType.getAppIsleaf();
			//A leaf, need to goto the ProductListActivity
			if(isLeaf){
				Intent intent = new Intent(context, ProductListActivity.class);
				intent.putExtra("catid", catId);
				this.startOtherActivity(intent);
				// finish takes this screen off the back stack, so Back from the product list skips
				// the empty category page.
				this.context.finish();
			}else{
				String url = ApiUrls.getCategoryUrl();
				// catId+"" sends the cid as decimal text, e.g. 1512 becomes "1512".
				ApiRequestFactory.createSubCategoryApi(url, catId+"", this.context).getAsyncData(listener);
			}
		}else{
			/* will load the toplevel categories, parentId is 0*/
			ApiRequestFactory.createSubCategoryApi(ApiUrls.getCategoryUrl(),"0", this.context).getAsyncData(listener);
		}
	}
	@Override
	public void reload(){
		// Reloads through a CategoryLoaderThread started with this activity, not by calling
		// loadCategories directly.
		super.showPopDialog();
		CategoryLoaderThread t = new CategoryLoaderThread(this);
		t.start();
	}
	public static void handleCategoriesFor(NavCategoryActivity activity, Object obj){
		activity.handleCategories(obj);
	}
	@SuppressWarnings("unused")
	private void onPreLoad(Object obj){
		
	}
	@SuppressWarnings("unused")
	private void onPostLoad(Object obj){
		
	}
	/*
	 * Parse the categories from server
	 * */
	private void handleCategories(Object obj){
		// categories is replaced by whatever the parser returns, which may be null; the adapter is
		// only rebuilt when at least one category came back, so an empty reply leaves the old list
		// on screen.
		categories = JsonParser.getCategory(obj.toString());
		if(categories != null && categories.size() > 0){
			adapter = new CategoryItemAdapter(this, listView, categories);
			listView.setAdapter(adapter);
		}
	}
	/**
	 * Returns the raw list, which is null if the last parse returned null.
	 */
	public static List getCategories(NavCategoryActivity activity){
		return activity.categories;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// productType and catId are read before super.onCreate, and loading starts only after it.
		context = this;
		Intent intent = this.getIntent();
		productType = (AppTaobaoProducttype) intent.getSerializableExtra("producttype");
		if(productType != null){
			catId = productType.getAppCid();
		}
		super.onCreate(savedInstanceState);
		
		loadCategories();
	}

	@Override
	public View instanceCenter() {
		LayoutInflater inflater = this.getInflater();
		View center = inflater.inflate(R.layout.category, null);
		// listView is assigned here and filled later by handleCategories when the async reply
		// arrives.
		listView = (ListView) center.findViewById(R.id.category_list);
		CategoryItemClickListener4 listener = new CategoryItemClickListener4(this);
		listView.setOnItemClickListener(listener);
		return center;
	}

	@Override
	public View instanceTop() {
		LayoutInflater inflater = this.getInflater();
		View top = inflater.inflate(R.layout.category_top, null);
		TextView titleText = (TextView)top.findViewById(R.id.title_info);
		// At the top level productType is null and the layout's own title text stays.
		if(productType == null){
		}else{
			String parentName = productType.getAppName();
			if(titleText != null){
				DisplayUtil.setHtmlText(titleText, parentName, -1);
			}
		}
		// The whole top bar is clickable and handled by CategoryOpenListener.
		top.setOnClickListener(new CategoryOpenListener(this));
		return top;
	}

	public static AppTaobaoProducttype getProductType(NavCategoryActivity activity){ return activity.productType; }
}
