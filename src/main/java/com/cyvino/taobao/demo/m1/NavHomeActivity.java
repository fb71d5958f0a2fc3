/*
 * Home screen built from an ad banner gallery with indicator dots, a rotating line of social
 * posts, category and hot-product lists, several product grids and a news list inside a
 * pull-to-refresh view. reload starts a HomeDataLoader whenever isComplete is false, and most
 * views and adapters are public fields that other classes can reach. setUpGallery makes one dot
 * per ad and starts an 8-second banner rotation when there are two or more; startDynamicTimer
 * cycles posts every 5 s. Both timers are cancelled in onPause and onDestroy and restarted in
 * onResume, while onRestart and a pull-down both call reload. Back opens an exit confirmation
 * dialog.
 */
package com.cyvino.taobao.demo.m1;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.ui.GridTable;
import com.cyvino.taobao.demo.m1.ui.LinearLayoutForListView;
import com.cyvino.taobao.demo.m1.ui.PullUpToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.utils.PixelsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivan.cache.FileCache;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;

import unnamed.AdRotateTask;
import unnamed.AdvertiseAdapter;
import unnamed.AdvertiseDetailTask;
import unnamed.AdvertiseItemClickListener;
import unnamed.CategoryClickListener;
import unnamed.ContextActionListener;
import unnamed.DialogBroadcastListener;
import unnamed.DialogCancelListener;
import unnamed.GallerySelectListener;
import unnamed.HomeDataLoader;
import unnamed.HotProductClickListener;
import unnamed.ImageGalleryAdapter;
import unnamed.ImageLoaderHelper;
import unnamed.ImageSizeUtil;
import unnamed.SnsHandler;
import unnamed.NewsItemClickListener;
import unnamed.ProductGridAdapter;
import unnamed.ProductItemClickListener;
import unnamed.PullUpToRefreshListener;
import unnamed.SearchClickListener;
import unnamed.SnsClickListener;
import unnamed.SnsRotateTask;
import unnamed.StartupHandler;

public class NavHomeActivity extends TaoBaoActivity implements PullUpToRefreshListener {
	
	/**
	 * Assigned in onCreate after super.onCreate, and cleared of its memory cache in onPause.
	 */
	public ImageLoader imageloader;
	public FileCache fc;
	public List<Advertise> advertises;
	public List<AppTaobaoProduct> items;
	public List<AppTaobaoProducttype> producttypelist;
	public LinearLayoutForListView hotproduct, homecategary;
	private ImageGalleryAdapter advertiseAdapter;
	public ProductGridAdapter hotProductAdapter;
	public ProductGridAdapter hot2ProductAdapter;
	public ProductGridAdapter recommendListAdapter;
	public AdvertiseAdapter homeNewsAdapter;
	public GridTable hotList, hot2List, recommendList;
	public FixedListView homeNews;
	public TextView home_sns_content;
	private View home_sns;
	private HomeDataLoader homeTask;
	private ActionBar actionBar;
	/**
	 * Item width from Utils.getSmallWidth, with suffix derived from it; both are set in onCreate.
	 */
	public int itemwidth;
	public String suffix;
	public PullUpToRefreshView mPullUpToRefreshView;
	/**
	 * reload starts a load only while this is false; onHeaderRefresh resets it so a pull always
	 * loads again.
	 */
	public boolean isComplete;
	/**
	 * A StartupHandler assigned at the end of onCreate, and null until then.
	 */
	public Handler handler;
	private ScrollView sv;
	private FrameLayout fl_gallery;
	private ImageView iv_gallerydefault;
	private LinearLayout ll_adindicator;
	/**
	 * Banner rotation timer, rebuilt by loadTimer and cancelled by cancelTimer.
	 */
	private Timer timer;
	/**
	 * Social post ticker timer, rebuilt by startDynamicTimer.
	 */
	private Timer dynamicTimer;
	/**
	 * The last post list given to startDynamicTimer, kept so onResume can restart the ticker.
	 */
	private List<DynamicInfo> dynamicInfos;
	public Gallery gallery_adcontainer;
	/**
	 * Banner height from ImageSizeUtil.getThumbHeight, set in instanceCenter and used to size the
	 * gallery adapter.
	 */
	private int gallery_height;
	private final int GALLERYCHAGNE = 999;
	public int preSelImgIndex = 0;
	/**
	 * Holds one sized image url per ad after setUpGallery, and is empty before that.
	 */
	String[] adurls = {};
	/**
	 * Starts at 1, so onResume before any ads arrive does not start rotation (1 is not > 1).
	 */
	public int ad_count = 1;
	private boolean noAd = false;
	public Handler mHandler = new SnsHandler(this);
	
	private static final int MESSAGE_CHANGE_DYNAMIC_TEXT = 1;

	
	/**
	 * A cancelled Timer cannot schedule again, which is why loadTimer and startDynamicTimer each
	 * build a new one.
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
		}
		if (dynamicTimer != null) {
			dynamicTimer.cancel();
		}
	}

	/**
	 * Resets dots 0 to ad_count-1 to the hollow circle with 5 px side margins, then fills the dot
	 * at position. Dots are found by the ids 0..n-1 that setUpGallery gives them. These
	 * wrap-content params replace the 12×12 ones set there. Any failure, such as no dot for an
	 * out-of-range position, is caught and printed, so the caller carries on.
	 */
	public final void change2(int position) {
		try {
			Drawable d = getResources().getDrawable(R.drawable.round_circle);
			// 原点
			Drawable d2 = getResources().getDrawable(R.drawable.round_solid);
			LinearLayout.LayoutParams lyparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lyparams.setMargins(5, 0, 5, 0);
			for (int i = 0; i < ad_count; i++) {
				ImageView img = (ImageView) ll_adindicator.findViewById(i);
				img.setLayoutParams(lyparams);
				img.setImageDrawable(d);
			}
			ImageView img = (ImageView) ll_adindicator.findViewById(position);
			img.setImageDrawable(d2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void getAdvertiseDetail1(String url1, String url2) {
		// Runs an AdvertiseDetailTask with the two urls as its parameters.
		new AdvertiseDetailTask(this).execute(new String[] { url1, url2 });
	}

	/**
	 * Replaces any running banner timer: the first AdRotateTask runs after 5 s and then every 8 s,
	 * with each delay measured from the previous run.
	 */
	private void loadTimer() {
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		timer.schedule(new AdRotateTask(this), 5000, 8000);
	}

	/**
	 * Shows the posts in home_sns_content in turn, the first at once and then one every 5 s.
	 * cancelTimer stops it with the banner, so onResume starts it again.
	 */
	public final void startDynamicTimer(List<DynamicInfo> infos) {
		dynamicInfos = infos;
		// Cancels the old ticker first so two never run at once.
		if (dynamicTimer != null) {
			dynamicTimer.cancel();
		}
		SnsRotateTask task = new SnsRotateTask(this);
		task.setInfos(infos);
		dynamicTimer = new Timer();
		dynamicTimer.schedule(task, 0, 5000);
	}


	/**
	 * Wraps the url array in a list sized to gallery_height; fl_gallery is made visible only for
	 * at least one url, so an empty array leaves its visibility as it was.
	 */
	private void setAdapter(String[] urls) {
		advertiseAdapter = new ImageGalleryAdapter(this.getContext(), gallery_height, Arrays.asList(urls));
		advertiseAdapter.refresh(Arrays.asList(urls));
		gallery_adcontainer.setAdapter(advertiseAdapter);
		if (urls != null && urls.length > 0)
			fl_gallery.setVisibility(View.VISIBLE);
	}

	/**
	 * A null list leaves the views untouched but clears advertises. An empty list shows the
	 * default image and hides the gallery. Rotation runs only with more than one ad.
	 */
	public final void setUpGallery(List<Advertise> advs) {
		this.advertises = advs;
		if(advs==null) return;
		ad_count = advs.size();
		if (ad_count > 0) {
			iv_gallerydefault.setVisibility(View.GONE);
			gallery_adcontainer.setVisibility(View.VISIBLE);
			ll_adindicator.setVisibility(View.VISIBLE);
			// Clearing the old dots stops a second call from adding a second set, and ids restart
			// at 0 to match change2's lookup.
			ll_adindicator.removeAllViews();
			adurls = new String[ad_count];
			LinearLayout.LayoutParams lyparams = new LinearLayout.LayoutParams(12, 12);
			// Each dot is 12×12 px, with a right margin converted from the dip value in
			// R.integer.ad_rightmargin.
			lyparams.rightMargin = PixelsUtil.convertDipToPx(this, getResources().getInteger(R.integer.ad_rightmargin));
			for (int i = 0; i < ad_count; i++) {
				ImageView img = new ImageView(context);
				img.setScaleType(ImageView.ScaleType.CENTER);
				img.setLayoutParams(lyparams);
				// The id is the ad's index, which change2 uses to find the dot.
				img.setId(i);
				img.setImageDrawable(getResources().getDrawable(R.drawable.round_circle));
				ll_adindicator.addView(img, i);
				String outpicurl = advs.get(i).getAppOutpicurl();
				// adurls[i] is the i-th ad's picture url after ImageSizeUtil.appendSizeSuffix.
				adurls[i] = ImageSizeUtil.appendSizeSuffix(this, outpicurl);
			}
			setAdapter(adurls);
			// Example: 3 ads show the dots, fill dot 0 and rotate every 8 s; 1 ad hides the dots
			// and stops any rotation.
			if (ad_count > 1) {
				ll_adindicator.setVisibility(View.VISIBLE);
				change2(0);
				loadTimer();
			} else {
				ll_adindicator.setVisibility(View.GONE);
				if (timer != null) {
					timer.cancel();
				}
			}
		} else {
			// With no ads, rotation stops and the default image replaces the gallery.
			if (timer != null) {
				timer.cancel();
			}
			iv_gallerydefault.setVisibility(View.VISIBLE);
			gallery_adcontainer.setVisibility(View.GONE);
		}

	}
	
	@Override
	public View instanceCenter() {
		LayoutInflater inflater = this.getInflater();
		View center = inflater.inflate(R.layout.nav_home, null);		
		mPullUpToRefreshView = (PullUpToRefreshView) center.findViewById(R.id.pull_to_refresh);
		mPullUpToRefreshView.setOnHeaderRefreshListener(this);
		// Computed before fl_gallery gets its fixed height, and must be set before setUpGallery
		// builds the adapter.
		gallery_height = ImageSizeUtil.getThumbHeight(this.getContext());
		fl_gallery = (FrameLayout) center.findViewById(R.id.fl_gallery);
		fl_gallery.setLayoutParams(new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, gallery_height));
		gallery_adcontainer = (Gallery) center.findViewById(R.id.gallery_ad);
		ll_adindicator = (LinearLayout) center.findViewById(R.id.ll_adindicator);
		iv_gallerydefault = (ImageView) center.findViewById(R.id.iv_gallerydefault);
		homecategary = (LinearLayoutForListView) center.findViewById(R.id.list_HomeCategary);
		hotproduct = (LinearLayoutForListView) center.findViewById(R.id.list_HotProduct);
		title1 = (LinearLayout) center.findViewById(R.id.d1);
		title2 = (LinearLayout) center.findViewById(R.id.d2);
		title3 = (LinearLayout) center.findViewById(R.id.d3);
		sv=(ScrollView)center.findViewById(R.id.homehostview);
		
		home_sns = center.findViewById(R.id.home_sns);
		home_sns_content = (TextView) center.findViewById(R.id.home_sns_content);
		// Taps on the rotating post line go to SnsClickListener.
		home_sns_content.setOnClickListener(new SnsClickListener(this));
		
		// One listener instance serves all three product grids.
		ProductItemClickListener plistener = new ProductItemClickListener(this);
		recommendList = (GridTable) center.findViewById(R.id.gv_recommendList);
		recommendList.setOnItemClickListener(plistener);
		hotList = (GridTable) center.findViewById(R.id.gv_hotList);
		hotList.setOnItemClickListener(plistener);
		hot2List = (GridTable) center.findViewById(R.id.gv_hot2List);
		hot2List.setOnItemClickListener(plistener);
		homeNews = (FixedListView) center.findViewById(R.id.home_news_list);
		homeNews.setOnItemClickListener(new NewsItemClickListener(this));
		// Starts the first load once the views exist; isComplete starts false, so a HomeDataLoader
		// runs.
		reload();
		return center;
	}

	@Override
	public View instanceTop() {
		LayoutInflater inflater = this.getInflater();
		View top = inflater.inflate(R.layout.nav_home_top, null);
		LinearLayout lv_searchinput = (LinearLayout) top.findViewById(R.id.lv_searchinput);
		RelativeLayout rl = (RelativeLayout) top.findViewById(R.id.rl_1);
		// rl_1 is forced visible whatever the layout sets.
		rl.setVisibility(View.VISIBLE);
		ImageView iv_tpsearch = (ImageView) top.findViewById(R.id.iv_tpsearch);
		ImageView iv_setting = (ImageView) top.findViewById(R.id.iv_setting);

		LinearLayout lv_barSearch = (LinearLayout) top.findViewById(R.id.lv_barSearch);
		LinearLayout lv_centerSearch = (LinearLayout) top.findViewById(R.id.lv_centerSearch);

		// The bar search and the center search get different listeners.
		lv_barSearch.setOnClickListener(new ContextActionListener(this));
		lv_centerSearch.setOnClickListener(new SearchClickListener(this));
		return top;
	}

	private static LinearLayout.LayoutParams wrapLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private static LinearLayout.LayoutParams gLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	public LinearLayout title1, title2, title3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Logger.e("width", new StringBuilder().append(Utils.getWidth(this)).toString());
		context = this;
		// Both values come from Utils and are set before super.onCreate runs.
		itemwidth = Utils.getSmallWidth(context);
		suffix = Utils.getSmallSuffix(itemwidth);
		fc = new FileCache("navhome", 5 * 1000, context);
		// isRegister is an inherited field, set false before super.onCreate.
		isRegister = false;
		super.onCreate(savedInstanceState);
		imageloader = ImageLoaderHelper.getImageLoader(context);
		// homecategary, hotproduct and gallery_adcontainer are only assigned in instanceCenter, so
		// they must already be set when this line runs.
		homecategary.setOnItemClickListener(new CategoryClickListener(this));
		hotproduct.setOnItemClickListener(new HotProductClickListener(this));
		gallery_adcontainer.setOnItemClickListener(new AdvertiseItemClickListener(this));
		gallery_adcontainer.setOnItemSelectedListener(new GallerySelectListener(this));
		// Assigned last, so handler stays null through all the earlier setup.
		handler = new StartupHandler(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops both timers so no task keeps running after the screen is gone.
		cancelTimer();
	}

	@Override
	public void onHeaderRefresh(PullUpToRefreshView view) {
		isComplete = false;
		reload();
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back opens an exit dialog whose buttons go to DialogBroadcastListener and
		// DialogCancelListener; every key, Back included, returns false without calling
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String msgDeclaration = "";
			msgDeclaration = "您确定退出吗？";
			new AlertDialog.Builder(this).setTitle("系统提示").setMessage(msgDeclaration).setNeutralButton("是", new DialogBroadcastListener(this)).setNegativeButton("否", new DialogCancelListener(this)).show();
		}
		return false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops ad rotation and the post ticker and frees cached images while hidden; onRestart
		// reloads and onResume restarts both timers.
		cancelTimer();
		imageloader.clearMemoryCache();
		System.gc();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the screen reloads, but reload only loads while isComplete is false.
		reload();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rotation restarts only when there is more than one ad, as in setUpGallery.
		if (ad_count > 1) {
			loadTimer();
		}
		// dynamicInfos stays null until startDynamicTimer first runs, so no ticker starts before
		// posts arrive.
		if (dynamicInfos != null) {
			startDynamicTimer(dynamicInfos);
		}
	}

	@Override
	public void reload() {
		Logger.e("reload()", "reload()");
		// With isComplete true nothing is loaded; otherwise each call creates and runs a new
		// HomeDataLoader.
		if (!isComplete) {
			homeTask = new HomeDataLoader(this);
			homeTask.execute();

			Logger.e("HomeTask", "HomeTask");

		}

	}
}
