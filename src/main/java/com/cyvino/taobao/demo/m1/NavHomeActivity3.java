/*
 * Runs a shopping home screen. instanceTop builds the action bar with two click areas, and
 * instanceCenter inflates a pull-to-refresh layout holding a title line, three product lists and a
 * fixed list, then calls reload to start a HomeLoadTask. buildGalleryPage builds the banner and
 * showAdvertises fills it, making one indicator dot per ad (view ids 0 to n-1) and a matching
 * array of image URLs. Two java.util.Timer fields drive banner auto-scroll and the title ticker;
 * onPause and onDestroy cancel both and onResume starts them again. Public static accessors expose
 * private fields and methods outside the class.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.TaobaoappApi;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.CustomGallery;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.PullUpToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.nordalia.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.AdvertiseClickListener;
import unnamed.AdvertiseDetailTask3;
import unnamed.AdvertiseAdapter4;
import unnamed.AdvertiseItemClickListener3;
import unnamed.BannerSelectedListener;
import unnamed.BannerTimerTask2;
import unnamed.BroadcastClickListener;
import unnamed.DynamicClickListener3;
import unnamed.DynamicTextHandler2;
import unnamed.DynamicTickerTask2;
import unnamed.HomeLoadTask;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageSizeUtil;
import unnamed.MainHandler2;
import unnamed.NoOpClickListener;
import unnamed.ProductClickListener3;
import unnamed.ProductGridAdapter5;
import unnamed.ProductTypeGridAdapter;
import unnamed.PullUpToRefreshListener;
import unnamed.SearchClickListener4;
import unnamed.SimpleClickListener;

public class NavHomeActivity3 extends TaoBaoActivity implements PullUpToRefreshListener {
	private String logTag = "NavHomeActivity";
	/**
	 * Assigned in onCreate only after super.onCreate returns, so it is null before that;
	 * getHandler hands it out.
	 */
	private Handler handler;
	private View headerView;
	private PullUpToRefreshView pullRefresh;
	private ListView primaryList;
	/**
	 * Set only through setPrimaryLoader and read only through getPrimaryLoader; nothing inside the
	 * class creates it. The secondary and tertiary pairs below follow the same pattern.
	 */
	private ProductGridAdapter5 primaryLoader;
	private ListView secondaryList;
	private ProductGridAdapter5 secondaryLoader;
	private ListView tertiaryList;
	private ProductGridAdapter5 tertiaryLoader;
	private ProductTypeGridAdapter productListAdapter;
	private FixedListView fixedList;
	private ScrollView scrollView;
	private TextView titleView;
	/**
	 * Holds the latest HomeLoadTask; each reload that passes the loadInProgress check replaces it
	 * with a new instance.
	 */
	private HomeLoadTask reloadTask;
	private List<Advertise> advertises;
	private List<AppTaobaoProducttype> productTypes;
	private List<AppTaobaoProduct> products;
	private List<ImageAdInfo> imageAdInfos;
	private View galleryPage;
	private CustomGallery gallery;
	// 索引图片位置的布局
	private LinearLayout indicatorLayout;
	private ImageView emptyImage;
	/**
	 * Gate for reload: while true, reload starts nothing. In the shown code only setLoadInProgress
	 * writes it, and onHeaderRefresh clears it.
	 */
	private boolean loadInProgress;
	private static LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private static LinearLayout.LayoutParams matchWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Filled in buildGalleryPage from ImageSizeUtil.getThumbHeight. It is used both as the gallery
	 * container's height and as the size passed to ImageGalleryAdapter.
	 */
	private int galleryWidth;
	private FileCache fileCache;
	private FrameLayout galleryContainer;
	private ImageGalleryAdapter galleryAdapter;
	private AdvertiseAdapter4 featureAdapter;
	private static final int DEFAULT_FLAG = 1;
	private ActionBar actionBar;
	private final int DEFAULT_ID = 999;

	/**
	 * Restarts the banner timer. The old Timer is cancelled first so two tasks never advance the
	 * banner at once, and a new Timer is made because a cancelled java.util.Timer cannot schedule
	 * again.
	 */
	private void startAutoScroll() {
		if (this.autoScrollTimer != null) {
			this.autoScrollTimer.cancel();
		}
		// 图片轮换定时器启动
		this.autoScrollTimer = new Timer();
		// The first tick comes 5 s after the call, then one every 8 s, on the Timer's own
		// background thread rather than the UI thread.
		this.autoScrollTimer.schedule(new BannerTimerTask2(this), 5000L, 8000L);
	}

	/**
	 * Marks one banner dot as current. Dots carry ids equal to their index, set in showAdvertises,
	 * so dots 0 to advertiseCount-1 are reset first and then dot position is focused. With
	 * advertiseCount 3 and position 1, dots 0, 1 and 2 get the plain drawable and dot 1 then gets
	 * the focused one.
	 */
	private void updateIndicator(int position) {
		try {
			Drawable defaultDrawable = this.getResources().getDrawable(R.drawable.station_indicator);
			Drawable focusDrawable = this.getResources().getDrawable(R.drawable.station_indicator_focused);
			int i;
			for (i = 0; i < advertiseCount; i++) {
				ImageView imageView = (ImageView) indicatorLayout.findViewById(i);
				imageView.setImageDrawable(defaultDrawable);
			}
			ImageView focusImage = ((ImageView) indicatorLayout.findViewById(position));
			focusImage.setImageDrawable(focusDrawable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts true; only setAutoScrollEnabled changes it and only isAutoScrollEnabled reads it. The
	 * timer methods in this class never check it.
	 */
	private boolean autoScrollEnabled = true;
	private Timer autoScrollTimer;
	private Timer dynamicTimer;
	private List<DynamicInfo> dynamicInfos;

	/**
	 * advertiseCount starts at 1, so onResume starts no auto-scroll before showAdvertises has seen
	 * a list.
	 */
	public int currentIndex = 0;
	public int advertiseCount = 1;
	private Handler mainHandler = new DynamicTextHandler2(this);
	/**
	 * Rebuilt by showAdvertises with one sized URL per ad; the initial empty array means no banner
	 * has been filled yet.
	 */
	String[] imageUrls = new String[0];

	/**
	 * Passes both strings, in this order, to the execute call of a new AdvertiseDetailTask3.
	 */
	private void loadInBackground(String args1,
			String args2) {
		new AdvertiseDetailTask3(this, null).execute(args1, args2);
	}

	/**
	 * Builds a new ImageGalleryAdapter on every call and hands it the URL list twice, in the
	 * constructor and in refresh, before setting it on the gallery in place of any earlier
	 * adapter. Only a non-empty array makes the container visible; an empty one leaves its
	 * visibility unchanged.
	 */
	private void showGalleryImages(String[] urls) {
		galleryAdapter = new ImageGalleryAdapter(getContext(), galleryWidth, Arrays.asList(urls));
		galleryAdapter.refresh(Arrays.asList(urls));
		gallery.setAdapter(galleryAdapter);
		if ((urls != null) && (urls.length > 0)) {
			this.galleryContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null list only stores null in advertises. An empty list sets advertiseCount to 0, shows
	 * emptyImage and hides the gallery. Otherwise it makes one dot and one sized URL per ad and
	 * hands the URLs to the gallery, and auto-scroll runs only with at least two ads.
	 */
	private void showAdvertises(List<Advertise> advertiseList) {
		this.advertises = advertiseList;
		if (advertiseList != null) {
			advertiseCount = advertiseList.size();
			if (advertiseCount > 0) {
				emptyImage.setVisibility(View.GONE);
				indicatorLayout.setVisibility(View.VISIBLE);
				// Old dots are removed first so their count matches the new list and the ids 0 to
				// n-1 are not duplicated.
				indicatorLayout.removeAllViews();
				imageUrls = new String[advertiseCount];
				LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Every dot shares this one params object. Its right margin is the
				// station_indicator_margin_right integer resource passed through convertDipToPx.
				imageLayoutParams.rightMargin = PixelsUtil.convertDipToPx(this,
						getResources().getInteger(R.integer.station_indicator_margin_right));
				for (int i = 0; i < advertiseCount; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(imageLayoutParams);
					imageView.setId(i);
					imageView.setImageDrawable(getResources().getDrawable(R.drawable.station_indicator));
					indicatorLayout.addView(imageView, i);
					String url = advertiseList.get(i).getAppOutpicurl();
					// Each stored URL is the ad's getAppOutpicurl value after
					// ImageSizeUtil.appendSizeSuffix, at the same index as its dot.
					imageUrls[i] = ImageSizeUtil.appendSizeSuffix(this, url);
				}
				showGalleryImages(imageUrls);
				if (advertiseCount > 1) {
					indicatorLayout.setVisibility(View.VISIBLE);
					// currentIndex keeps its earlier value unless it is not below the new
					// advertiseCount, in which case it goes back to the first ad.
					if (currentIndex >= advertiseCount) {
						currentIndex = 0;
					}
					updateIndicator(currentIndex);
					startAutoScroll();
				} else {
					// With a single ad there is nothing to rotate, so the dot row is hidden and
					// any running banner timer is cancelled.
					indicatorLayout.setVisibility(View.GONE);
					if (this.autoScrollTimer != null) {
						this.autoScrollTimer.cancel();
					}
				}
			} else {
				// advertiseCount is now 0, so onResume will not restart auto-scroll for this list.
				emptyImage.setVisibility(View.VISIBLE);
				gallery.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The three views must be looked up before showAdvertises runs, because it writes to the
	 * indicator, the empty image and the gallery. The click and selection listeners are attached
	 * after the first fill.
	 */
	private View buildGalleryPage(List<Advertise> advertiseList) {
		galleryPage = getInflater().inflate(R.layout.gallery_page, null);
		galleryWidth = ImageSizeUtil.getThumbHeight(getContext());
		galleryContainer = (FrameLayout) galleryPage.findViewById(R.id.gallery_container);
		// The container takes the full width and is exactly galleryWidth pixels high.
		AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, galleryWidth);
		galleryContainer.setLayoutParams(containerParams);
		gallery = (CustomGallery) galleryPage.findViewById(R.id.gallery);
		indicatorLayout = (LinearLayout) galleryPage.findViewById(R.id.gallery_indicator);
		emptyImage = (ImageView) galleryPage.findViewById(R.id.gallery_empty_image);
		showAdvertises(advertiseList);
		gallery.setOnItemClickListener(new AdvertiseItemClickListener3(this));
		gallery.setOnItemSelectedListener(new BannerSelectedListener(this));
		return galleryPage;
	}

	/**
	 * Static wrappers like this one let code outside the class call private methods and read or
	 * write private fields of a given activity. Each setter returns the value it assigned.
	 */
	public static View buildGalleryPage(NavHomeActivity3 activity, List<Advertise> list) {
		return activity.buildGalleryPage(list);
	}

	public static boolean setLoadInProgress(NavHomeActivity3 activity, boolean booleanval) {
		return activity.loadInProgress = booleanval;
	}

	public static AdvertiseAdapter4 setFeatureAdapter(NavHomeActivity3 activity, AdvertiseAdapter4 adapter) {
		return activity.featureAdapter = adapter;
	}

	/**
	 * Cancels both the banner timer and the ticker timer. The fields keep the cancelled Timer
	 * objects until startAutoScroll and startDynamicTimer replace them.
	 */
	private void stopAutoScroll() {
		if (this.autoScrollTimer != null) {
			this.autoScrollTimer.cancel();
		}
		if (this.dynamicTimer != null) {
			this.dynamicTimer.cancel();
		}
	}

	/**
	 * Shows the posts in titleView in turn, the first at once and then one every 5 s.
	 * stopAutoScroll stops it with the banner, so onResume starts it again.
	 */
	public void startDynamicTimer(List<DynamicInfo> infos) {
		// Kept so onResume can restart the ticker with the same list.
		this.dynamicInfos = infos;
		// Only one ticker may run, so any earlier one is cancelled. A fresh Timer follows because
		// a cancelled one cannot be reused.
		if (this.dynamicTimer != null) {
			this.dynamicTimer.cancel();
		}
		DynamicTickerTask2 task = new DynamicTickerTask2(this);
		task.setDynamics(infos);
		this.dynamicTimer = new Timer();
		this.dynamicTimer.schedule(task, 0L, 5000L);
	}

	public static boolean setAutoScrollEnabled(NavHomeActivity3 activity, boolean booleanVal) {
		return activity.autoScrollEnabled = booleanVal;
	}

	public static ProductGridAdapter5 setTertiaryLoader(NavHomeActivity3 activity,
			ProductGridAdapter5 tertiaryLoader) {
		return activity.tertiaryLoader = tertiaryLoader;
	}

	public static ProductGridAdapter5 setSecondaryLoader(NavHomeActivity3 activity,
			ProductGridAdapter5 secondaryLoader) {
		return activity.secondaryLoader = secondaryLoader;
	}

	public static ProductGridAdapter5 setPrimaryLoader(NavHomeActivity3 activity,
			ProductGridAdapter5 primaryLoader) {
		return activity.primaryLoader = primaryLoader;
	}

	/**
	 * Returns at most the first six entries of the product view history. With 10 entries it
	 * returns a subList view of indexes 0 to 5; with 4 it returns the list itself.
	 */
	private List<AppTaobaoProduct> getRecentProducts() {
		final TaobaoappApi api = TaobaoappApi.getInstance();
		List<AppTaobaoProduct> list = api.getProductViewHistory();
		if (list.size() > 6) {
			return list.subList(0, 6);
		}
		return list;
	}

	/**
	 * Inflates the main content and wires pull-to-refresh to this activity. It then looks up the
	 * title, the three lists and the fixed list and creates the product type adapter. reload comes
	 * last, so loading starts only once every view field is set.
	 */
	@Override
	public View instanceCenter() {
		final View contentView = getInflater().inflate(R.layout.pulluptoref_account, null);
		pullRefresh = (PullUpToRefreshView) contentView.findViewById(R.id.pull_refresh_view);
		pullRefresh.setOnHeaderRefreshListener(this);

		headerView = contentView.findViewById(R.id.demo_header_view);
		scrollView = (ScrollView) contentView.findViewById(R.id.demo_scroll_view);
		titleView = (TextView) contentView.findViewById(R.id.demo_title);
		titleView.setOnClickListener(new DynamicClickListener3(this));
		new ProductClickListener3(this);

		primaryList = (ListView) contentView.findViewById(R.id.demo_list1);
		secondaryList = (ListView) contentView.findViewById(R.id.demo_list2);
		tertiaryList = (ListView) contentView.findViewById(R.id.demo_list3);
		productListAdapter = new ProductTypeGridAdapter(this, this);
		fixedList = (FixedListView) contentView.findViewById(R.id.fixed_list);
		fixedList.setOnItemClickListener(new AdvertiseClickListener(this));
		reload();
		return contentView;
	}

	/**
	 * Inflates the action bar and attaches separate click listeners to the left and right layouts.
	 */
	@Override
	public View instanceTop() {
		View contentView = getInflater().inflate(R.layout.widget_actionbar, null);
		ImageView mLeftImage = (ImageView) contentView.findViewById(R.id.title_favorite_my);
		ImageView mRightImage = (ImageView) contentView.findViewById(R.id.title_account_search);
		LinearLayout mLeftLayout = (LinearLayout) contentView.findViewById(R.id.title_favorite_my_layout);
		mLeftLayout.setOnClickListener(new SimpleClickListener(this));
		LinearLayout mRightLayout = (LinearLayout) contentView.findViewById(R.id.title_search_layout);
		mRightLayout.setOnClickListener(new SearchClickListener4(this));

		return contentView;
	}

	/**
	 * context, fileCache and isRegister are set before super.onCreate runs, while handler is set
	 * only after it returns. Anything reached from super.onCreate therefore sees the first three
	 * but a null handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		this.fileCache = new FileCache("navhome", 5000, this.context);
		isRegister = false;
		super.onCreate(savedInstanceState);

		handler = new MainHandler2(this);
	}

	/**
	 * Cancels both timers after the base teardown so neither keeps firing for a destroyed
	 * activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopAutoScroll();
	}

	/**
	 * Clears loadInProgress first so a pull always starts a new HomeLoadTask, even while the flag
	 * is still set.
	 */
	@Override
	public void onHeaderRefresh(PullUpToRefreshView view) {
		loadInProgress = false;
		reload();
	}

	/**
	 * Key code 4 is KeyEvent.KEYCODE_BACK; only that key opens the exit dialog. The method returns
	 * false for every key and does not call the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			// 按下返回键时弹出退出确认对话框
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
					.setNeutralButton("是", new BroadcastClickListener(this))
					.setNegativeButton("否", new NoOpClickListener(this))
					.show();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts auto-scroll and the ticker again; showAdvertises also starts
		// auto-scroll when it sees more than one ad.
		this.stopAutoScroll();
	}

	/**
	 * 重启时重新加载数据并启动图片轮换
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		this.reload();
	}

	/**
	 * Restarts only what has something to show: auto-scroll when at least two ads are known, and
	 * the ticker once startDynamicTimer has stored a list.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (this.advertiseCount > 1) {
			this.startAutoScroll();
		}
		if (this.dynamicInfos != null) {
			this.startDynamicTimer(this.dynamicInfos);
		}
	}

	/**
	 * Called from instanceCenter, onRestart and onHeaderRefresh; a new HomeLoadTask starts only
	 * while loadInProgress is false.
	 */
	@Override
	public void reload() {
		if (!loadInProgress) {
			reloadTask = new HomeLoadTask(this, null);
			reloadTask.execute();
		}
	}

	public static boolean isAutoScrollEnabled(NavHomeActivity3 activity) {
		return activity.autoScrollEnabled;
	}

	public static ListView getTertiaryList(NavHomeActivity3 activity) {
		return activity.tertiaryList;
	}

	public static ProductGridAdapter5 getTertiaryLoader(NavHomeActivity3 activity) {
		return activity.tertiaryLoader;
	}

	public static ListView getSecondaryList(NavHomeActivity3 activity) {
		return activity.secondaryList;
	}

	public static ProductGridAdapter5 getSecondaryLoader(NavHomeActivity3 activity) {
		return activity.secondaryLoader;
	}

	public static ListView getPrimaryList(NavHomeActivity3 activity) {
		return activity.primaryList;
	}

	public static ProductGridAdapter5 getPrimaryLoader(NavHomeActivity3 activity) {
		return activity.primaryLoader;
	}

	public static CustomGallery getGallery(NavHomeActivity3 activity) {
		return activity.gallery;
	}

	public static View getGalleryPage(NavHomeActivity3 activity) {
		return activity.galleryPage;
	}

	public static Handler getHandler(NavHomeActivity3 activity) {
		return activity.handler;
	}

	public static FileCache getFileCache(NavHomeActivity3 activity) {
		return activity.fileCache;
	}

	public static Handler getMainHandler(NavHomeActivity3 activity) {
		return activity.mainHandler;
	}

	public static PullUpToRefreshView getPullRefresh(NavHomeActivity3 activity) {
		return activity.pullRefresh;
	}

	public static TextView getTitleView(NavHomeActivity3 activity) {
		return activity.titleView;
	}

	/**
	 * Returns the raw List type, so callers must cast each element to Advertise.
	 */
	public static List getAdvertises(NavHomeActivity3 activity) {
		return activity.advertises;
	}

	public static FixedListView getFixedList(NavHomeActivity3 activity) {
		return activity.fixedList;
	}

	public static AdvertiseAdapter4 getFeatureAdapter(NavHomeActivity3 activity) {
		return activity.featureAdapter;
	}

	public static void loadInBackground(NavHomeActivity3 activity, String args1,
			String args2) {
		activity.loadInBackground(args1, args2);
	}

	public static void openActivity(NavHomeActivity3 activity,
			Class<?> newActivity) {
		activity.startOtherActivity(newActivity);
	}

	public static void updateIndicator(NavHomeActivity3 activity, int position) {
		activity.updateIndicator(position);
	}

	public static void showAdvertises(NavHomeActivity3 activity,
			List<Advertise> list) {
		activity.showAdvertises(list);
	}
}
