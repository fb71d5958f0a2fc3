package com.cyvino.taobao.demo.m1.sns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static com.cyvino.taobao.demo.m1.StandIn.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyvino.taobao.demo.m1.R;
import com.alibaba.fastjson.JSONObject;
import com.cyvino.taobao.demo.m1.SplashActivity;
import com.cyvino.taobao.demo.m1.StandIn;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import unnamed.Constants;

/** The community feed: the tabbed lists, the circle with its detail and replies, posting a say. */
@RunWith(RobolectricTestRunner.class)
public class SnsTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	/** What the server lists for a dynamic type and page (E21). */
	static JSONArray dynamics(String type, int page) throws Exception {
		return JSON.parseObject(get("http://shop-server.example/tb/taobaoapi/getDynamicList.action?type=" + type
				+ "&pagesize=10&pageno=" + page)).getJSONArray("data");
	}

	static String first(String type, String field) throws Exception {
		return dynamics(type, 1).getJSONObject(0).getString(field);
	}

	static String state() throws Exception {
		return get("http://127.0.0.1/standin/state");
	}

	@Test
	public void snsOpensOnTheGivenTabAndSwitchesTabs() throws Exception {
		// Robolectric's ActivityThread has no SDK sandbox; LocalActivityManager's child start asks for it.
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(flags.getClassLoader(),
						new Class<?>[] {flags}, (proxy, method, args) -> false));
		Intent intent = new Intent().putExtra(Constants.dynamicType, "share");
		SnsActivity sns = Robolectric.buildActivity(SnsActivity.class, intent).setup().get();
		String share = "推荐：" + first("share", "appProductname");
		assertTrue(StandIn.runUntilShown(sns, share, 10000).contains(share));

		sns.findViewById(R.id.sns_label_chat).performClick();
		String chat = first("chat", "appContent");
		assertTrue(StandIn.runUntilShown(sns, chat, 10000).contains(chat));

		sns.findViewById(R.id.sns_label_comment).performClick();
		String comment = first("comment", "appContent");
		assertTrue(StandIn.runUntilShown(sns, comment, 10000).contains(comment));
	}

	@Test
	public void circleListsAllDynamicsAndLoadsTheNextPage() throws Exception {
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		String newest = first("all", "appContent");
		assertTrue(StandIn.runUntilShown(circle, newest, 10000).contains(newest));
		int shown = CircleActivity.getAdapter(circle).getCount();
		assertEquals(dynamics("all", 1).size(), shown);

		JSONArray next = dynamics("all", 2);
		circle.onFooterRefresh(CircleActivity.getRefreshView(circle));
		if (next.isEmpty()) { // the server has one page: the screen says so and stays on page 1
			await(() -> ShadowToast.getLatestToast() != null, 10000);
			assertEquals(circle.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
			assertEquals(1, CircleActivity.getPage(circle));
		} else {
			await(() -> CircleActivity.getAdapter(circle).getCount() > shown, 10000);
			assertEquals(next.getJSONObject(0).getString("appContent"),
					((AppDynamicinfo) CircleActivity.getAdapter(circle).getItem(shown)).getAppContent());
		}
	}

	/** A finger's drag up at the bottom of the feed, in small moves, loads the next page once it passes the
	 *  pull distance; a shorter drag does not, nor does a drag down at its top. */
	@Test
	public void aDragUpAtTheBottomOfTheFeedLoadsTheNextPage() throws Exception {
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		String newest = first("all", "appContent");
		StandIn.runUntilShown(circle, newest, 10000);
		drag(circle, CircleActivity.getListView(circle), -30);
		drag(circle, CircleActivity.getListView(circle), 100);
		assertEquals(1, CircleActivity.getPage(circle));
		await(() -> !ReflectionHelpers.<Boolean>getField(CircleActivity.getRefreshView(circle), "refreshing"), 10000);
		int shown = CircleActivity.getAdapter(circle).getCount();
		CircleActivity.getListView(circle).setSelection(shown - 1); // the feed scrolled to its end
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(circle, CircleActivity.getListView(circle), -100);
		assertEquals(2, CircleActivity.getPage(circle)); // the footer listener asked for the next page
		// let that page's task end here: a next page is added, or an empty one steps the page back
		await(() -> CircleActivity.getPage(circle) == 1 || CircleActivity.getAdapter(circle).getCount() > shown, 10000);
	}

	/** Down at the view's top, moves of 5 px down by the distance, then up; a negative distance drags up from its
	 *  bottom. */
	static void drag(Activity screen, View over, int distance) {
		int[] at = new int[2];
		over.getLocationInWindow(at);
		float x = at[0] + over.getWidth() / 2f, y = distance > 0 ? at[1] + 10 : at[1] + over.getHeight() - 10;
		long t = SystemClock.uptimeMillis();
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		int sign = Integer.signum(distance);
		for (int d = 5; d <= distance * sign; d += 5) {
			screen.dispatchTouchEvent(MotionEvent.obtain(t, t + d, MotionEvent.ACTION_MOVE, x, y + sign * d, 0));
		}
		screen.dispatchTouchEvent(MotionEvent.obtain(t, t + distance * sign + 5, MotionEvent.ACTION_UP, x, y + distance, 0));
	}

	@Test
	public void tappingADynamicOpensItsDetailWhereAReplyIsPostedAndListed() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		String newest = first("all", "appContent");
		StandIn.runUntilShown(circle, newest, 10000);
		CircleActivity.getListView(circle).getChildAt(0).findViewById(R.id.cl_content).performClick();
		Intent detail = StandIn.runUntilNextScreen(circle, 5000);
		assertEquals(CircleDetailActivity.class.getName(), detail.getComponent().getClassName());

		CircleDetailActivity screen = Robolectric.buildActivity(CircleDetailActivity.class, detail).setup().get();
		assertTrue(StandIn.texts(screen).contains(newest));
		String reply = "回复 " + System.nanoTime();
		EditText input = screen.findViewById(R.id.comment_input);
		input.setText(reply);
		screen.findViewById(R.id.comment_submit).performClick();
		await(() -> input.length() == 0, 10000); // sent: the box is emptied and the replies reload
		assertTrue(StandIn.runUntilShown(screen, reply, 10000).contains(reply));
		assertTrue(state().contains(reply));
	}

	@Test
	public void aReplyListTheServerRefusesShowsItsMessage() throws Exception {
		AppDynamicinfo gone = new AppDynamicinfo();
		gone.setAppId(-7);
		gone.setAppType("chat");
		CircleDetailActivity screen = Robolectric.buildActivity(CircleDetailActivity.class,
				new Intent().putExtra("adi", gone)).setup().get();
		await(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals("该动态不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sayingSomethingWithAPicturePostsItAndTheSayListShowsIt() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		SaysomethingActivity say = Robolectric.buildActivity(SaysomethingActivity.class).setup().get();
		String text = "说说 " + System.nanoTime();
		((EditText) say.findViewById(R.id.saysomething_content)).setText(text);
		// the gallery hands back a picture, the system cropper its 260x260 crop
		say.findViewById(R.id.camera).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(say).getNextStartedActivityForResult().intent;
		Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(Uri.parse("content://media/external/images/media/1"), "image/*");
		shadowOf(say.getPackageManager()).addResolveInfoForIntent(crop, new ResolveInfo());
		shadowOf(say).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(crop.getData()));
		Intent cropping = shadowOf(say).getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", cropping.getAction());
		Bitmap picture = Bitmap.createBitmap(260, 260, Bitmap.Config.ARGB_8888);
		shadowOf(say).receiveResult(cropping, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertEquals(View.VISIBLE, say.findViewById(R.id.photo_container).getVisibility());

		say.findViewById(R.id.submit).performClick();
		await(say::isFinishing, 15000);
		assertTrue(say.isFinishing());
		String stored = state();
		assertTrue(stored.contains(text));
		JSONObject mine = dynamics("chat", 1).getJSONObject(0);
		assertEquals(text, mine.getString("appContent"));
		assertTrue(mine.getString("appProductpic").endsWith(".jpg"));

		SaySayListActivity list = Robolectric.buildActivity(SaySayListActivity.class).setup().get();
		assertTrue(StandIn.runUntilShown(list, text, 10000).contains(text));
	}

	@Test
	public void theSayListsButtonOpensTheShortSayScreenWhichPostsIt() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup();
		SaySayListActivity list = Robolectric.buildActivity(SaySayListActivity.class).setup().get();
		list.findViewById(R.id.submit).performClick();
		Intent next = shadowOf(list).getNextStartedActivity();
		SayActivity say = Robolectric.buildActivity(SayActivity.class, next).setup().get();
		String text = "一句 " + System.nanoTime();
		((EditText) say.findViewById(R.id.comment_input)).setText(text);
		say.findViewById(R.id.submit).performClick();
		await(() -> ShadowToast.getLatestToast() != null, 10000);
		assertEquals(say.getString(R.string.something_submitted), ShadowToast.getTextOfLatestToast());
		assertTrue(state().contains(text));
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		SaysomethingActivity say = Robolectric.buildActivity(SaysomethingActivity.class).setup().get();
		say.findViewById(R.id.submit).performClick();
		assertEquals(say.getString(R.string.content_hint), ShadowToast.getTextOfLatestToast());
		await(say::isFinishing, 2000);
		assertFalse(say.isFinishing());
	}
}
