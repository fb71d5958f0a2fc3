/*
 * Drives a home screen made of an advertisement banner (a Gallery with one indicator dot per ad
 * and a timer that advances it), a text ticker of posts, category and product sections, and a
 * confirmation dialog on Back. instanceCenter inflates the layout, stores the views in fields and
 * ends by calling reload, which starts a HomeDataLoadTask unless the loaded flag is set. onCreate
 * assigns context and the file cache before super.onCreate, then wires listeners onto views that
 * only instanceCenter assigns, so the center view must be built during super.onCreate. The static
 * accessors at the bottom expose the private views, adapters, lists and handlers to other classes.
 * The banner timer and the ticker timer are cancelled in onPause and onDestroy and restarted in
 * onResume.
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

import unnamed.AdvertiseAdapter2;
import unnamed.AdvertiseDetailLoader;
import unnamed.AdvertiseItemClickListener2;
import unnamed.AdvertiseListClickListener;
import unnamed.BannerTimerTask;
import unnamed.BroadcastDialogListener;
import unnamed.CategoryAdapter;
import unnamed.CategoryClickListener2;
import unnamed.CategoryItemClickListener;
import unnamed.ContextActionListener2;
import unnamed.DynamicClickListener;
import unnamed.DynamicTextHandler;
import unnamed.DynamicInfoTimerTask;
import unnamed.GallerySelectListener2;
import unnamed.HomeDataLoadTask;
import unnamed.HomeMessageHandler;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageSizeUtil;
import unnamed.NoOpDialogListener;
import unnamed.ProductClickListener;
import unnamed.ProductGridAdapter4;
import unnamed.ProductItemClickListener2;
import unnamed.SearchClickListener2;

/**
 * Home activity with category navigation and an advertisement gallery.
 *
 */
public class NavHomeActivity10 extends TaoBaoActivity {
    /**
     * Filled in from outside through the static setters; nothing in this class assigns these three
     * adapters.
     */
    private ProductGridAdapter4 historyAdapter;
    private ProductGridAdapter4 topProductAdapter;
    private ProductGridAdapter4 bottomProductAdapter;
    /**
     * Created in instanceCenter but not attached to any view here; other classes reach it through
     * getProductGridAdapter, as they reach dealGridAdapter through getDealGridAdapter.
     */
    private CategoryAdapter productGridAdapter;
    private AdvertiseAdapter2 dealGridAdapter;
    /**
     * Last list handed to showAdvertises, stored even when it is null, so getAdvertises can return
     * null.
     */
    private List<Advertise> advertises;
    private LinearLayoutForListView firstSection;
    private LinearLayoutForListView secondSection;
    private GridTable gridTable;
    private FixedListView fixedListView;
    private ListView viewedListView;
    private ListView recommendListView;
    private ListView productListView;
    private View listSection;
    private ScrollView scrollView;
    
    /**
     * Holds the most recently started load task; each call to reload that loads replaces it.
     */
    private HomeDataLoadTask reloadTask;
    private List<AppTaobaoProducttype> productTypes;
    private List<AppTaobaoProduct> viewHistory;
    
    /**
     * Created in onCreate, so getImageHandler returns null until then.
     */
    private Handler imageHandler;
    /**
     * One-based position of the banner page selected first; showAdvertises highlights dot
     * defaultIndex-1, which is dot 0.
     */
    private static final int defaultIndex = 1;
    private static LayoutParams wrapLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
    private static LayoutParams fillWidthLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT,
            LayoutParams.WRAP_CONTENT);
    private Gallery adGallery;
    private LinearLayout indicatorLayout;
    private List<ImageAdInfo> imageAdInfos;
    /**
     * A cancelled java.util.Timer cannot schedule again, which is why startSlideshow and
     * startDynamicTimer create a fresh Timer after every cancel.
     */
    private Timer slideTimer;
    private Timer dynamicTimer;
    private List<DynamicInfo> dynamicInfos;
    private ImageView placeholderView;
    private FileCache fileCache;
    /**
     * Holds ImageSizeUtil.getThumbHeight, which serves both as the banner container's height and
     * as the size handed to ImageGalleryAdapter.
     */
    private int screenWidth;
    private FrameLayout galleryContainer;
    /**
     * Set only through setLoaded; while it is true, reload and therefore onRestart start no load.
     */
    private boolean loaded;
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
    private Handler reloadHandler = new DynamicTextHandler(this);
    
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
    	// pageCount is set before the dots are built because setIndicatorSelected and onResume
    	// both read it.
    	pageCount = advertises.size();
		if(pageCount>0){
			placeholderView.setVisibility(View.GONE);
			adGallery.setVisibility(View.VISIBLE);
			indicatorLayout.setVisibility(View.VISIBLE);
    		// Clearing first keeps a repeated call from stacking a second set of dots next to the
    		// old ones.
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
    		// With three ads, dots 0-2 exist, dot 0 is highlighted and the slideshow starts; with
    		// one ad the dots are hidden and no timer is started here.
    		if(pageCount>1){
        		indicatorLayout.setVisibility(View.VISIBLE);
        		setIndicatorSelected(defaultIndex-1);
            	startSlideshow();
        	}else{
        		indicatorLayout.setVisibility(View.GONE);
        	}
    	}else{
    		// An empty list shows the placeholder instead of the gallery; the indicator row keeps
    		// whatever visibility it had.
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
    	galleryAdapter = new ImageGalleryAdapter(getContext(),screenWidth,Arrays.asList(uriList));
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
    	// Cancelling the previous timer first means repeated calls from showAdvertises and
    	// onResume leave only one banner timer running.
    	if(slideTimer!=null)slideTimer.cancel();
    	slideTimer = new Timer();
    	slideTimer.schedule(new BannerTimerTask(this), 5000, 8000);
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
    	DynamicInfoTimerTask task = new DynamicInfoTimerTask(this);
    	task.setImageList(infos);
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
     * Runs AdvertiseDetailLoader with the two strings as its parameter array; other classes reach
     * it through loadData.
     */
    private void loadAdvertiseDetail(String first, String second) {
    	new AdvertiseDetailLoader(this).execute(new String[]{first, second});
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
				R.layout.home_4, null);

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
		moreTextView.setOnClickListener(new DynamicClickListener(this));

		// created but not attached to any view
		new ProductItemClickListener2(this);
		
		viewedListView = (ListView) view.findViewById(R.id.list_view);
        
        recommendListView = (ListView) view.findViewById(R.id.top_list_view);
		
		this.productListView = (ListView) view.findViewById(R.id.list_view_table);
		
		// Built here without being set on any view; it is reachable only through
		// getProductGridAdapter.
		this.productGridAdapter = new CategoryAdapter(this, this);
		
		gridTable = (GridTable) view.findViewById(R.id.grid_table);
		gridTable.setOnItemClickListener(new CategoryItemClickListener(this));

		this.dealGridAdapter = new AdvertiseAdapter2(this, this);
				
		fixedListView = (FixedListView) view.findViewById(R.id.grid_view);
		fixedListView.setOnItemClickListener(new AdvertiseItemClickListener2(this));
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
		fav.setOnClickListener(new ContextActionListener2(this));
		search.setOnClickListener(new SearchClickListener2(this));
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context and fileCache are assigned, and isRegister cleared, before super.onCreate so
		// they are already in place while it runs.
		context = this;
		fileCache = new FileCache("navhome", 5000, context);
		isRegister = false;
		super.onCreate(savedInstanceState);

		// firstSection, secondSection and adGallery are assigned only in instanceCenter, so these
		// calls depend on super.onCreate having built the center view.
		firstSection.setOnItemClickListener(new CategoryClickListener2(this));
		secondSection.setOnItemClickListener(new ProductClickListener(this));
		
		adGallery.setOnItemClickListener(new AdvertiseListClickListener(this));
		adGallery.setOnItemSelectedListener(new GallerySelectListener2(this));

		this.imageHandler = new HomeMessageHandler(this);
	}

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	stopSlideshow();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens a yes/no confirmation dialog; the neutral button gets BroadcastDialogListener
		// and the negative one NoOpDialogListener.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
					.setNeutralButton("是", new BroadcastDialogListener(this))
					.setNegativeButton("否", new NoOpDialogListener(this)).show();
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
    		reloadTask = new HomeDataLoadTask(this);
    		reloadTask.execute();
    	}
    }

    /**
     * Static methods that take the activity as an argument give other classes access to its
     * private views, adapters, lists and handlers.
     */
    public static ProductGridAdapter4 getHistoryAdapter(NavHomeActivity10 a) { return a.historyAdapter; }
    public static void setHistoryAdapter(NavHomeActivity10 a, ProductGridAdapter4 adapter) { a.historyAdapter = adapter; }
    public static ProductGridAdapter4 getTopProductAdapter(NavHomeActivity10 a) { return a.topProductAdapter; }
    public static void setTopProductAdapter(NavHomeActivity10 a, ProductGridAdapter4 adapter) { a.topProductAdapter = adapter; }
    public static ProductGridAdapter4 getBottomProductAdapter(NavHomeActivity10 a) { return a.bottomProductAdapter; }
    public static void setBottomProductAdapter(NavHomeActivity10 a, ProductGridAdapter4 adapter) { a.bottomProductAdapter = adapter; }
    public static CategoryAdapter getProductGridAdapter(NavHomeActivity10 a) { return a.productGridAdapter; }
    public static AdvertiseAdapter2 getDealGridAdapter(NavHomeActivity10 a) { return a.dealGridAdapter; }
    public static List<Advertise> getAdvertises(NavHomeActivity10 a) { return a.advertises; }
    /**
     * Routes through showAdvertises, so setting the list also rebuilds the dots, the gallery and
     * the slideshow.
     */
    public static void setAdvertises(NavHomeActivity10 a, List<Advertise> advertises) { a.showAdvertises(advertises); }
    public static LinearLayoutForListView getFirstSection(NavHomeActivity10 a) { return a.firstSection; }
    public static LinearLayoutForListView getSecondSection(NavHomeActivity10 a) { return a.secondSection; }
    public static FixedListView getFixedListView(NavHomeActivity10 a) { return a.fixedListView; }
    public static ListView getViewedListView(NavHomeActivity10 a) { return a.viewedListView; }
    public static ListView getRecommendListView(NavHomeActivity10 a) { return a.recommendListView; }
    public static ListView getProductListView(NavHomeActivity10 a) { return a.productListView; }
    public static List<AppTaobaoProducttype> getProductTypes(NavHomeActivity10 a) { return a.productTypes; }
    public static List<AppTaobaoProduct> getViewHistory(NavHomeActivity10 a) { return a.viewHistory; }
    public static Handler getImageHandler(NavHomeActivity10 a) { return a.imageHandler; }
    public static Handler getReloadHandler(NavHomeActivity10 a) { return a.reloadHandler; }
    public static Gallery getAdGallery(NavHomeActivity10 a) { return a.adGallery; }
    public static FileCache getFileCache(NavHomeActivity10 a) { return a.fileCache; }
    public static TextView getMoreTextView(NavHomeActivity10 a) { return a.moreTextView; }
    /**
     * Setting true makes later reload and onRestart calls skip loading.
     */
    public static void setLoaded(NavHomeActivity10 a, boolean loaded) { a.loaded = loaded; }
    public static void loadData(NavHomeActivity10 a, String first, String second) { a.loadAdvertiseDetail(first, second); }
    /**
     * index is a dot id, valid from 0 to pageCount-1.
     */
    public static void updateIndicator(NavHomeActivity10 a, int index) { a.setIndicatorSelected(index); }
    public static void openActivity(NavHomeActivity10 a, Class<?> cls) { a.startOtherActivity(cls); }
}
