package cn.obrevik.advertise.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.obrevik.advertise.sdk.model.ReportData;
import cn.obrevik.advertise.sdk.ui.ListPageView;
import cn.obrevik.advertise.sdk.ui.banner.BannerAdView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.StandIn;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.daltarix.disk.BitmapCache;
import com.daltarix.loader.ImageLoader2;
import com.ixtaza.comm.AppUtils;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The bundled ad SDK as the app uses it: the offer wall behind More's share row, ad detail and download, the banner. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	@Before
	public void apiCacheFolder() {
		// each test has new app folders, but the SDK's static api cache made its folder in the first one only
		AppUtils.contextFile(AppUtils.getBaseDir() + "apicache/").mkdirs();
		AppUtils.sdcardFile(AppUtils.getBaseDir() + "apicache/").mkdirs();
	}

	/** More's share row (wired in google builds, R.string.google_build) opens the wall; it shows page 1 and the points. */
	private AdListActivity openWall() throws Exception {
		return wall().get();
	}

	private ActivityController<AdListActivity> wall() throws Exception {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.findViewById(R.id.more_share).performClick();
		Intent wall = shadowOf(more).getNextStartedActivity();
		ActivityController<AdListActivity> list = Robolectric.buildActivity(AdListActivity.class, wall).setup();
		StandIn.runUntilShown(list.get(), "记账本", 10000);
		StandIn.runUntilShown(list.get(), "我的积分总额是：", 10000); // the total comes back off the UI thread
		return list;
	}

	@Test
	public void theShareRowOpensTheOfferWallThatPagesAndShowsThePoints() throws Exception {
		AdListActivity list = openWall();
		assertTrue(StandIn.texts(list).contains("我的积分总额是："));
		ListView rows = wallPage(list).getListView();
		assertEquals(15, rows.getAdapter().getCount());
		wallPage(list).getNextButton().performClick();
		StandIn.await(() -> rows.getAdapter().getCount() != 15, 10000);
		assertEquals(16, rows.getAdapter().getCount());
		assertEquals("翻页王", list.adList.getJSONObject(15).getString("softnameAd"));
	}

	@Test
	public void anAdsDetailDownloadsItsApkWithProgressAndOpensTheInstaller() throws Exception {
		AdListActivity list = openWall();
		ListView rows = wallPage(list).getListView();
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		Intent detail = shadowOf(list).getNextStartedActivity();
		AdDetailActivity page = Robolectric.buildActivity(AdDetailActivity.class, detail).setup().get();
		assertTrue(StandIn.runUntilShown(page, "每日记账，轻松理财。", 10000).contains("记账本"));
		page.adLayout.getButtonBar().getLeftButton().performClick();
		Intent install = null;
		long end = System.currentTimeMillis() + 10000;
		while (install == null && System.currentTimeMillis() < end) {
			idle();
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/记账本.apk"));
		assertTrue(page.progressBar.getMax() > 0);
		assertEquals(page.progressBar.getMax(), page.progressBar.getProgress());
	}

	/** The system's install broadcast for a wall ad's package reports the install, which earns the ad's
	 *  points; back on the wall, its title shows the new total. */
	@Test
	public void installingAWallAppEarnsItsPointsShownOnTheWall() throws Exception {
		ActivityController<AdListActivity> wall = wall();
		AdListActivity list = wall.get();
		int before = points(list);
		String pkg = list.adList.getJSONObject(0).getString("softpackagenameAd");
		int score = list.adList.getJSONObject(0).getInt("scoreAd");

		Application app = RuntimeEnvironment.getApplication();
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
		// the system hands the broadcast to the receivers the manifest declares for it
		for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(added, 0)) {
			((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getConstructor().newInstance()).onReceive(app, added);
		}
		Intent report = shadowOf(app).getNextStartedService();
		while (report != null && !DownloadService.class.getName().equals(report.getComponent().getClassName())) {
			report = shadowOf(app).getNextStartedService(); // the app's own services started before
		}
		DownloadService service = Robolectric.buildService(DownloadService.class, report).create().startCommand(0, 1).get();
		StandIn.await(() -> shadowOf(service).isStoppedBySelf(), 10000);
		Object shown = list.adList;
		wall.pause().resume(); // back on the wall, which asks for the total and page 1 again
		StandIn.await(() -> points(list) == before + score, 10000);
		assertEquals(before + score, points(list));
		StandIn.await(() -> list.adList != shown, 10000);
		// the system restarts the sticky service with no intent after killing it
		Robolectric.buildService(DownloadService.class).create().get().onStartCommand(null, 0, 2);
	}

	/** The total the wall's title shows. */
	private static int points(AdListActivity list) {
		Matcher m = Pattern.compile("我的积分总额是：(\\d+)").matcher(StandIn.texts(list));
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void anAdTheServerNoLongerHasShowsItsMessage() throws Exception {
		Intent detail = new Intent(RuntimeEnvironment.getApplication(), AdDetailActivity.class).putExtra("advertiseidAd", 999);
		Robolectric.buildActivity(AdDetailActivity.class, detail).setup();
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		assertEquals("广告不存在", ShadowToast.getTextOfLatestToast());
	}

	/** The README's "Ad SDK banner" example: a host places the SDK's BannerAdView in its Activity. */
	@Test
	public void aBannerPlacedInAnActivityShowsTheServersAdAndReportsAClick() throws Exception {
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = host.get();
		BannerAdView banner = new BannerAdView(activity, Robolectric.buildAttributeSet().build());
		activity.setContentView(banner);
		StandIn.await(() -> banner.getChildCount() != 0, 10000);
		banner.getChildAt(0).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(LmMobAdWebView.class.getName(), page.getComponent().getClassName());
		String token = ((ReportData) page.getSerializableExtra("requestToken")).getRequestToken();
		String state = "";
		long end = System.currentTimeMillis() + 10000;
		while (!state.contains(token) && System.currentTimeMillis() < end) {
			idle();
			state = new Scanner(new URL("http://127.0.0.1/standin/state").openStream(), "UTF-8").useDelimiter("\\A").next();
		}
		assertTrue(state.contains("\"op\":2,\"who\":\"" + SDK.getDevicesoftidAd() + "\",\"ad\":\""
				+ page.getStringExtra("AD_ID") + "\",\"token\":\"" + token + "\""));
		host.pause().stop().destroy();
	}

	@Test
	public void aBannerPictureCachedOnlyInPartDoesNotBreakItsDisplay() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String url = "http://shop-server.example/tb/pic/cut-off.jpg";
		// a download cut off after three bytes
		new BitmapCache(activity, "/adcache", Bitmap.CompressFormat.JPEG, 10, 100).writeStream(url, new ByteArrayInputStream(new byte[] {1, 2, 3}));
		new ImageLoader2(activity).display(new ImageView(activity), url);
	}

	private static ListPageView wallPage(AdListActivity list) {
		return (ListPageView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(50);
	}
}
