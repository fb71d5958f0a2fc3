/*
 * Drives a home screen with an advertisement banner (a Gallery with one indicator dot per ad and a
 * sliding timer), a text ticker of posts, category sections and three product grids of square
 * items, plus pull-to-refresh and a confirmation dialog on Back. onCreate computes the item size
 * and image suffix before super.onCreate and afterwards uses view fields that only instanceCenter
 * assigns, so the center view is built inside super.onCreate and itemLayoutParams must exist by
 * then for the grid footers. instanceCenter ends in reload, which starts a HomeDataTask unless
 * loaded is set; a header pull clears loaded so the data loads again. The static accessors at the
 * bottom expose the private state to other classes, and setAdvertises rebuilds the banner through
 * showAdvertises.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.ui.LinearLayoutForListView;
import com.cyvino.taobao.demo.m1.ui.PullUpToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.AdvertiseAdapter3;
import unnamed.AdvertiseDetailTask2;
import unnamed.AdvertiseGridClickListener;
import unnamed.AdvertiseListClickListener2;
import unnamed.BannerTask;
import unnamed.BroadcastDialogListener2;
import unnamed.CacheClickListener;
import unnamed.CategoryClickListener3;
import unnamed.CategoryItemClickListener2;
import unnamed.DynamicClickListener2;
import unnamed.DynamicHandler;
import unnamed.DynamicTickerTask;
import unnamed.HomeDataTask;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageSizeUtil;
import unnamed.MainHandler;
import unnamed.NoOpDialogListener2;
import unnamed.ProductClickListener2;
import unnamed.ProductGridAdapter2;
import unnamed.ProductItemClickListener3;
import unnamed.ProductTypeAdapter2;
import unnamed.PullUpToRefreshListener;
import unnamed.SearchClickListener3;
import unnamed.SpinnerSelectionListener;

public class NavHomeActivity2 extends TaoBaoActivity implements PullUpToRefreshListener {
    /**
     * Read and written through getTopAdapter and setTopAdapter.
     */
    private ProductGridAdapter2 dealAdapter;
    /**
     * Read and written through getMiddleAdapter and setMiddleAdapter.
     */
    private ProductGridAdapter2 categoryAdapter;
    /**
     * Read and written through getBottomAdapter and setBottomAdapter.
     */
    private ProductGridAdapter2 bottomAdapter;
    /**
     * Handed out by getCategoryAdapter; nothing in this class assigns it.
     */
    private ProductTypeAdapter2 productGridAdapter;
    /**
     * Read and written through getDealAdapter and setDealAdapter.
     */
    private AdvertiseAdapter3 dealGridAdapter;
    private List<Advertise> advertises;
    private LinearLayoutForListView firstSection;
    private LinearLayoutForListView secondSection;
    private GridTable gridTable;
    private FixedListView fixedListView;
    /**
     * The three grids share one click listener and each gets a footer laid out with
     * itemLayoutParams.
     */
    private GridLinearLayout topGrid;
    private GridLinearLayout middleGrid;
    private GridLinearLayout bottomGrid;
    private View listSection;
    private ScrollView scrollView;
    
    private HomeDataTask reloadTask;
    private List<AppTaobaoProducttype> productTypes;
    private List<AppTaobaoProduct> viewHistory;
    
    /**
     * Pulling its header calls onHeaderRefresh, which forces a fresh load.
     */
    private PullUpToRefreshView pullRefreshView;
    /**
     * Created in onCreate, so getImageHandler returns null until then.
     */
    private Handler imageHandler;
    private static final int defaultIndex = 1;
    private static LayoutParams wrapLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    private static LayoutParams fillWidthLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    private Gallery adGallery;
    private LinearLayout indicatorLayout;
    private List<ImageAdInfo> imageAdInfos;
    /**
     * A cancelled java.util.Timer cannot schedule again, which is why both start methods create a
     * fresh Timer after every cancel.
     */
    private Timer slideTimer;
    private Timer dynamicTimer;
    private List<DynamicInfo> dynamicInfos;
    private ImageView placeholderView;
    private FileCache fileCache;
    /**
     * Holds ImageSizeUtil.getThumbHeight, used both as the banner container's height and as the
     * size handed to ImageGalleryAdapter.
     */
    private int screenWidth;
    private FrameLayout galleryContainer;
    /**
     * Both values come from Utils in onCreate and are handed out through getSmallWidth and
     * getImageSuffix.
     */
    private int smallWidth;
    private String imageSuffix;
    /**
     * Set through setLoaded and cleared by onHeaderRefresh; while it is true, reload starts
     * nothing.
     */
    private boolean loaded;
    /**
     * Square size for grid items, computed in onCreate and read in instanceCenter when the grid
     * footers are set.
     */
    private LayoutParams itemLayoutParams;
    private ImageGalleryAdapter galleryAdapter;
    private ActionBar actionBar;
    private TextView moreTextView;
    private String logTag = "NavHomeActivity";
	/**
	 * Starts empty; showAdvertises replaces it with one size-suffixed URL per advertisement.
	 */
	String[] imageUrls = new String[0];
    private final int pageLimit = 999;
    /**
     * Index of selected page of banner
     */
    public int currentIndex = 0;
    /**
     * Number of page in banner
     */
    public int pageCount = 1;
    
    /**
     * Built during field initialisation, before onCreate runs, and handed out through
     * getReloadHandler.
     */
    private Handler reloadHandler = new DynamicHandler(this);
    
    /**
     * Store the advertisements, build one indicator dot per advertisement
     * and show the advertisement images in the gallery.
     * @param advertises 
     */
    private void showAdvertises(List<Advertise> advertises){
    	// The field is overwritten before the null check, so a null list clears it while the
    	// banner views stay as they were.
    	this.advertises = advertises;
    	if(advertises==null)return;
    	pageCount = advertises.size();
		if(pageCount>0){
			placeholderView.setVisibility(View.GONE);
			adGallery.setVisibility(View.VISIBLE);
			indicatorLayout.setVisibility(View.VISIBLE);
    		// Clearing first keeps a repeated call, for example after a pull-to-refresh, from
    		// stacking a second set of dots.
    		indicatorLayout.removeAllViews();
    		
    		imageUrls = new String[pageCount];
    		
            // One LayoutParams object is shared by every dot; its right margin is the integer
            // resource converted from dip to pixels.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            lp.rightMargin = PixelsUtil.convertDipToPx(
            		this,
                    getResources().getInteger(R.integer.gallery_dot_margin_right));
			for(int i=0;i<pageCount;i++){
                ImageView docView = new ImageView(context);
                docView.setLayoutParams(lp);
                // Dot ids run 0..pageCount-1, the same indices setIndicatorSelected looks up with
                // findViewById.
                docView.setId(i);
                docView.setImageDrawable(getResources().getDrawable(
                        R.drawable.dot_default));
                indicatorLayout.addView(docView, i);
    			Advertise adv = advertises.get(i);
				String imageUrl = adv.getAppOutpicurl();
				// Each image URL gets a size suffix from ImageSizeUtil before it goes to the
				// gallery.
				imageUrls[i] = ImageSizeUtil.appendSizeSuffix(this, imageUrl);
    		}
    		this.setGalleryImages(imageUrls);
    		if(pageCount>1){
        		indicatorLayout.setVisibility(View.VISIBLE);
        		// currentIndex keeps its value from before a refresh unless it is not below the new
        		// pageCount, in which case it goes back to the first page.
        		if(currentIndex>=pageCount)currentIndex=0;
        		// With five ads and currentIndex 4, a refresh bringing three ads resets it to 0;
        		// had currentIndex been 2, dot 2 would stay highlighted.
        		setIndicatorSelected(currentIndex);
            	startSlideshow();
        	}else{
        		// With one ad the banner does not slide, so a timer left over from an earlier,
        		// longer list is cancelled here.
        		if(slideTimer!=null)slideTimer.cancel();
        		indicatorLayout.setVisibility(View.GONE);
        	}
    	}else{
    		// An empty list also stops any running slideshow and shows the placeholder; the
    		// indicator row keeps whatever visibility it had.
    		if(slideTimer!=null)slideTimer.cancel();
    		placeholderView.setVisibility(View.VISIBLE);
			adGallery.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Set and refresh ImageGalleryAdapter 
     * @param uriList array of image url 
     */
    private void setGalleryImages(String[] uriList){
    	// The same URL list goes to the constructor and again to refresh before the adapter is
    	// attached to the gallery.
    	galleryAdapter = new ImageGalleryAdapter(context,screenWidth,Arrays.asList(uriList));
    	galleryAdapter.refresh(Arrays.asList(uriList));
		adGallery.setAdapter(galleryAdapter);
		// The container is only ever made visible here, never hidden, so it stays shown once a
		// non-empty list has been set.
		if(uriList != null && uriList.length > 0){
			galleryContainer.setVisibility(View.VISIBLE);
		}
    }
    
    /**
     * Slideshow of advertisements: the timer task runs first after 5 seconds
     * and then every 8 seconds
     */
    private void startSlideshow(){
    	// Cancelling the previous timer first means calls from showAdvertises and onResume leave
    	// only one banner timer running.
    	if(slideTimer!=null)slideTimer.cancel();
    	slideTimer = new Timer();
    	slideTimer.schedule(new BannerTask(this), 5000, 8000);
    }
    
    /**
     * Cancels both timers but leaves the fields pointing at the cancelled ones; the start methods
     * replace them.
     */
    private void stopSlideshow(){
    	if(slideTimer!=null)slideTimer.cancel();
    	if(dynamicTimer!=null)dynamicTimer.cancel();
    }

    /**
     * Shows the posts in moreTextView in turn, the first at once and then one every 5 s.
     * stopSlideshow stops it with the banner, so onResume starts it again.
     */
    public void startDynamicTimer(List<DynamicInfo> infos){
    	// Keeping the list lets onResume restart the ticker with the same posts after onPause
    	// stopped it.
    	dynamicInfos = infos;
    	// Same cancel-then-replace pattern as startSlideshow, so only one ticker timer runs at a
    	// time.
    	if(dynamicTimer!=null)dynamicTimer.cancel();
    	DynamicTickerTask task = new DynamicTickerTask(this);
    	task.setItems(infos);
    	dynamicTimer = new Timer();
    	dynamicTimer.schedule(task, 0, 5000);
    }

    /**
     * Update the selected page of image
     */
    private void setIndicatorSelected(int index) {
    	// Every dot is reset to the default image, then the dot with id index is marked; if no dot
    	// has that id, findViewById returns null and the NullPointerException is caught and
    	// printed, leaving every dot unselected.
    	try {
    		Drawable unselectedDoc = getResources().getDrawable(R.drawable.dot_default);
            Drawable selectedDoc = getResources().getDrawable(R.drawable.dot_pressed);
            for (int i = 0; i < pageCount; i++) {
            	ImageView iv = (ImageView) indicatorLayout.findViewById(i);
            	iv.setImageDrawable(unselectedDoc);
            }
            ImageView selectedIV = (ImageView) indicatorLayout.findViewById(index);
            selectedIV.setImageDrawable(selectedDoc);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Runs AdvertiseDetailTask2 with the two strings as its parameter array; other classes reach
     * it through loadData.
     */
    private void loadAdvertiseDetail(String first, String second) {
    	new AdvertiseDetailTask2(this).execute(new String[]{first, second});
    }
    
    private List<AppTaobaoProduct> getRecentViewed() {
    	List<AppTaobaoProduct> list = TaobaoappApi.getInstance().getProductViewHistory();
    	// Caps the result at six: with ten entries this returns entries 0-5 as a subList view
    	// backed by the list the API returned.
    	if (list.size() > 6) return list.subList(0, 6);
    	return list;
    }

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(
				R.layout.home_2, null);
		
		// The activity itself listens for header pulls, through onHeaderRefresh.
		pullRefreshView = (PullUpToRefreshView) view.findViewById(R.id.main_pull_refresh_view);
		pullRefreshView.setOnHeaderRefreshListener(this);

		// for ad gallery
		screenWidth = ImageSizeUtil.getThumbHeight(getContext());
		galleryContainer = (FrameLayout) view.findViewById(R.id.gallery_container);
		galleryContainer.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT, screenWidth));
		this.adGallery = (Gallery) view.findViewById(R.id.gallery);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.gallery_indicator_layout);
		placeholderView = (ImageView) view.findViewById(R.id.placeholder_image);
		
		firstSection = (LinearLayoutForListView) view.findViewById(R.id.first_section);
		secondSection = (LinearLayoutForListView) view.findViewById(R.id.second_section);
		listSection = view.findViewById(R.id.list_section);
		scrollView = (ScrollView) view.findViewById(R.id.home_scroll_view);

		moreTextView = (TextView) view.findViewById(R.id.more_textview);
		moreTextView.setOnClickListener(new DynamicClickListener2(this));

		// One listener instance serves all three product grids.
		ProductItemClickListener3 itemClickListener = new ProductItemClickListener3(this);
		
		this.topGrid = (GridLinearLayout) view.findViewById(R.id.list_view);
		topGrid.setOnItemClickListener(itemClickListener);
        // Each footer takes a string resource, a freshly inflated layout and itemLayoutParams,
        // which must already be set at this point.
        this.topGrid.setFooter(getString(R.string.unionproduct_recommend),
                getInflater().inflate(R.layout.section_header, null), itemLayoutParams);
        
        this.middleGrid = (GridLinearLayout) view.findViewById(R.id.top_list_view);
		middleGrid.setOnItemClickListener(itemClickListener);
        this.middleGrid.setFooter(getString(R.string.unionproduct_hot),
                getInflater().inflate(R.layout.section_footer, null), itemLayoutParams);
		
		this.bottomGrid = (GridLinearLayout) view.findViewById(R.id.list_view_table);
		bottomGrid.setOnItemClickListener(itemClickListener);
        this.bottomGrid.setFooter(getString(R.string.unionproduct_best),
                getInflater().inflate(R.layout.favorate_section_footer, null), itemLayoutParams);
		
		gridTable = (GridTable) view.findViewById(R.id.grid_table);
		gridTable.setOnItemClickListener(new CategoryItemClickListener2(this));
				
		fixedListView = (FixedListView) view.findViewById(R.id.grid_view);
		fixedListView.setOnItemClickListener(new AdvertiseGridClickListener(this));
		// reload runs last, after every view field has been assigned.
		reload();
		return view;
	}

	@Override
	public View instanceTop() {
		View v = getInflater().inflate(
				R.layout.toprightview_1, null);
		ImageView iv1 = (ImageView) v.findViewById(R.id.top_image_view);
		ImageView iv2 = (ImageView) v.findViewById(R.id.top_image_view2);
		LinearLayout fav = (LinearLayout) v.findViewById(R.id.favorate_layout);
		LinearLayout search = (LinearLayout) v.findViewById(R.id.search_layout);
		// Click listeners for the favourite and search areas of the top bar.
		fav.setOnClickListener(new CacheClickListener(this));
		search.setOnClickListener(new SearchClickListener3(this));
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// context is assigned first because the Utils calls below take it.
		context = this;
        smallWidth = Utils.getSmallWidth(context);
        imageSuffix = Utils.getSmallSuffix(smallWidth);
        // three square items per row
        int itemWidth = (Utils.getWidth(context)-Utils.dip2px(context, 8))/3;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
        // Logs the computed item width at error level under the tag "itemsize".
        Logger.e("itemsize", ""+itemWidth);
		fileCache = new FileCache("navhome", 5000, context);
		isRegister = false;
		super.onCreate(savedInstanceState);

		// firstSection, secondSection and adGallery are assigned only in instanceCenter, so these
		// calls depend on super.onCreate having built the center view.
		firstSection.setOnItemClickListener(new CategoryClickListener3(this));
		secondSection.setOnItemClickListener(new ProductClickListener2(this));
		
		adGallery.setOnItemClickListener(new AdvertiseListClickListener2(this));
		adGallery.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        
		this.imageHandler = new MainHandler(this);
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	stopSlideshow();
    }

	@Override
    public void onHeaderRefresh(PullUpToRefreshView view) {
        // Clearing loaded is what lets reload start a new HomeDataTask; without it a pull after a
        // finished load would start nothing.
        loaded = false;
        reload();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back opens a yes/no confirmation dialog; the neutral button gets
			// BroadcastDialogListener2 and the negative one NoOpDialogListener2.
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
					.setNeutralButton("是", new BroadcastDialogListener2(this))
					.setNegativeButton("否", new NoOpDialogListener2(this)).show();
		}
		// Returns false for every key, Back included, and never calls super.onKeyDown.
		return false;
	}

	@Override
	protected void onPause() {
	    super.onPause();
		// onResume starts the slideshow and the ticker again.
		stopSlideshow();
	}
    
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the activity retries the load, which does nothing if loaded is already
		// true.
		this.reload();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors showAdvertises: the banner only slides when there is more than one page.
        if(pageCount>1)startSlideshow();
        if(dynamicInfos!=null)startDynamicTimer(dynamicInfos);
    }

    /**
     * Starts loading the home page data unless it has already been loaded
     */
    @Override
    public void reload(){
    	if(!loaded){
    		// A new task object is built on each call that loads, with null as its second
    		// constructor argument.
    		reloadTask = new HomeDataTask(this, null);
    		reloadTask.execute();
    	}
    }

    /**
     * getCategoryAdapter returns productGridAdapter, the top pair uses dealAdapter, the middle
     * pair categoryAdapter and the deal pair dealGridAdapter.
     */
    public static ProductTypeAdapter2 getCategoryAdapter(NavHomeActivity2 a) { return a.productGridAdapter; }
    public static ProductGridAdapter2 getTopAdapter(NavHomeActivity2 a) { return a.dealAdapter; }
    public static void setTopAdapter(NavHomeActivity2 a, ProductGridAdapter2 adapter) { a.dealAdapter = adapter; }
    public static ProductGridAdapter2 getMiddleAdapter(NavHomeActivity2 a) { return a.categoryAdapter; }
    public static void setMiddleAdapter(NavHomeActivity2 a, ProductGridAdapter2 adapter) { a.categoryAdapter = adapter; }
    public static ProductGridAdapter2 getBottomAdapter(NavHomeActivity2 a) { return a.bottomAdapter; }
    public static void setBottomAdapter(NavHomeActivity2 a, ProductGridAdapter2 adapter) { a.bottomAdapter = adapter; }
    public static AdvertiseAdapter3 getDealAdapter(NavHomeActivity2 a) { return a.dealGridAdapter; }
    public static void setDealAdapter(NavHomeActivity2 a, AdvertiseAdapter3 adapter) { a.dealGridAdapter = adapter; }
    public static GridLinearLayout getTopGrid(NavHomeActivity2 a) { return a.topGrid; }
    public static GridLinearLayout getMiddleGrid(NavHomeActivity2 a) { return a.middleGrid; }
    public static GridLinearLayout getBottomGrid(NavHomeActivity2 a) { return a.bottomGrid; }
    public static FixedListView getFixedListView(NavHomeActivity2 a) { return a.fixedListView; }
    public static LinearLayoutForListView getFirstSection(NavHomeActivity2 a) { return a.firstSection; }
    public static LinearLayoutForListView getSecondSection(NavHomeActivity2 a) { return a.secondSection; }
    public static List<Advertise> getAdvertises(NavHomeActivity2 a) { return a.advertises; }
    /**
     * Routes through showAdvertises, so setting the list also rebuilds the dots, the gallery and
     * the slideshow.
     */
    public static void setAdvertises(NavHomeActivity2 a, List<Advertise> advertises) { a.showAdvertises(advertises); }
    public static List<AppTaobaoProducttype> getProductTypes(NavHomeActivity2 a) { return a.productTypes; }
    public static List<AppTaobaoProduct> getViewHistory(NavHomeActivity2 a) { return a.viewHistory; }
    public static TextView getMoreTextView(NavHomeActivity2 a) { return a.moreTextView; }
    public static int getSmallWidth(NavHomeActivity2 a) { return a.smallWidth; }
    public static String getImageSuffix(NavHomeActivity2 a) { return a.imageSuffix; }
    public static PullUpToRefreshView getPullRefreshView(NavHomeActivity2 a) { return a.pullRefreshView; }
    public static Handler getImageHandler(NavHomeActivity2 a) { return a.imageHandler; }
    public static Handler getReloadHandler(NavHomeActivity2 a) { return a.reloadHandler; }
    public static FileCache getFileCache(NavHomeActivity2 a) { return a.fileCache; }
    public static Gallery getAdGallery(NavHomeActivity2 a) { return a.adGallery; }
    /**
     * Setting true makes later reload calls skip loading until onHeaderRefresh clears it.
     */
    public static void setLoaded(NavHomeActivity2 a, boolean loaded) { a.loaded = loaded; }
    public static void loadData(NavHomeActivity2 a, String first, String second) { a.loadAdvertiseDetail(first, second); }
    /**
     * index is a dot id, valid from 0 to pageCount-1.
     */
    public static void updateIndicator(NavHomeActivity2 a, int index) { a.setIndicatorSelected(index); }
    /**
     * openActivity and openOtherActivity both delegate to startOtherActivity in the same way.
     */
    public static void openActivity(NavHomeActivity2 a, Class<?> cls) { a.startOtherActivity(cls); }
    public static void openOtherActivity(NavHomeActivity2 a, Class<?> cls) { a.startOtherActivity(cls); }
}
