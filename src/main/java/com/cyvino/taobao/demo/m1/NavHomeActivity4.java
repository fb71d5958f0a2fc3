/*
 * Runs a shopping home screen. instanceTop builds the action bar with two click areas, and
 * instanceCenter inflates a pull-to-refresh layout with a title line, a grid, two product lists
 * and a fixed list, then calls reload to start a HomeLoadTask2. buildGalleryPage and
 * showAdvertises fill a banner with one indicator dot (ids 0 to n-1) and one sized image URL per
 * ad, reusing a single gallery adapter. Two java.util.Timer fields drive banner auto-scroll and
 * the title ticker; pause and destroy cancel them, and onResume starts them again. Public static
 * accessors expose private state outside the class.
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
import com.cyvino.taobao.demo.m1.ui.GridLinearLayout2;
import com.cyvino.taobao.demo.m1.ui.PullUpToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.google.chinese.ly.util.Utils;
import com.nordalia.utils.PixelsUtil;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.AdapterItemClickListener;
import unnamed.AdvertiseAdapter5;
import unnamed.AdvertiseDetailTask4;
import unnamed.AdvertiseListClickListener3;
import unnamed.AutoScrollTask;
import unnamed.BroadcastClickListener2;
import unnamed.CategoryAdapter2;
import unnamed.ContextClickListener;
import unnamed.DynamicClickListener4;
import unnamed.EmptyClickListener;
import unnamed.GridAdapter;
import unnamed.HomeLoadTask2;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageSizeUtil;
import unnamed.ItemSelectedListener;
import unnamed.NavHandler;
import unnamed.ProductGridAdapter6;
import unnamed.ProductGridAdapter7;
import unnamed.ProductItemClickListener4;
import unnamed.PullUpToRefreshListener;
import unnamed.SearchClickListener5;
import unnamed.TitleUpdateHandler;
import unnamed.DynamicInfoTimerTask2;

public class NavHomeActivity4 extends TaoBaoActivity implements PullUpToRefreshListener {
	private String logTag = "NavHomeActivity";

	private View galleryPage;
	private TextView titleView;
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
	 * Set in buildGalleryPage from ImageSizeUtil.getThumbHeight. It serves as the container height
	 * and as the size given to the gallery adapter.
	 */
	private int galleryWidth;
	private FileCache fileCache;
	private FrameLayout galleryContainer;
	/**
	 * Created on the first showGalleryImages call and then kept; later calls only refresh it.
	 */
	private ImageGalleryAdapter galleryAdapter;
	private CustomGallery gallery;
	private ActionBar actionBar;
	private ScrollView scrollView;
	/**
	 * Looked up in instanceCenter from demo_list1. It is the only view here that receives
	 * gridItemParams.
	 */
	private GridLinearLayout2 gridLayout;
	private PullUpToRefreshView pullRefresh;
	private FixedListView fixedList;

	/**
	 * Cancels any running banner timer before making a new one, so only one AutoScrollTask
	 * advances the banner. A new Timer is needed because a cancelled java.util.Timer cannot
	 * schedule again.
	 */
	private void startAutoScroll() {
		if (this.autoScrollTimer != null) {
			this.autoScrollTimer.cancel();
		}
		// 图片轮换定时器启动
		this.autoScrollTimer = new Timer();
		// The first tick comes after 5 s, then one every 8 s, on the Timer's background thread
		// rather than the UI thread.
		this.autoScrollTimer.schedule(new AutoScrollTask(this), 5000L, 8000L);
	}

	/**
	 * Dot ids equal their index, as set in showAdvertises. Every dot from 0 to advertiseCount-1
	 * gets the plain drawable, then dot position gets the focused one. With advertiseCount 4 and
	 * position 2, dots 0 to 3 are reset and dot 2 is focused.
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
	 * timer methods in this class do not look at it.
	 */
	private boolean autoScrollEnabled = true;
	private Timer autoScrollTimer;
	private Timer dynamicTimer;
	private List<DynamicInfo> dynamicInfos;

	public int currentIndex = 0;
	/**
	 * Starts at 1, so onResume does not start auto-scroll before any ad list has been shown.
	 */
	public int advertiseCount = 1;
	/**
	 * Built at field initialisation, before onCreate; getMainHandler hands it out.
	 */
	private Handler mainHandler = new TitleUpdateHandler(this);
	String[] imageUrls = new String[0];

	/**
	 * Passes both strings, in this order, to execute on a new AdvertiseDetailTask4.
	 */
	private void loadInBackground(String args1,
			String args2) {
		new AdvertiseDetailTask4(this, null).execute(args1, args2);
	}

	/**
	 * Only the first call creates the adapter and sets it on the gallery; later calls refresh that
	 * same adapter with the new list. The container is made visible only for a non-empty array.
	 */
	private void showGalleryImages(String[] urls) {
		if (this.galleryAdapter == null) {
			galleryAdapter = new ImageGalleryAdapter(getContext(), galleryWidth, Arrays.asList(urls));
			galleryAdapter.refresh(Arrays.asList(urls));
			gallery.setAdapter(galleryAdapter);
		} else {
			galleryAdapter.refresh(Arrays.asList(urls));
		}
		if ((urls != null) && (urls.length > 0)) {
			this.galleryContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null list only stores null in advertises. An empty list sets advertiseCount to 0, shows
	 * emptyImage and hides the gallery. Otherwise it builds one dot and one sized URL per ad,
	 * refreshes the gallery, and auto-scrolls only with two or more ads.
	 */
	private void showAdvertises(List<Advertise> advertiseList) {
		this.advertises = advertiseList;
		if (advertiseList != null) {
			advertiseCount = advertiseList.size();
			if (advertiseCount > 0) {
				emptyImage.setVisibility(View.GONE);
				indicatorLayout.setVisibility(View.VISIBLE);
				// Old dots are removed first so ids 0 to n-1 appear once each and match the new
				// count.
				indicatorLayout.removeAllViews();
				imageUrls = new String[advertiseCount];
				LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// All dots share one params object. Its right margin is the
				// station_indicator_margin_right resource converted by convertDipToPx.
				imageLayoutParams.rightMargin = PixelsUtil.convertDipToPx(this,
						getResources().getInteger(R.integer.station_indicator_margin_right));
				for (int i = 0; i < advertiseCount; i++) {
					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(imageLayoutParams);
					imageView.setId(i);
					imageView.setImageDrawable(getResources().getDrawable(R.drawable.station_indicator));
					indicatorLayout.addView(imageView, i);
					String url = advertiseList.get(i).getAppOutpicurl();
					// Each URL is the ad's getAppOutpicurl value after appendSizeSuffix, stored at
					// the same index as its dot.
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
					// A single ad gives nothing to rotate, so the dot row is hidden and any banner
					// timer is cancelled.
					indicatorLayout.setVisibility(View.GONE);
					if (this.autoScrollTimer != null) {
						this.autoScrollTimer.cancel();
					}
				}
			} else {
				// advertiseCount is now 0, so a later onResume will not restart auto-scroll.
				emptyImage.setVisibility(View.VISIBLE);
				gallery.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The gallery, indicator and empty image must be found before showAdvertises, because it
	 * writes to all three. The listeners are attached after the first fill.
	 */
	private View buildGalleryPage(List<Advertise> advertiseList) {
		galleryPage = getInflater().inflate(R.layout.gallery_page, null);
		galleryWidth = ImageSizeUtil.getThumbHeight(getContext());
		galleryContainer = (FrameLayout) galleryPage.findViewById(R.id.gallery_container);
		// The container is full width and exactly galleryWidth pixels high.
		AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, galleryWidth);
		galleryContainer.setLayoutParams(containerParams);
		gallery = (CustomGallery) galleryPage.findViewById(R.id.gallery);
		indicatorLayout = (LinearLayout) galleryPage.findViewById(R.id.gallery_indicator);
		emptyImage = (ImageView) galleryPage.findViewById(R.id.gallery_empty_image);
		showAdvertises(advertiseList);
		gallery.setOnItemClickListener(new AdvertiseListClickListener3(this));
		gallery.setOnItemSelectedListener(new ItemSelectedListener(this));
		return galleryPage;
	}

	/**
	 * Static wrappers like this one let code outside the class call private methods and read or
	 * write private fields of a given activity. Each setter returns the value it assigned.
	 */
	public static View buildGalleryPage(NavHomeActivity4 activity, List<Advertise> list) {
		return activity.buildGalleryPage(list);
	}

	public static boolean setLoadInProgress(NavHomeActivity4 activity, boolean booleanval) {
		return activity.loadInProgress = booleanval;
	}

	public static AdvertiseAdapter5 setFixedAdapter(NavHomeActivity4 activity, AdvertiseAdapter5 fixedAdapter) {
		return activity.fixedAdapter = fixedAdapter;
	}

	public static GridAdapter setGridAdapter(NavHomeActivity4 activity, GridAdapter gridAdapter) {
		return activity.gridAdapter = gridAdapter;
	}

	/**
	 * Cancels both the banner timer and the ticker timer. The cancelled Timer objects stay in the
	 * fields until the start methods replace them.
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
		// Stored so onResume can restart the ticker with the same list.
		this.dynamicInfos = infos;
		// Cancels any earlier ticker so only one runs, then builds a fresh Timer because a
		// cancelled one cannot be reused.
		if (this.dynamicTimer != null) {
			this.dynamicTimer.cancel();
		}
		DynamicInfoTimerTask2 task = new DynamicInfoTimerTask2(this);
		task.setInfos(infos);
		this.dynamicTimer = new Timer();
		this.dynamicTimer.schedule(task, 0L, 5000L);
	}

	public static boolean setAutoScrollEnabled(NavHomeActivity4 activity, boolean booleanVal) {
		return activity.autoScrollEnabled = booleanVal;
	}

	/**
	 * The two loaders have different adapter types: ProductGridAdapter7 here and
	 * ProductGridAdapter6 for the primary one.
	 */
	public static ProductGridAdapter7 setSecondaryLoader(NavHomeActivity4 activity,
			ProductGridAdapter7 secondaryLoader) {
		return activity.secondaryLoader = secondaryLoader;
	}

	public static ProductGridAdapter6 setPrimaryLoader(NavHomeActivity4 activity,
			ProductGridAdapter6 primaryLoader) {
		return activity.primaryLoader = primaryLoader;
	}

	/**
	 * Returns at most the first six history entries. With 9 entries it returns a subList view of
	 * indexes 0 to 5; with 3 it returns the list itself.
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
	 * title, grid, lists and fixed list and attaches their listeners. reload runs last, once all
	 * view fields are set.
	 */
	@Override
	public View instanceCenter() {
		final View contentView = getInflater().inflate(R.layout.pulluptoref_account2, null);
		pullRefresh = (PullUpToRefreshView) contentView.findViewById(R.id.pull_refresh_view);
		pullRefresh.setOnHeaderRefreshListener(this);

		headerView = contentView.findViewById(R.id.demo_header_view);
		scrollView = (ScrollView) contentView.findViewById(R.id.demo_scroll_view);
		titleView = (TextView) contentView.findViewById(R.id.demo_title);
		titleView.setOnClickListener(new DynamicClickListener4(this));
		// One listener instance serves item clicks from gridLayout.
		ProductItemClickListener4 pl = new ProductItemClickListener4(this);

		gridLayout = (GridLinearLayout2) contentView.findViewById(R.id.demo_list1);
		primaryList = (ListView) contentView.findViewById(R.id.demo_list2);
		secondaryList = (ListView) contentView.findViewById(R.id.demo_list3);
		gridLayout.setOnItemClickListener(pl);
		// The header takes the unionproduct_recommend string, a freshly inflated light_white view
		// and gridItemParams, which onCreate builds before super.onCreate.
		gridLayout.setHeader(getString(R.string.unionproduct_recommend), getInflater().inflate(R.layout.light_white, null),
				gridItemParams);
		productListAdapter = new CategoryAdapter2(this, this);
		fixedList = (FixedListView) contentView.findViewById(R.id.fixed_list);
		fixedList.setOnItemClickListener(new AdapterItemClickListener(this));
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
		mLeftLayout.setOnClickListener(new ContextClickListener(this));
		LinearLayout mRightLayout = (LinearLayout) contentView.findViewById(R.id.title_search_layout);
		mRightLayout.setOnClickListener(new SearchClickListener5(this));
		return contentView;
	}

	/**
	 * These fields sit after the methods but are ordinary instance fields. smallWidth, smallSuffix
	 * and gridItemParams are computed in onCreate.
	 */
	private int smallWidth;
	private String smallSuffix;
	private LinearLayout.LayoutParams gridItemParams;
	private CategoryAdapter2 productListAdapter;
	private List<AppTaobaoProduct> products;
	private List<AppTaobaoProducttype> productTypes;
	private Handler handler;
	private HomeLoadTask2 reloadTask;
	private List<ImageAdInfo> imageAdInfos;
	private List<Advertise> advertises;
	private static final int DEFAULT_FLAG = 1;
	private final int DEFAULT_ID = 999;
	private ProductGridAdapter6 primaryLoader;
	private AdvertiseAdapter5 fixedAdapter;
	private View headerView;
	private ListView primaryList;
	private ListView secondaryList;
	private ProductGridAdapter7 secondaryLoader;
	private GridAdapter gridAdapter;

	/**
	 * Screen-derived values, fileCache and isRegister are set before super.onCreate; handler is
	 * set only after it returns. Code reached from super.onCreate therefore sees a null handler.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		// smallSuffix is derived from smallWidth, so this order must hold. Both are read outside
		// the class only through getSmallWidth and getSmallSuffix.
		smallWidth = Utils.getSmallWidth(this.context);
		smallSuffix = Utils.getSmallSuffix(this.smallWidth);
		// 每行三个格子
		int itemWidth = (Utils.getWidth(this.context) - Utils.dip2px(this.context, 8.0F)) / 3;
		// Square cells, itemWidth by itemWidth, which instanceCenter passes to
		// gridLayout.setHeader.
		gridItemParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
		this.fileCache = new FileCache("navhome", 5000, this.context);
		isRegister = false;
		super.onCreate(savedInstanceState);

		handler = new NavHandler(this);
	}

	/**
	 * Cancels both timers after base teardown so neither keeps firing for a destroyed activity.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		this.stopAutoScroll();
	}

	/**
	 * Clears loadInProgress first so a pull always starts a new HomeLoadTask2, even while the flag
	 * is still set.
	 */
	@Override
	public void onHeaderRefresh(PullUpToRefreshView view) {
		loadInProgress = false;
		reload();
	}

	/**
	 * Key code 4 is KeyEvent.KEYCODE_BACK, the only key that opens the exit dialog. Every key
	 * returns false, and the base class is not called.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			// 按下返回键时弹出退出确认对话框
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确定退出吗？")
					.setNeutralButton("是", new BroadcastClickListener2(this))
					.setNegativeButton("否", new EmptyClickListener(this))
					.show();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// onResume starts auto-scroll and the ticker again, as does showAdvertises with more
		// than one ad.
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
	 * Restarts auto-scroll only with at least two ads, and the ticker only once startDynamicTimer
	 * has stored a list.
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
	 * Called from instanceCenter, onRestart and onHeaderRefresh; a new HomeLoadTask2 starts only
	 * while loadInProgress is false.
	 */
	@Override
	public void reload() {
		if (!loadInProgress) {
			reloadTask = new HomeLoadTask2(this, null);
			reloadTask.execute();
		}
	}

	public static int getSmallWidth(NavHomeActivity4 activity) {
		return activity.smallWidth;
	}

	public static String getSmallSuffix(NavHomeActivity4 activity) {
		return activity.smallSuffix;
	}

	public static ProductGridAdapter6 getPrimaryLoader(NavHomeActivity4 activity) {
		return activity.primaryLoader;
	}

	public static CustomGallery getGallery(NavHomeActivity4 activity) {
		return activity.gallery;
	}

	public static View getGalleryPage(NavHomeActivity4 activity) {
		return activity.galleryPage;
	}

	public static Handler getHandler(NavHomeActivity4 activity) {
		return activity.handler;
	}

	public static FileCache getFileCache(NavHomeActivity4 activity) {
		return activity.fileCache;
	}

	public static Handler getMainHandler(NavHomeActivity4 activity) {
		return activity.mainHandler;
	}

	public static PullUpToRefreshView getPullRefresh(NavHomeActivity4 activity) {
		return activity.pullRefresh;
	}

	public static TextView getTitleView(NavHomeActivity4 activity) {
		return activity.titleView;
	}

	/**
	 * Returns the raw List type, so callers must cast each element to Advertise.
	 */
	public static List getAdvertises(NavHomeActivity4 activity) {
		return activity.advertises;
	}

	public static FixedListView getFixedList(NavHomeActivity4 activity) {
		return activity.fixedList;
	}

	public static AdvertiseAdapter5 getFixedAdapter(NavHomeActivity4 activity) {
		return activity.fixedAdapter;
	}

	public static void loadInBackground(NavHomeActivity4 activity, String args1,
			String args2) {
		activity.loadInBackground(args1, args2);
	}

	public static void openActivity(NavHomeActivity4 activity,
			Class<?> newActivity) {
		activity.startOtherActivity(newActivity);
	}

	public static void updateIndicator(NavHomeActivity4 activity, int position) {
		activity.updateIndicator(position);
	}

	public static void showAdvertises(NavHomeActivity4 activity,
			List<Advertise> list) {
		activity.showAdvertises(list);
	}

	public static boolean isAutoScrollEnabled(NavHomeActivity4 activity) {
		return activity.autoScrollEnabled;
	}

	public static GridAdapter getGridAdapter(NavHomeActivity4 activity) {
		return activity.gridAdapter;
	}

	public static ProductGridAdapter7 getSecondaryLoader(NavHomeActivity4 activity) {
		return activity.secondaryLoader;
	}

	public static ListView getSecondaryList(NavHomeActivity4 activity) {
		return activity.secondaryList;
	}

	public static ListView getPrimaryList(NavHomeActivity4 activity) {
		return activity.primaryList;
	}

	public static GridLinearLayout2 getGridLayout(NavHomeActivity4 navHomeActivity) {
		return navHomeActivity.gridLayout;
	}
}
