/*
 * Builds a native home screen with an advert banner gallery, indicator dots, rotating info posts
 * in moreButton, and several product and category lists. reload starts HomeDataTask2 unless
 * dataLoaded has been set. Loaded data comes back through the static setters, for example
 * setAdvertises, which rebuilds the banner through showAdvertises. Two Timers drive the banner
 * rotation and the rotating posts: both are stopped in onPause and onDestroy and restarted in
 * onResume. The static methods at the end give outside classes access to the private views,
 * adapters and handlers.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.ui.LinearLayoutForListView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.nordalia.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.AdvertiseAdapter6;
import unnamed.AdvertiseClickListener2;
import unnamed.AdvertiseDetailTask6;
import unnamed.AdvertiseItemClickListener4;
import unnamed.BannerTimerTask3;
import unnamed.BroadcastDialogListener3;
import unnamed.CategoryAdapter3;
import unnamed.CategoryClickListener4;
import unnamed.CategoryItemClickListener3;
import unnamed.CategorySelectionListener;
import unnamed.ContextClickListener2;
import unnamed.DynamicInfoClickListener;
import unnamed.HomeDataTask2;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageSizeUtil;
import unnamed.LoadHandler;
import unnamed.NoOpDialogListener3;
import unnamed.ProductClickListener4;
import unnamed.ProductGridAdapter8;
import unnamed.ProductItemClickListener5;
import unnamed.SearchClickListener7;
import unnamed.TitleHandler;
import unnamed.DynamicInfoTimerTask3;

public class NavHomeActivity9 extends TaoBaoActivity {
	private CategoryAdapter3 productGridAdapter;

	private static final int FIRST_PAGE = 1;
	private static LinearLayout.LayoutParams WRAP_PARAMS 
		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
	
	private static LinearLayout.LayoutParams MATCH_WIDTH_PARAMS 
		= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
	
	private ListView productListView; 
	private ProductGridAdapter8 bannerAdapter;
	private FixedListView fixedListView; 
	
	private AdvertiseAdapter6 popularGridAdapter;
	private GridTable gridTable; 
	private List<Advertise> advertises;
	private List<ImageAdInfo> imageAdInfos;
	private View loadingView;
	private boolean dataLoaded;
	private ScrollView scrollView;
	private TextView moreButton;
	private List<AppTaobaoProducttype> categoryTypes;
	private String tag = "NavHomeActivity";
	private FileCache imageCache;
	/**
	 * Starts empty and is replaced in showAdvertises with one sized image URL per advert.
	 */
	String[] adImageUrls = new String[0];
	private ImageGalleryAdapter adGalleryAdapter;
	private Gallery adGallery;
	/**
	 * Set in instanceCenter. It sizes both the gallery container and each gallery image.
	 */
	private int galleryHeight;
	private LinearLayout indicatorLayout;
	private FrameLayout galleryContainer;
	private ImageView emptyImage;
	private final int requestCode = 999;
	public int currentIndex = 0;
	/**
	 * Starts at 1, so onResume's "adCount > 1" test keeps the banner still until adverts have
	 * arrived. showAdvertises then sets it to the real count.
	 */
	public int adCount = 1;
	private ActionBar actionBar;
	private LinearLayoutForListView topProductsLayout;
	private LinearLayoutForListView categoryLayout;
	private List<AppTaobaoProduct> recentProducts;
	private ProductGridAdapter8 productAdapter;
	private ProductGridAdapter8 categoryAdapter;
	private Handler handler;
	private HomeDataTask2 dataLoadTask;
	private ListView hotListView;
	/**
	 * Created with the instance, so getScrollHandler never returns null.
	 */
	private Handler scrollHandler = new TitleHandler(this);
	private Timer adTimer;
	private Timer dynamicTimer;
	private List<DynamicInfo> dynamicInfos;
	private ListView categoryListView;
	/**
	 * Cancels any running rotation first, so only one runs at a time. A cancelled Timer cannot be
	 * rescheduled, so a new one is made each time. The first tick comes after 5000 ms and later
	 * ones every 8000 ms.
	 */
	private void startAutoRotate(){
		if(adTimer!=null){
			adTimer.cancel();
		}
		adTimer = new Timer();
		adTimer.schedule(new BannerTimerTask3(this), 5000, 8000);
	}
	/**
	 * The dots have ids 0 to adCount-1, set in showAdvertises. For example, with adCount 3 and
	 * selected 1, dots 0 and 2 show unchecked and dot 1 shows checked. A selected value with no
	 * matching dot makes findViewById return null, and the exception is caught and printed.
	 */
	private void updateIndicator(int selected){
		try{
			Drawable uncheckDrawable = getResources().getDrawable(R.drawable.uncheck);
			Drawable checkedDrawable = getResources().getDrawable(R.drawable.checked);
			for(int i=0;i<adCount;i++){
				ImageView indicatorView = (ImageView) indicatorLayout.findViewById(i);
				indicatorView.setImageDrawable(uncheckDrawable);
			}
			ImageView indicatorView = (ImageView) indicatorLayout.findViewById(selected);
			indicatorView.setImageDrawable(checkedDrawable);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * A null list only clears the advertises field. An empty list sets adCount to 0, shows
	 * emptyImage and hides the gallery. A non-empty list rebuilds one dot and one image URL per
	 * advert.
	 */
	private void showAdvertises(List<Advertise> adList) {
		advertises = adList;
		if(adList != null){
			adCount = adList.size();
			if(adCount > 0){
				emptyImage.setVisibility(View.GONE);
				indicatorLayout.setVisibility(View.VISIBLE);
				// Old dots are removed so that delivering the adverts again does not duplicate
				// them.
				indicatorLayout.removeAllViews();
				adImageUrls = new String[adCount];
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The right margin is converted from a dip resource to pixels. One params object
				// is shared by every dot.
				params.rightMargin = PixelsUtil.convertDipToPx(this,getResources().getInteger(R.integer.indicator_margin_right));
				for(int i=0 ; i< adCount ; i++){
					ImageView indicatorView = new ImageView(context);
					indicatorView.setLayoutParams(params);
					indicatorView.setId(i);
					indicatorView.setImageDrawable(getResources().getDrawable(R.drawable.uncheck));
					indicatorLayout.addView(indicatorView,i);
					Advertise ad = adList.get(i);
					String rawUrl = ad.getAppOutpicurl();
					String imageUrl = ImageSizeUtil.appendSizeSuffix(this, rawUrl);
					adImageUrls[i] = imageUrl;
				}
				
				setupGallery(adImageUrls);
				
				// With one advert the dots are hidden and nothing rotates. With, say, three
				// adverts dot 0 is checked and the timer starts.
				if(adCount>1){
					indicatorLayout.setVisibility(View.VISIBLE);
					updateIndicator(0);
					startAutoRotate();
				}else{
					indicatorLayout.setVisibility(View.GONE);
				}
			}else{
				emptyImage.setVisibility(View.VISIBLE);
				adGallery.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * Builds a new adapter over the URL list and refreshes it with the same list. The container is
	 * shown only when there is at least one URL.
	 */
	private void setupGallery(String[] adImageUrls) {
		adGalleryAdapter = new ImageGalleryAdapter(getContext(),galleryHeight,Arrays.asList(adImageUrls));
		adGalleryAdapter.refresh(Arrays.asList(adImageUrls));
		adGallery.setAdapter(adGalleryAdapter);
		if(adImageUrls !=null && adImageUrls.length>0){
			galleryContainer.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Passes the id and the advert type to an asynchronous detail task.
	 */
	private void loadAdData(String universalId,String adType){
		new  AdvertiseDetailTask6(this).execute(universalId,adType);
	}

	/**
	 * Cancels both the banner timer and the post timer. The fields keep the cancelled Timers, and
	 * the start methods replace them with new ones.
	 */
	private void stopAutoRotate(){
		if(adTimer!=null){
			adTimer.cancel();
		}
		if(dynamicTimer!=null){
			dynamicTimer.cancel();
		}
	}

	/**
	 * Shows the posts in moreButton in turn, the first at once and then one every 5 s.
	 * stopAutoRotate stops it with the banner, so onResume starts it again.
	 */
	public void startDynamicTimer(List<DynamicInfo> infos){
		// Keeps the list so onResume can restart the rotation after stopAutoRotate. Any previous
		// post timer is cancelled first.
		dynamicInfos = infos;
		if(dynamicTimer!=null){
			dynamicTimer.cancel();
		}
		DynamicInfoTimerTask3 task = new DynamicInfoTimerTask3(this);
		task.setInfos(infos);
		dynamicTimer = new Timer();
		dynamicTimer.schedule(task, 0, 5000);
	}
	
	/**
	 * Returns at most the first six viewed products, for example 6 of a history of 10. The shorter
	 * list is a subList view over the list the API returned.
	 */
	private List<AppTaobaoProduct> loadRecentProducts() {
		TaobaoappApi taobaoApi = TaobaoappApi.getInstance();
		List<AppTaobaoProduct> allProducts = taobaoApi.getProductViewHistory();
	    return allProducts.size() > 6 ? allProducts.subList(0, 6) : allProducts;
	}
	@Override
	public View instanceCenter() {
		View mContentView = getInflater().inflate(R.layout.nav_home9, null);
		loadingView =   mContentView.findViewById(R.id.more_info_progress);
		scrollView = (ScrollView)mContentView.findViewById(R.id.welcome_scroll_view);
		
		// The height is computed before the container's layout params, which use it.
		galleryHeight = ImageSizeUtil.getThumbHeight(getContext());
		galleryContainer = (FrameLayout) mContentView.findViewById(R.id.welcome_image_gallery_layout);
		galleryContainer.setLayoutParams(
				new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, galleryHeight));
		adGallery = (Gallery) mContentView.findViewById(R.id.welcome_image_container);
		indicatorLayout = (LinearLayout) mContentView.findViewById(R.id.welcome_indicator_container);
		emptyImage = (ImageView) mContentView.findViewById(R.id.welcome_gallery_empty);
		
		topProductsLayout = (LinearLayoutForListView) mContentView.findViewById(R.id.top_menu_list);
		categoryLayout = (LinearLayoutForListView) mContentView.findViewById(R.id.category_list);
		
		moreButton = (TextView) mContentView.findViewById(R.id.more_entry);
		moreButton.setOnClickListener(new DynamicInfoClickListener(this));
		
		new ProductItemClickListener5(this);
		productListView = (ListView) mContentView.findViewById(R.id.latest_product_list);
		categoryListView = (ListView) mContentView.findViewById(R.id.home_category_list_view);
		hotListView = (ListView) mContentView.findViewById(R.id.home_hot_product_list);
		
		productGridAdapter = new CategoryAdapter3(this,this);
		gridTable = (GridTable)mContentView.findViewById(R.id.welcome_popular_grid);
		gridTable.setOnItemClickListener(new CategoryItemClickListener3(this));
		popularGridAdapter = new AdvertiseAdapter6(this,this);
		fixedListView = (FixedListView) mContentView.findViewById(R.id.welcome_popular_list);
		fixedListView.setOnItemClickListener(new AdvertiseItemClickListener4(this));
		// Starts the data load while the content view is being built.
		reload();
		return mContentView;
	}

	@Override
	public View instanceTop() {
		View mContentView = getInflater().inflate(R.layout.nav_header_common, null);
		ImageView searchbt = (ImageView) mContentView.findViewById(R.id.appnavigation_search);
		ImageView usercenter = (ImageView) mContentView.findViewById(R.id.appnavigation_usercenter);
		
		LinearLayout searchLayout=(LinearLayout) mContentView.findViewById(R.id.appnavigation_search_layout);
		LinearLayout userCenterLayout=(LinearLayout) mContentView.findViewById(R.id.appnavigation_usercenter_layout);
	     
		searchLayout.setOnClickListener(new ContextClickListener2(this));
		userCenterLayout.setOnClickListener(new SearchClickListener7(this));
		return mContentView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context=this;
		// The image cache is created before super.onCreate, so it exists while the screen is
		// built.
		imageCache = new FileCache("navhome", 5000, context);
		isRegister=false;
		super.onCreate(savedInstanceState);
		// These views are assigned in instanceCenter, so their listeners can only be attached
		// after super.onCreate has built the content.
		topProductsLayout.setOnItemClickListener(new CategoryClickListener4(this));
		categoryLayout.setOnItemClickListener(new ProductClickListener4(this));
		adGallery.setOnItemClickListener(new AdvertiseClickListener2(this));
		adGallery.setOnItemSelectedListener(new CategorySelectionListener(this));
		// Created last, so getHandler returns null until onCreate has finished.
		handler = new LoadHandler(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAutoRotate();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always shows the exit dialog. Every key returns false without calling
		// super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {        
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
			.setNeutralButton("是",new BroadcastDialogListener3(this)
			).setNegativeButton("否",new NoOpDialogListener3(this)).show();
        
		}
		return false;
	}
	@Override
	protected void onPause() {
		super.onPause();
		stopAutoRotate();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Calls reload on return to the screen, which does nothing once dataLoaded has been set.
		reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the banner only when there is more than one advert, and the posts only if a
		// list was delivered before.
		if(adCount>1){
			startAutoRotate();
		}
		if(dynamicInfos!=null){
			startDynamicTimer(dynamicInfos);
		}
	}
	
	@Override
	public void reload() {
		// dataLoaded changes only through setDataLoaded, so every reload starts a new task until
		// outside code sets it.
		if(!dataLoaded){
			dataLoadTask = new HomeDataTask2(this);
			dataLoadTask.execute();
		}
	}

	public static ProductGridAdapter8 getBannerAdapter(NavHomeActivity9 a) { return a.bannerAdapter; }
	public static void setBannerAdapter(NavHomeActivity9 a, ProductGridAdapter8 adapter) { a.bannerAdapter = adapter; }
	public static ProductGridAdapter8 getProductAdapter(NavHomeActivity9 a) { return a.productAdapter; }
	public static void setProductAdapter(NavHomeActivity9 a, ProductGridAdapter8 adapter) { a.productAdapter = adapter; }
	public static ProductGridAdapter8 getCategoryAdapter(NavHomeActivity9 a) { return a.categoryAdapter; }
	public static void setCategoryAdapter(NavHomeActivity9 a, ProductGridAdapter8 adapter) { a.categoryAdapter = adapter; }
	public static AdvertiseAdapter6 getPopularGridAdapter(NavHomeActivity9 a) { return a.popularGridAdapter; }
	public static AdvertiseAdapter6 getAdvertiseAdapter(NavHomeActivity9 a) { return a.popularGridAdapter; }
	public static List<Advertise> getAdvertises(NavHomeActivity9 a) { return a.advertises; }
	/**
	 * Goes through showAdvertises, so setting the list also rebuilds the dots, the gallery and the
	 * rotation.
	 */
	public static void setAdvertises(NavHomeActivity9 a, List<Advertise> adList) { a.showAdvertises(adList); }
	public static ListView getProductListView(NavHomeActivity9 a) { return a.productListView; }
	public static ListView getCategoryListView(NavHomeActivity9 a) { return a.categoryListView; }
	public static ListView getHotListView(NavHomeActivity9 a) { return a.hotListView; }
	public static FixedListView getFixedListView(NavHomeActivity9 a) { return a.fixedListView; }
	public static LinearLayoutForListView getTopProductsLayout(NavHomeActivity9 a) { return a.topProductsLayout; }
	public static LinearLayoutForListView getCategoryLayout(NavHomeActivity9 a) { return a.categoryLayout; }
	public static List<AppTaobaoProducttype> getCategoryTypes(NavHomeActivity9 a) { return a.categoryTypes; }
	public static List<AppTaobaoProduct> getRecentProducts(NavHomeActivity9 a) { return a.recentProducts; }
	public static FileCache getImageCache(NavHomeActivity9 a) { return a.imageCache; }
	public static Gallery getAdGallery(NavHomeActivity9 a) { return a.adGallery; }
	public static TextView getMoreButton(NavHomeActivity9 a) { return a.moreButton; }
	public static Handler getHandler(NavHomeActivity9 a) { return a.handler; }
	public static Handler getScrollHandler(NavHomeActivity9 a) { return a.scrollHandler; }
	public static void setDataLoaded(NavHomeActivity9 a, boolean dataLoaded) { a.dataLoaded = dataLoaded; }
	public static void loadAdvertise(NavHomeActivity9 a, String universalId, String adType) { a.loadAdData(universalId, adType); }
	public static void updateIndicator(NavHomeActivity9 a, int selected) { a.updateIndicator(selected); }
	public static void launchActivity(NavHomeActivity9 a, Class<?> cls) { a.startOtherActivity(cls); }
}
