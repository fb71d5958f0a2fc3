package com.cyvino.taobao.demo.m1.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.SplashActivity;
import com.cyvino.taobao.demo.m1.StandIn;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.cyvino.taobao.demo.m1.vo.PushMessage;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsUtil;

/** Push polling, the news list and detail, and the app's services and broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class PushNewsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	/** PrefsUtil keeps the prefs of the first test's application in a static field (one process on a phone). */
	@Before
	public void freshPrefs() throws Exception {
		StandIn.freshPrefs();
	}

	@Test
	public void aPushForTheUserBecomesANotificationListingItAndItsText() throws Exception {
		String title = "push-" + System.nanoTime();
		NotifyListActivity list = notifyList("user", title, 0);
		String shown = StandIn.runUntilShown(list, title, 5000);
		assertTrue(shown, shown.contains(title));
		tap(list, title);
		Intent detail = StandIn.runUntilNextScreen(list, 10000);
		assertEquals(WebViewInClientActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("<p>" + title + "</p>", detail.getStringExtra(""));
		String state = server("state");
		assertTrue(state.substring(state.indexOf("\"pushRead\""), state.indexOf("\"keywords\"")).contains("\"" + pushId + "\""));
	}

	@Test
	public void anAdvertisePushOpensItsDetailWithItsUnionProducts() throws Exception {
		NotifyListActivity list = notifyList("advertise", "ad-" + System.nanoTime(), 3);
		tap(list, null);
		Intent detail = StandIn.runUntilNextScreen(list, 10000);
		AdvertiseDetailActivity screen = Robolectric.buildActivity(AdvertiseDetailActivity.class, detail).setup().get();
		until(() -> AdvertiseDetailActivity.getRelatedList(screen).getAdapter() != null, 10000);
		assertEquals(2, AdvertiseDetailActivity.getRelatedList(screen).getAdapter().getCount());
		assertTrue(shadowOf((WebView) screen.findViewById(R.id.advertise_detail_webview)).getLastLoadDataWithBaseURL().data
				.contains("新店开张"));
	}

	@Test
	public void aPushForAMissingAdvertiseShowsTheServersMessageAndClosesTheList() throws Exception {
		NotifyListActivity list = notifyList("advertise", "gone-" + System.nanoTime(), 999);
		tap(list, null);
		until(list::isFinishing, 10000);
		assertEquals("该信息不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theNewsListOpensANewsDetailAndAnEmptyNextPageSaysSo() throws Exception {
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class,
				new Intent(app, NewsListActivity.class)).setup().get();
		assertTrue(StandIn.runUntilShown(news, "五一假期发货通知", 10000).contains("数码配件专场上线"));
		news.onFooterRefresh(NewsListActivity.getRefreshView(news));
		until(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(2, NewsListActivity.getPager(news).pageNumber);
		assertTrue(StandIn.texts(news).contains("五一假期发货通知"));
		((ListView) news.findViewById(R.id.news_list_list)).performItemClick(null, 0, 0);
		Intent detail = StandIn.runUntilNextScreen(news, 10000);
		AdvertiseDetailActivity screen = Robolectric.buildActivity(AdvertiseDetailActivity.class, detail).setup().get();
		WebView web = screen.findViewById(R.id.advertise_detail_webview);
		until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("5月1日至3日正常发货"));
	}

	@Test
	public void theDynamicServiceBroadcastReachesTheRunningScreen() throws Exception {
		home();
		ServiceController<DynamicService> service = Robolectric.buildService(DynamicService.class, started(DynamicService.class)).create();
		until(() -> "0".equals(ShadowToast.getTextOfLatestToast()), 10000);
		service.destroy();
	}

	@Test
	public void theUpdateServiceDownloadsTheApkToItsFile() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateService service = update("http://shop-server.example/tb/apk/taobao-guide-2.0.apk");
		until(() -> shadowOf(service).isStoppedBySelf(), 10000);
		File apk = new File(Environment.getExternalStorageDirectory(), "app/download/taobao_guide.apk");
		assertEquals("PK", new String(Files.readAllBytes(apk.toPath()), 0, 2, "ISO-8859-1"));
		assertEquals("下载完成，点击安装", latestNotificationText());
		// the system restarts the sticky service with no intent after killing it
		Robolectric.buildService(UpdateService.class).create().get().onStartCommand(null, 0, 2);
	}

	@Test
	public void aDownloadTheServerDoesNotHaveEndsInAnErrorNotification() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UpdateService service = update("http://shop-server.example/tb/apk-missing.bin");
		until(() -> shadowOf(service).isStoppedBySelf(), 10000);
		assertEquals("下载失败", latestNotificationText());
	}

	@Test
	public void exitingFromTheNetworkAlertClosesEveryRunningScreen() throws Exception {
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class,
				new Intent(app, NewsListActivity.class)).setup().get();
		NotifyListActivity other = Robolectric.buildActivity(NotifyListActivity.class,
				new Intent(app, NotifyListActivity.class)).setup().get();
		AlertDialog alert = news.showAlertDialog(news);
		alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		until(() -> news.isFinishing() && other.isFinishing(), 5000);
	}

	// ------------------------------------------------------------------ helpers

	private NavHomeActivity home() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent home = StandIn.runUntilNextScreen(splash, 15000);
		return Robolectric.buildActivity(NavHomeActivity.class, home).setup().get();
	}

	/** Logs in, queues a push for this user, runs the NotifyService the splash started and opens its notification. */
	private NotifyListActivity notifyList(String type, String title, int advertiseId) throws Exception {
		home();
		String user = app.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("appclientusernum", "");
		pushId = server("push?to=" + user + "&type=" + type + "&title=" + title + "&advertiseid=" + advertiseId + "&content="
				+ URLEncoder.encode("<p>" + title + "</p>", "UTF-8")).replaceAll("\\D", "");
		ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class, started(NotifyService.class)).create();
		until(() -> !shadowOf(notifications()).getAllNotifications().isEmpty(), 10000);
		service.destroy();
		Notification notification = shadowOf(notifications()).getAllNotifications().get(0);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(NotifyListActivity.class.getName(), open.getComponent().getClassName());
		NotifyListActivity list = Robolectric.buildActivity(NotifyListActivity.class, open).setup().get();
		this.title = title;
		return list;
	}

	private String title, pushId;

	/** Taps the row of the message with this title (null: the one notifyList queued). */
	private void tap(NotifyListActivity list, String title) {
		List<PushMessage> messages = NotifyListActivity.getMessages(list);
		for (int i = 0; i < messages.size(); i++) {
			if (messages.get(i).getAppTitle().equals(title == null ? this.title : title)) {
				((ListView) list.findViewById(R.id.listNotify)).performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no row for " + title);
	}

	/** The intent the splash started this service with. */
	private Intent started(Class<?> service) {
		for (Intent intent : shadowOf(app).getAllStartedServices()) {
			if (intent.getComponent().getClassName().equals(service.getName())) {
				return intent;
			}
		}
		throw new AssertionError(service + " was not started: " + shadowOf(app).getAllStartedServices());
	}

	private UpdateService update(String url) {
		Intent intent = new Intent(app, UpdateService.class).putExtra("appfilepath", url);
		return Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1).get();
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private String latestNotificationText() {
		Notification n = shadowOf(notifications()).getNotification(0);
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	private static String server(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1/standin/" + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	private static void until(BooleanSupplier condition, long millis) throws InterruptedException {
		assertTrue("timed out", StandIn.await(condition, millis));
	}
}
