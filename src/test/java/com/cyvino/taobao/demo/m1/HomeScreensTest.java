package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.service.UpdateService;
import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Function;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdvertiseAdapter3;
import unnamed.Constants;
import unnamed.DynamicInfoTimerTask;
import unnamed.DynamicTickerTask;
import unnamed.ProductGridAdapter2;
import unnamed.ProductGridAdapter4;
import unnamed.ProductGridAdapter5;
import unnamed.ProductGridAdapter6;
import unnamed.ProductGridAdapter7;
import unnamed.ProductGridAdapter8;

/** The home screens the server's layoutid picks, their banners and product sections, and the version check. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	@Before
	public void forgetTheLastTestsPreferences() throws Exception {
		// the app keeps its "userinfo" preferences in a static; each test has a new application
		StandIn.freshPrefs();
	}

	static void config(String query) throws Exception {
		new URL("http://127.0.0.1/standin/config?" + query).openStream().close();
	}

	/** Runs the splash with the server's layoutid set to the given one (set back to 1 after) and returns the home it opens. */
	static Intent splashWithLayout(int layoutid) throws Exception {
		config("layoutid=" + layoutid);
		try {
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			return StandIn.runUntilNextScreen(splash, 15000);
		} finally {
			config("layoutid=1");
		}
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void run(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	@Test
	public void anyOtherLayoutIdOpensTheWebViewHome() throws Exception {
		Intent home = splashWithLayout(7);
		assertEquals(NavHomeActivity5.class.getName(), home.getComponent().getClassName());
		WebView web = NavHomeActivity5.getWebView(open(NavHomeActivity5.class, home));
		String url = shadowOf(web).getLastLoadedUrl();
		assertTrue(url, url.startsWith("http://shop-server.example/tb/taobao/clienthome/list.action?"));
		assertTrue(url, url.contains("&layoutid=7&usercode="));
	}

	/** The web home waits for a page load without holding the UI thread, and gives up on one still short of
	 *  100% after 15 seconds: it stops and shows the no-network view. */
	@Test
	public void theWebHomeGivesUpOnALoadAfter15Seconds() throws Exception {
		NavHomeActivity5 home = open(NavHomeActivity5.class, splashWithLayout(7));
		WebView web = NavHomeActivity5.getWebView(home);
		long before = System.currentTimeMillis();
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 10);
		assertTrue(System.currentTimeMillis() - before < 5000);
		assertEquals(View.GONE, home.ll_nonet.getVisibility());
		NavHomeActivity5.setStartTime(home, System.currentTimeMillis() - 15000);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 20);
		assertEquals(View.VISIBLE, home.ll_nonet.getVisibility());
	}

	/** The home the splash opens for the layoutid, once it shows the server's products and news. */
	static <T extends Activity> T home(int layoutid, Class<T> screen) throws Exception {
		Intent home = splashWithLayout(layoutid);
		assertEquals(screen.getName(), home.getComponent().getClassName());
		T activity = open(screen, home);
		String texts = StandIn.runUntilShown(activity, "五一假期发货通知", 10000);
		assertTrue(texts, texts.contains("￥158.00") && texts.contains("五一假期发货通知"));
		return activity;
	}

	// each native home shows the server's four image banners besides its products and news

	@Test
	public void layout2ShowsTheServersBannersAndProducts() throws Exception {
		assertEquals(4, NavHomeActivity2.getAdGallery(home(2, NavHomeActivity2.class)).getAdapter().getCount());
	}

	/** Home 2's grid and news list, refreshed to one item more, show each item once: the grid's lead cell takes
	 *  a slot of its own, and the old rows go. */
	@Test
	public void layout2RefreshedToANewCountShowsEachItemOnce() throws Exception {
		NavHomeActivity2 home = home(2, NavHomeActivity2.class);
		ProductGridAdapter2 products = NavHomeActivity2.getTopAdapter(home);
		products.refresh(oneMore(products));
		NavHomeActivity2.getTopGrid(home).refresh();
		int cells = 0;
		for (int row = 0; row < NavHomeActivity2.getTopGrid(home).getChildCount(); row++) {
			cells += ((ViewGroup) NavHomeActivity2.getTopGrid(home).getChildAt(row)).getChildCount();
		}
		assertEquals(products.getCount() + 1, cells);
		AdvertiseAdapter3 news = NavHomeActivity2.getDealAdapter(home);
		news.refresh(oneMore(news));
		NavHomeActivity2.getFixedListView(home).refresh();
		assertEquals(news.getCount(), NavHomeActivity2.getFixedListView(home).getChildCount());
	}

	/** The adapter's items with the first one again at the end. */
	@SuppressWarnings("unchecked")
	private static <T> List<T> oneMore(BaseAdapter adapter) {
		List<T> items = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			items.add((T) adapter.getItem(i));
		}
		items.add((T) adapter.getItem(0));
		return items;
	}

	@Test
	public void layout3ShowsTheServersBannersAndProducts() throws Exception {
		assertEquals(4, NavHomeActivity3.getGallery(home(3, NavHomeActivity3.class)).getAdapter().getCount());
	}

	@Test
	public void layout4ShowsTheServersBannersAndProducts() throws Exception {
		assertEquals(4, NavHomeActivity4.getGallery(home(4, NavHomeActivity4.class)).getAdapter().getCount());
	}

	@Test
	public void aBannerClickOpensItsAdvertiseDetail() throws Exception {
		NavHomeActivity screen = home(1, NavHomeActivity.class);
		// the third banner is the server's advertise 3, a "detail" one
		screen.gallery_adcontainer.performItemClick(null, 2, 2);
		Intent detail = StandIn.runUntilNextScreen(screen, 10000);
		assertEquals(AdvertiseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(3, detail.getIntExtra(AdvertiseDetailActivity.EXTRA_NEWS_ID, 0));
		// advertise 3 carries the server's products 1009 and 1011
		String texts = StandIn.runUntilShown(open(AdvertiseDetailActivity.class, detail), "男士直筒牛仔裤 弹力", 10000);
		assertTrue(texts, texts.contains("男士直筒牛仔裤 弹力") && texts.contains("iPhone5 手机壳 超薄磨砂"));
	}

	/** The content of the post home 1's ticker shows (SnsHandler keeps it as the view's tag), or null. */
	static String shownPost(NavHomeActivity home) {
		Object post = home.home_sns_content.getTag();
		return post == null ? null : ((DynamicInfo) post).getAppContent();
	}

	@Test
	public void theTickerShowsTheServersPostsInTurnAndATapOpensTheCircle() throws Exception {
		NavHomeActivity home = home(1, NavHomeActivity.class);
		JSONArray posts;
		try (InputStream in = new URL("http://shop-server.example/tb/taobaoapi/getDynamicList.action?type=all&pageno=1&pagesize=5").openStream()) {
			posts = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("data");
		}
		// the server's newest post shows first, the next one a tick later
		for (int i = 0; i < 2; i++) {
			String content = posts.getJSONObject(i).getString("appContent");
			for (long end = System.currentTimeMillis() + 8000; !content.equals(shownPost(home)) && System.currentTimeMillis() < end;) {
				run(200);
			}
			assertEquals(content, shownPost(home));
			assertEquals(TextUtil.truncate2(posts.getJSONObject(i).getString("appTitle"), 18, "..."), home.home_sns_content.getText().toString());
		}
		home.home_sns_content.performClick();
		assertEquals(CircleActivity.class.getName(), StandIn.runUntilNextScreen(home, 5000).getComponent().getClassName());
	}

	@Test
	public void theTickerGoesOnAfterAPauseWithoutAStop() throws Exception {
		ActivityController<NavHomeActivity> controller = Robolectric.buildActivity(NavHomeActivity.class, splashWithLayout(1)).setup();
		NavHomeActivity home = controller.get();
		assertTrue(StandIn.await(() -> shownPost(home) != null, 10000));
		// a dialog-themed screen on top pauses the home without stopping it
		controller.pause();
		home.home_sns_content.setTag(null);
		controller.resume();
		assertTrue(StandIn.await(() -> shownPost(home) != null, 7000));
	}

	@Test
	public void aTickerWithNoPostsYetStaysQuiet() {
		// an exception here would end the ticker's Timer thread, and on a phone the app
		DynamicTickerTask home2 = new DynamicTickerTask(null);
		home2.setItems(new ArrayList<DynamicInfo>());
		home2.run();
		DynamicInfoTimerTask home10 = new DynamicInfoTimerTask(null);
		home10.setImageList(new ArrayList<DynamicInfo>());
		home10.run();
	}

	/** The prices a grid's rows show, each row bound into the last view of its type, as a list recycles them. */
	static List<String> shownPrices(BaseAdapter grid, ViewGroup parent) {
		View[] recycled = new View[grid.getViewTypeCount()];
		StringBuilder texts = new StringBuilder();
		for (int row = 0; row < grid.getCount(); row++) {
			int type = grid.getItemViewType(row);
			recycled[type] = grid.getView(row, recycled[type], parent);
			StandIn.collectTexts(recycled[type], texts);
		}
		List<String> prices = new ArrayList<>();
		for (String text : texts.toString().split("\n")) {
			if (text.trim().startsWith("￥")) {
				prices.add(text.trim());
			}
		}
		return prices;
	}

	@Test
	public void theHomeGridsShowEveryProductOnceWhateverTheCount() throws Exception {
		NavHomeActivity4 home = home(4, NavHomeActivity4.class);
		ListView parent = NavHomeActivity4.getPrimaryList(home);
		List<Function<List<AppTaobaoProduct>, BaseAdapter>> grids = List.of(
				products -> new ProductGridAdapter4(home, products),
				products -> new ProductGridAdapter5(home, products, true, "t"),
				products -> new ProductGridAdapter6(home, products, true, "t"),
				products -> new ProductGridAdapter7(home, products, true, "t"),
				products -> new ProductGridAdapter8(home, products));
		for (int count = 0; count <= 13; count++) {
			List<AppTaobaoProduct> products = new ArrayList<>();
			List<String> prices = new ArrayList<>();
			for (int i = 0; i < count; i++) {
				AppTaobaoProduct product = new AppTaobaoProduct();
				product.setAppNumIid(String.valueOf(2000 + i));
				product.setAppTitle("product " + i);
				product.setAppPicUrl("http://shop-server.example/tb/pic/none");
				product.setAppPrice(i + ".00");
				products.add(product);
				prices.add("￥" + i + ".00");
			}
			for (Function<List<AppTaobaoProduct>, BaseAdapter> grid : grids) {
				BaseAdapter adapter = grid.apply(products);
				List<String> shown = shownPrices(adapter, parent);
				shown.sort(null);
				prices.sort(null);
				assertEquals(adapter.getClass().getSimpleName() + " with " + count, prices, shown);
			}
		}
	}

	/** Taps a section's "more" and returns the screen it opens. */
	static Intent more(Activity home, View more) throws InterruptedException {
		more.performClick();
		return StandIn.runUntilNextScreen(home, 5000);
	}

	/** The "more" tile a GridLinearLayout puts first in its first row. */
	static View firstTile(ViewGroup grid) {
		return ((ViewGroup) grid.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void layout2sMoreTilesOpenTheirSectionsLists() throws Exception {
		NavHomeActivity2 home = home(2, NavHomeActivity2.class);
		// the grids show the recommended, hot and best products
		assertEquals(home.getString(R.string.unionproduct_recommend),
				more(home, firstTile(NavHomeActivity2.getTopGrid(home))).getStringExtra(Constants.navHomeProductType));
		assertEquals(home.getString(R.string.unionproduct_hot),
				more(home, firstTile(NavHomeActivity2.getMiddleGrid(home))).getStringExtra(Constants.navHomeProductType));
		assertEquals(home.getString(R.string.unionproduct_best),
				more(home, firstTile(NavHomeActivity2.getBottomGrid(home))).getStringExtra(Constants.navHomeProductType));
	}

	@Test
	public void moreOnAProductSectionListsThatUnionsProductsPageByPage() throws Exception {
		NavHomeActivity4 home = home(4, NavHomeActivity4.class);
		// the grid shows the recommended products, the second list the hot ones (ProductGridAdapter7's panel 19)
		assertEquals(home.getString(R.string.unionproduct_recommend),
				more(home, firstTile(NavHomeActivity4.getGridLayout(home))).getStringExtra(Constants.navHomeProductType));
		assertEquals(home.getString(R.string.unionproduct_hot), more(home,
				NavHomeActivity4.getSecondaryList(home).getChildAt(0).findViewById(19)).getStringExtra(Constants.navHomeProductType));
		// the first list shows the best products
		ListView section = NavHomeActivity4.getPrimaryList(home);
		Intent more = more(home, section.getChildAt(section.getHeaderViewsCount()).findViewById(R.id.addtotab_button));
		assertEquals(home.getString(R.string.unionproduct_best), more.getStringExtra(Constants.navHomeProductType));
		NavHomeProductListActivity list = open(NavHomeProductListActivity.class, more);
		// a best product that is not hot shows, a hot one that is not best does not
		String texts = StandIn.runUntilShown(list, "宽松条纹T恤 百搭上衣", 10000);
		assertTrue(texts, texts.contains("宽松条纹T恤 百搭上衣") && !texts.contains("纯棉印花T恤 女款短袖"));
		// the next page is empty: the page steps back and the user is told there is no more
		list.onFooterRefresh(NavHomeProductListActivity.getRefreshView(list));
		run(3000);
		assertEquals(list.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
		assertEquals(1, NavHomeProductListActivity.getPage(list));
	}

	/** Opens the home as the user sees it (its window has the focus) and pulls it down: it loads again with the version check. */
	static void loadTheFocusedHome() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent home = StandIn.runUntilNextScreen(splash, 15000);
		NavHomeActivity screen = Robolectric.buildActivity(NavHomeActivity.class, home).setup().windowFocusChanged(true).get();
		screen.onHeaderRefresh(screen.mPullUpToRefreshView);
		for (long end = System.currentTimeMillis() + 6000; !(ShadowDialog.getLatestDialog() instanceof AlertDialog)
				&& System.currentTimeMillis() < end;) {
			run(200);
		}
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogWhichDownloadsTheApk() throws Exception {
		config("version=1.1");
		try {
			loadTheFocusedHome();
		} finally {
			config("version=1.0");
		}
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("检测到更新", shadowOf(dialog).getMessage().toString());
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), update.getComponent().getClassName());
		String apk = update.getStringExtra(Constants.appFilePath);
		assertTrue(apk, apk.startsWith("http://shop-server.example/tb/apk/") && apk.endsWith(".apk"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateService service = Robolectric.buildService(UpdateService.class, update).create().startCommand(0, 1).get();
		NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		CharSequence shown = null;
		for (long end = System.currentTimeMillis() + 10000; !service.getString(R.string.download_completed).equals(shown)
				&& System.currentTimeMillis() < end;) {
			run(200);
			shown = shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT);
		}
		assertEquals(service.getString(R.string.download_completed), shown);
		assertTrue(UpdateService.getApkFile(service).length() > 0);
	}

	@Test
	public void theCurrentVersionShowsNoUpdateDialog() throws Exception {
		loadTheFocusedHome();
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
	}
}
