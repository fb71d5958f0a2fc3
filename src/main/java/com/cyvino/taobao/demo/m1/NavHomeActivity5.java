/*
 * Shows the home page as a WebView whose address is built from the screen size and stored
 * preferences, and turns the page's link requests into native navigation. instanceCenter
 * configures the WebView, calls reload to show a progress dialog and load the address, and then
 * attaches the JavaScript objects and clients. handleUrl reads the query parameters of a link and
 * opens an advert detail task, a product list, a product page or a category list. The back key
 * steps through web history before asking whether to exit. The static methods at the end give
 * outside classes access to the private fields and methods.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;

import unnamed.AdvertiseDetailTask5;
import unnamed.ApiUrls;
import unnamed.Constants;
import unnamed.DialogBroadcastListener2;
import unnamed.DialogCancelListener2;
import unnamed.LinkNavigator;
import unnamed.PrefsUtil;
import unnamed.ProductListNavigator;
import unnamed.ReloadClickListener;
import unnamed.SearchClickListener6;
import unnamed.VersionCheckTask;
import unnamed.WebPageViewClient;
import unnamed.WebProgressClient;

public class NavHomeActivity5 extends TaoBaoActivity{
	private VersionCheckTask loadTask;
	private WebView webView;
	/**
	 * Starts true and is read and written only through isReloadFlag and setReloadFlag below.
	 */
	private boolean reloadFlag = true;
	/**
	 * Read and written only through getStartTime and setStartTime below.
	 */
	private long startTime;
	private Handler handler;
	/**
	 * Builds the home address from the screen size and preferences, for example
	 * "?width=480&height=800&layoutid=5&usercode=…&loginid=…" followed by the key parameter.
	 * Absent string preferences add an empty value.
	 */
	private String buildHomeUrl(){
		// The preferences are initialized with the context before any of the reads below.
		PrefsUtil.init(context);
		
		// Falls back to layout 5 when no "layoutid" preference has been stored.
		String layoutParam="&layoutid="+PrefsUtil.getInt("layoutid", 5);
		
		String userCode="&usercode="+PrefsUtil.getString("appclientusernum", "");
		String loginPram="&loginid="+PrefsUtil.getString(Constants.loginId, "");
		String keyParam="&key="+getString(R.string.api_key);
		int width = Utils.getWidth(context);
		int height = Utils.getHeight(context);
		
		String url=ApiUrls.getTaobaoListUrl();
		url+="?width="+width+"&height="+height+layoutParam+userCode+loginPram;
		// the key is appended after logging so it never reaches the log
		Logger.print("getHomeUrl="+url);
		url+=keyParam;
		return url;
	};
	
	
	/**
	 * Acts only when data_canclick is "true". String.valueOf turns a missing parameter into the
	 * text "null", so the equals checks never see a null, and an unknown data_target does nothing.
	 */
	private void handleUrl(String url) {
		Uri uri=Uri.parse(url);
		
		String dataCanclick=String.valueOf(uri.getQueryParameter("data_canclick"));
		String dataTarget=String.valueOf(uri.getQueryParameter("data_target"));
		if(dataCanclick.equals("true")){
			if(dataTarget.equals("advertiseinfo")){
				String dataId=String.valueOf(uri.getQueryParameter("data_id"));
	    		String dataADType=String.valueOf(uri.getQueryParameter("data_adtype"));
	    		openAdvertise(dataId, dataADType);
			}else if(dataTarget.equals("unionproduct")){
				String dataUnionType=String.valueOf(uri.getQueryParameter("data_uniontype"));
				// Stays null when data_uniontype is not best, recommend or hot. The list screen
				// then gets no keyword, shows its empty-keyword toast and loads nothing.
				String navHomeProductType = null;
	    		if(dataUnionType.equals("best")){
	    			navHomeProductType=getString(R.string.unionproduct_best);
	    		}else if(dataUnionType.equals("recommend")){
	    			navHomeProductType=getString(R.string.unionproduct_recommend);
	    		}else if(dataUnionType.equals("hot")){
	    			navHomeProductType=getString(R.string.unionproduct_hot);
	    		}
	    		Intent intent = new Intent(context,NavHomeProductListActivity.class);
	    		intent.putExtra(Constants.navHomeProductType, navHomeProductType);
	    		context.startOtherActivity(intent);
			}else if(dataTarget.equals("productinfo")){
				 String dataId=String.valueOf(uri.getQueryParameter("data_id"));
				 startOtherActivity(ProductInfoActivity.createIntent(context, dataId));
			}else if(dataTarget.equals("productlist")){
				String dataCatId=String.valueOf(uri.getQueryParameter("data_catid"));
				String dataCatName=String.valueOf(uri.getQueryParameter("data_catname"));
				 Intent intent = new Intent(context,ProductListActivity.class);
				 // A missing data_catid becomes "null" here, and Long.parseLong throws
				 // NumberFormatException for that or any other non-numeric value.
				 intent.putExtra("catid", Long.parseLong(dataCatId));
				 intent.putExtra("title", dataCatName);
				 startOtherActivity(intent);
			}
		}
	}
	/**
	 * Hands the id and the advert type to an asynchronous detail task.
	 */
	private void openAdvertise(String id,String adType){
		new AdvertiseDetailTask5(this, null).execute(id,adType);
	}
	/**
	 * Keeps the task in loadTask. It is reached only through callLoadData.
	 */
	private void loadData(){
		loadTask=new VersionCheckTask(this);
		loadTask.execute();
	}
	@Override
	public View instanceCenter() {
		View mContentView = getInflater().inflate(R.layout.nav_home, null);
		webView = (WebView) mContentView.findViewById(R.id.web_view);

		WebSettings webviewSettings = webView.getSettings();
		webviewSettings.setJavaScriptEnabled(true);
		// Uses a cached copy whenever one exists, even a stale one, and goes to the network only
		// when there is none.
		webviewSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Network images start blocked. The same settings object is passed to WebPageViewClient
		// below.
		webviewSettings.setBlockNetworkImage( true );
		webviewSettings.setLoadWithOverviewMode(true);
		
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Shows the progress dialog and starts loading the built address.
		reload();
		// Exposes these objects to the page's scripts under the names "productlist" and "test".
		webView.addJavascriptInterface(new ProductListNavigator(this), "productlist");
		webView.addJavascriptInterface(new LinkNavigator(this), "test");
        
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setWebViewClient(new WebPageViewClient(this,webviewSettings));
		return mContentView;
	}

	@Override
	public View instanceTop() {
		View mContentView = getInflater().inflate(R.layout.nav_header_common, null);
		ImageView searchbt = (ImageView) mContentView.findViewById(R.id.appnavigation_search);
		ImageView usercenter = (ImageView) mContentView.findViewById(R.id.appnavigation_usercenter);
		
		LinearLayout searchLayout=(LinearLayout) mContentView.findViewById(R.id.appnavigation_search_layout);
		LinearLayout userCenterLayout=(LinearLayout) mContentView.findViewById(R.id.appnavigation_usercenter_layout);
	     
		searchLayout.setOnClickListener(new ReloadClickListener(this));
		userCenterLayout.setOnClickListener(new SearchClickListener6(this));
		return mContentView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context and isRegister are set before super.onCreate so they are already in place while
		// the base class builds the screen.
		context=this;
		isRegister=false;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * For the back key, goes back one web page if possible and consumes the key. Otherwise it
	 * shows the exit dialog. Every other key returns false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {        
			if(webView.canGoBack()){
				webView.goBack();
				return true;
			}else{
				new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
				.setNeutralButton("是",new DialogBroadcastListener2(this)
					).setNegativeButton("否",new DialogCancelListener2(this)).show();
			}
         return false;
		}
         return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void reload() {
		// The dialog is shown first, then loading starts with a freshly built address, so
		// preference changes are picked up on each reload.
		showPopDialog();
		webView.loadUrl(buildHomeUrl());	 
	}
	

	/**
	 * Static bridges that let outside classes call the private methods and reach the private
	 * fields of a given instance.
	 */
	public static void handleUrl(NavHomeActivity5 activity, String url){ activity.handleUrl(url); }
	public static void openAdvertise(NavHomeActivity5 activity, String id, String adType){ activity.openAdvertise(id, adType); }
	public static void callLoadData(NavHomeActivity5 activity){ activity.loadData(); }
	public static boolean isReloadFlag(NavHomeActivity5 activity){ return activity.reloadFlag; }
	public static void setReloadFlag(NavHomeActivity5 activity, boolean reloadFlag){ activity.reloadFlag = reloadFlag; }
	public static long getStartTime(NavHomeActivity5 activity){ return activity.startTime; }
	public static void setStartTime(NavHomeActivity5 activity, long startTime){ activity.startTime = startTime; }
	public static WebView getWebView(NavHomeActivity5 activity){ return activity.webView; }
	public static void launchActivity(NavHomeActivity5 activity, Class<?> cls){ activity.startOtherActivity(cls); }
}
