package com.cyvino.taobao.demo.m1.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.MyPreferenceActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.SplashActivity;
import com.cyvino.taobao.demo.m1.StandIn;
import com.cyvino.taobao.demo.m1.WebViewInClientActivity;
import com.cyvino.taobao.demo.m1.service.NotifyService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** The "more" pages: update check, about texts, bug report, push switch, praise and clearing the cache. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	/** The app keeps its prefs in a static, which outlives one test's application. */
	@Before
	public void freshPrefs() throws Exception {
		StandIn.freshPrefs();
	}

	static String register() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(StandIn.runUntilNextScreen(splash, 15000));
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("appclientusernum", null);
	}

	static JSONObject state() throws Exception {
		try (Scanner s = new Scanner(new URL("http://127.0.0.1/standin/state").openStream(), "UTF-8")) {
			return new JSONObject(s.useDelimiter("\\A").next());
		}
	}

	static String toastAfter(long millis) throws InterruptedException {
		StandIn.await(() -> ShadowToast.getTextOfLatestToast() != null, millis);
		return ShadowToast.getTextOfLatestToast();
	}

	static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
		from.findViewById(row).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static MoreActivity more() {
		return Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	@Test
	public void checkUpdateSaysTheVersionIsTheLatest() throws Exception {
		AboutActivity about = open(more(), R.id.more_about, AboutActivity.class);
		about.findViewById(R.id.about_upgrade_row).performClick();
		assertEquals("已是最新版本", toastAfter(10000));
	}

	@Test
	public void aboutPagesShowTheServersTexts() throws Exception {
		AboutActivity about = open(more(), R.id.more_about, AboutActivity.class);
		AboutUsActivity us = open(about, R.id.about_about_row, AboutUsActivity.class);
		assertTrue(StandIn.runUntilShown(us, "我们是一家专注移动电商的公司。", 10000).contains("0571-88880002"));
		AboutDianShangActivity service = open(about, R.id.about_statement_row, AboutDianShangActivity.class);
		assertTrue(StandIn.runUntilShown(service, "为商家提供移动导购客户端定制服务。", 10000).contains("0571-88880001"));
		about.findViewById(R.id.about_dianshang_row).performClick();
		Intent agency = StandIn.runUntilNextScreen(about, 10000);
		assertEquals(WebViewInClientActivity.class.getName(), agency.getComponent().getClassName());
		assertTrue(agency.getStringExtra("").contains("淘宝导购演示店"));
	}

	@Test
	public void bugReportStoresTheContactAndTheProblem() throws Exception {
		BugReportActivity report = open(more(), R.id.more_bug_report, BugReportActivity.class);
		String problem = "crash" + System.nanoTime();
		((EditText) report.findViewById(R.id.bugreport_contact_field)).setText("tester@example.com");
		((EditText) report.findViewById(R.id.bugreport_content_field)).setText(problem);
		report.findViewById(R.id.bugreport_submit).performClick();
		assertEquals("提交成功", toastAfter(10000));
		JSONArray bugs = state().getJSONArray("bugs");
		JSONObject bug = bugs.getJSONObject(bugs.length() - 1);
		for (int i = 0; i < bugs.length(); i++) {
			if (problem.equals(bugs.getJSONObject(i).getString("content"))) {
				bug = bugs.getJSONObject(i);
			}
		}
		assertEquals(problem, bug.getString("content"));
		assertEquals("tester@example.com", bug.getString("contactway"));
	}

	@Test
	public void aBadContactShowsTheTipAndSendsNothing() throws Exception {
		BugReportActivity report = open(more(), R.id.more_bug_report, BugReportActivity.class);
		((EditText) report.findViewById(R.id.bugreport_contact_field)).setText("abc");
		((EditText) report.findViewById(R.id.bugreport_content_field)).setText("nothing" + System.nanoTime());
		int before = state().getJSONArray("bugs").length();
		report.findViewById(R.id.bugreport_submit).performClick();
		assertEquals("请填写正确的邮箱或电话号码", toastAfter(2000));
		assertEquals(before, state().getJSONArray("bugs").length());
	}

	static Object pushReceive(String code) throws Exception {
		JSONArray users = state().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (code.equals(users.getJSONObject(i).getString("usercode"))) {
				return users.getJSONObject(i).get("pushReceive");
			}
		}
		return null;
	}

	@Test
	public void thePushSwitchTellsTheServer() throws Exception {
		String code = register();
		MoreActivity more = more();
		more.findViewById(R.id.more_no_message).performClick();
		assertEquals("操作成功", toastAfter(10000));
		assertEquals(false, pushReceive(code));
		ShadowToast.reset();
		more.findViewById(R.id.more_no_message).performClick();
		assertEquals("操作成功", toastAfter(10000));
		assertEquals(true, pushReceive(code));
	}

	@Test
	public void praiseReachesTheServer() throws Exception {
		String code = register();
		int before = state().getJSONArray("praises").toString().split("\"" + code + "\"", -1).length;
		MoreActivity more = more();
		ArrayList<View> label = new ArrayList<View>(); // the one row shown with that label
		more.getWindow().getDecorView().findViewsWithText(label, "给我们点赞", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, label.size());
		((View) label.get(0).getParent()).performClick();
		assertEquals("操作成功", toastAfter(10000));
		assertEquals(before + 1, state().getJSONArray("praises").toString().split("\"" + code + "\"", -1).length);
	}

	/** Every row the More screen shows answers a tap; a row the build leaves without a listener is hidden. */
	@Test
	public void everyRowShownAnswersATap() {
		MoreActivity more = more();
		ViewGroup rows = (ViewGroup) more.findViewById(R.id.more_news).getParent();
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (row.getVisibility() == View.VISIBLE) {
				assertTrue(more.getResources().getResourceEntryName(row.getId()), row.hasOnClickListeners());
			}
		}
	}

	/** The settings screen holds one box, the background service; turned off, leaving the app stops the
	 *  push service. */
	@Test
	public void theSettingsBoxTurnedOffStopsThePushServiceOnExit() throws Exception {
		MyPreferenceActivity settings = Robolectric.buildActivity(MyPreferenceActivity.class).setup().get();
		ListView boxes = settings.getListView();
		assertEquals(1, boxes.getAdapter().getCount());
		boxes.performItemClick(boxes.getAdapter().getView(0, null, boxes), 0, 0);
		MoreActivity more = more();
		more.sendBroadcast(new Intent(more.getString(R.string.package_name)));
		shadowOf(Looper.getMainLooper()).idle();
		Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
		assertEquals(NotifyService.class.getName(), stopped.getComponent().getClassName());
	}

	@Test
	public void clearCacheRuns() throws Exception {
		more().findViewById(R.id.more_clear_cache).performClick();
		assertEquals("成功清除所有缓存", toastAfter(10000));
	}
}
