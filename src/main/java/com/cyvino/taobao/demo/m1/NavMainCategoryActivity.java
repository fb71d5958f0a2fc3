/*
 * Shows a list of product categories. Without a "producttype" extra it loads the top-level
 * categories (parent "0"), showing any cached copy first and then fetching from the network. With
 * a non-leaf type it fetches that type's children. With a leaf type it opens ProductListActivity
 * for it and finishes. Results come back through CategoryStateListener, which calls
 * parseCategories through handleResult to render them and, for top-level loads, store them in the
 * cache.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import unnamed.CacheUtil;
import unnamed.CategoryHandler;
import unnamed.CategoryItemAdapter;
import unnamed.CategoryLoadThread;
import unnamed.CategoryStateListener;
import unnamed.NavMainCategoryItemClickListener;

public class NavMainCategoryActivity extends TaoBaoActivity {
	protected static final int REQUEST_TYPE = 1;
	private ListView categoryListView;
	private CategoryItemAdapter categoryAdapter;
	private String TAG = "NavCategoryActivity";
	private List<AppTaobaoProducttype> categoryTypes = new ArrayList<AppTaobaoProducttype>();
	private SellerCat sellerCat;
	/**
	 * Stays 0 when no type was passed.
	 */
	private long selectedCid = 0;
	public Handler handler = new CategoryHandler(this);
	private AppTaobaoProducttype selectedType;
	/**
	 * Set only on the top-level path. It limits caching under "mainCategory" to top-level results,
	 * so child lists never overwrite that entry.
	 */
	private boolean fetchFromNetwork = false;
	/**
	 * True once a cached list has been shown before the network result. It is read through
	 * isCacheShown.
	 */
	private boolean cacheShown = false;
	private void loadCategories(){
		if(selectedType!=null){
			Long parentCid = selectedType.getAppCid();
			boolean isLeaf = selectedType.getAppIsleaf();
			if(isLeaf){
				Intent intent = new Intent(context,ProductListActivity.class);
				intent.putExtra("catid", parentCid);
				startOtherActivity(intent);
				// A leaf category goes straight to its product list and this screen closes.
				context.finish();
			}else{
				showPopDialog();
				ApiRequestFactory.createSubCategoryApi(
						ApiUrls.getCategoryUrl(), ""+parentCid, context).getAsyncData(dataListener);
			}
		}else{
			fetchFromNetwork = true;
			// Null when nothing has been cached yet. In that case the progress dialog is shown
			// instead of the inline top loading.
			categoryTypes = (List<AppTaobaoProducttype>) CacheUtil.get(this, "mainCategory");
			if(categoryTypes != null){
				renderCategories();
				cacheShown = true;
				startTopLoading();
			}else{
				showPopDialog();
			}
			// The network request is made whether or not a cached list was shown.
			ApiRequestFactory.createSubCategoryApi(
					ApiUrls.getCategoryUrl(), "0", context).getAsyncData(dataListener);
		}
	}
	/**
	 * Built with the instance, so it already exists when onCreate calls loadCategories.
	 */
	AsyncListener dataListener = new CategoryStateListener(this);

    private void onLoadCanceled(Object data) {
    }
    private void onLoadError(Object data) {
    }
	/**
	 * A null or empty list leaves the current adapter in place.
	 */
	private void renderCategories(){
		if(categoryTypes!=null && categoryTypes.size()>0){
			this.categoryAdapter = new CategoryItemAdapter(this, this.categoryListView, categoryTypes);
			this.categoryListView.setAdapter(this.categoryAdapter);
		}
	}
	/**
	 * Parses the text form of the result, renders it, and caches it only on the top-level path and
	 * only when parsing gave a non-null list.
	 */
	private void parseCategories(Object object){
		categoryTypes = JsonParser.getCategory(object.toString());
		renderCategories();
		if(fetchFromNetwork && categoryTypes != null){
			CacheUtil.put(this, "mainCategory", categoryTypes);
		}
	}
    
	
	@Override
	public View instanceCenter() {
		View mContentView = getInflater().inflate(R.layout.category_activity, null);
		categoryListView = (ListView) mContentView.findViewById(R.id.category_list_view);
		categoryListView.setOnItemClickListener(new NavMainCategoryItemClickListener(this));
		return mContentView;
	}
	@Override
	public View instanceTop() {
		View mContentView = super.instanceTop();
		TextView titleText = (TextView) mContentView.findViewById(R.id.appnavigation_title);
		titleText.setText(getString(R.string.nav_category_title));
		return mContentView;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context=this;
		Intent intent = getIntent();
		// Null when the activity was started without a "producttype" extra, which selects the
		// top-level path.
		selectedType = (AppTaobaoProducttype) intent.getSerializableExtra("producttype");
		if(selectedType!= null){
			selectedCid = selectedType.getAppCid();
		}
		isRegister=false;
		super.onCreate(savedInstanceState);
		loadCategories();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	public void reload() {
		// The dialog is shown before CategoryLoadThread starts.
		super.showPopDialog();
		new CategoryLoadThread(this).start();
	}

	public static List<AppTaobaoProducttype> getCategoryTypes(NavMainCategoryActivity activity){ return activity.categoryTypes; }
	public static void handleResult(NavMainCategoryActivity activity, Object object){ activity.parseCategories(object); }
	public static boolean isCacheShown(NavMainCategoryActivity activity){ return activity.cacheShown; }
	public static long getSelectedCid(NavMainCategoryActivity activity){ return activity.selectedCid; }
}
