package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.cyvino.taobao.demo.m1.StandIn.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.Manifest;
import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.cyvino.taobao.demo.m1.ui.StarBar;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;

import unnamed.CommentRatingAdapter;
import unnamed.Constants;
import unnamed.PrefsUtil;

/** The product page: details from the server, collect, comments, share, buy, the detail HTML. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	/** Runs the splash on a new device so the app registers a new user; returns the user code it stored. */
	static String register() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setDeviceId("device" + System.nanoTime());
		// PrefsUtil keeps the preferences of the first test in this JVM; each test has fresh ones.
		StandIn.freshPrefs();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		StandIn.runUntilNextScreen(splash, 15000);
		String user = RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE)
				.getString("appclientusernum", "");
		assertTrue(!user.isEmpty());
		return user;
	}

	static JSONObject state() throws Exception {
		try (InputStream in = new URL("http://127.0.0.1/standin/state").openStream()) {
			return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	static JSONObject dynamic(String content) throws Exception {
		for (Object d : state().getJSONArray("dynamics")) {
			if (content.equals(((JSONObject) d).getString("content"))) {
				return (JSONObject) d;
			}
		}
		return null;
	}

	static boolean toast(String text) throws InterruptedException {
		return await(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
	}

	static ProductInfoActivity open(String numIid) throws Exception {
		ProductInfoActivity screen = Robolectric.buildActivity(ProductInfoActivity.class,
				ProductInfoActivity.createIntent(RuntimeEnvironment.getApplication(), numIid)).setup().get();
		TextView title = screen.findViewById(R.id.commodity_help);
		await(() -> ProductInfoActivity.getProductInfo(screen) != null && title.getText().toString()
				.equals(String.valueOf(ProductInfoActivity.getProductInfo(screen).getAppTitle()).replace("null", "")), 10000);
		return screen;
	}

	static int count(Activity screen, int id) {
		return Integer.parseInt(((TextView) screen.findViewById(id)).getText().toString());
	}

	@Test
	public void openingAProductShowsItsDetailsAndRelatedProductsAndRecordsTheView() throws Exception {
		String user = register();
		ProductInfoActivity screen = open("1001");
		String texts = StandIn.runUntilShown(screen, "修身蕾丝连衣裙 优雅长款", 10000);
		assertTrue(texts, texts.contains("碎花雪纺连衣裙 夏季新款") && texts.contains("89.00"));
		assertTrue(texts, texts.contains("修身蕾丝连衣裙 优雅长款"));
		assertTrue(count(screen, R.id.collect_count) >= 12);
		assertEquals(3, ProductInfoActivity.getPicGallery(screen).getAdapter().getCount());
		ProductInfoActivity.getPicGallery(screen).performItemClick(null, 0, 0);
		Intent pictures = shadowOf(screen).getNextStartedActivity();
		ProductInfoDetailImgActivity big = Robolectric.buildActivity(ProductInfoDetailImgActivity.class, pictures).setup().get();
		assertEquals(3, ((ViewPager) big.findViewById(R.id.img_pager)).getAdapter().getCount());
		assertTrue(state().getJSONObject("views").getJSONArray(user).toString().contains("1001"));
	}

	@Test
	public void collectingAddsAFavouriteOnceAndShowsTheServersMsgTheSecondTime() throws Exception {
		String user = register();
		ProductInfoActivity screen = open("1005");
		int before = count(screen, R.id.collect_count);
		screen.findViewById(R.id.collect_summary).performClick();
		assertTrue(toast(screen.getString(R.string.collect_success)));
		assertEquals(before + 1, count(screen, R.id.collect_count));
		assertTrue(state().getJSONObject("favourites").getJSONObject(user).containsKey("1005"));
		screen.findViewById(R.id.collect_summary).performClick();
		assertTrue(toast("您已经收藏过该商品"));
		assertEquals(before + 1, count(screen, R.id.collect_count));
	}

	@Test
	public void favouritesListTheCollectedProductAndDeletingCancelsTheCollect() throws Exception {
		String user = register();
		open("1007").findViewById(R.id.collect_summary).performClick();
		assertTrue(toast(RuntimeEnvironment.getApplication().getString(R.string.collect_success)));
		Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
		assertTrue(StandIn.runUntilShown(favorites, "￥", 10000).contains("￥"));
		ListView list = favorites.findViewById(R.id.favoriteList);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(1007L, list.getAdapter().getItemId(0));
		row.findViewById(R.id.btn_delete).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(toast(favorites.getString(R.string.something_submitted)));
		assertTrue(!state().getJSONObject("favourites").getJSONObject(user).containsKey("1007"));
	}

	@Test
	public void aUserWithoutFavouritesIsToldSoAndTheListCloses() throws Exception {
		register();
		Favorites favorites = Robolectric.buildActivity(Favorites.class).setup().get();
		assertTrue(toast(favorites.getString(R.string.nomoredata)));
		assertTrue(await(favorites::isFinishing, 5000));
	}

	@Test
	public void aCommentIsSubmittedWithItsScoreAndListed() throws Exception {
		String user = register();
		String text = "好评 " + System.nanoTime();
		Intent write = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("num_iid", "1002");
		CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, write).setup().get();
		((EditText) comment.findViewById(R.id.comment_title)).setText(text);
		((RatingBar) comment.findViewById(R.id.comment_star)).setRating(4);
		comment.findViewById(R.id.comment_btn_submit).performClick();
		assertTrue(toast(comment.getString(R.string.something_submitted)));
		assertTrue(await(comment::isFinishing, 5000));
		JSONObject stored = dynamic(text);
		assertEquals(4, stored.getIntValue("score"));
		assertEquals(user, stored.getString("usercode"));
		Intent list = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class).putExtra("num_iid", "1002");
		ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, list).setup().get();
		assertTrue(StandIn.runUntilShown(comments, text, 10000).contains(text));
	}

	@Test
	public void theCommentListHidesReplyRowsAndSaysWhenThereAreNoMore() throws Exception {
		register();
		Intent list = new Intent(RuntimeEnvironment.getApplication(), ProductCommentActivity.class).putExtra("num_iid", "1014");
		ProductCommentActivity comments = Robolectric.buildActivity(ProductCommentActivity.class, list).setup().get();
		String texts = StandIn.runUntilShown(comments, "充电很快，容量足。", 10000);
		assertTrue(texts, texts.contains("充电很快，容量足。") && !texts.contains("掌柜回复"));
		comments.onFooterRefresh(null);
		assertTrue(toast(comments.getString(R.string.notice_nomore)));
	}

	@Test
	public void sharingPostsTheShareAndBumpsTheCount() throws Exception {
		register();
		ProductInfoActivity screen = open("1004");
		int before = count(screen, R.id.share_count);
		screen.findViewById(R.id.share_summary).performClick();
		Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
		ShareProductActivity share = Robolectric.buildActivity(ShareProductActivity.class, open).setup().get();
		String text = "分享 " + System.nanoTime();
		((EditText) share.findViewById(R.id.et_input)).setText(text);
		share.findViewById(R.id.btn_editsubmit).performClick();
		assertTrue(await(share::isFinishing, 10000));
		assertEquals("share", dynamic(text).getString("type"));
		Intent result = shadowOf(share).getResultIntent();
		assertTrue(result.getBooleanExtra(Constants.shareOperate, false));
		shadowOf(screen).receiveResult(open, Activity.RESULT_OK, result);
		assertEquals(before + 1, count(screen, R.id.share_count));
	}

	@Test
	public void buyRecordsTheClickAndOpensTheWapPageInTheAppsWebView() throws Exception {
		String user = register();
		ProductInfoActivity screen = open("1006");
		screen.findViewById(R.id.buy).performClick();
		Intent web = shadowOf(screen).getNextStartedActivity();
		assertEquals(WebViewInClientActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://shop-server.example/tb/item.htm?id=1006", web.getStringExtra("webviewurl"));
		assertTrue(await(() -> {
			try {
				return state().getJSONArray("clicks").toString().contains("\"usercode\":\"" + user + "\"");
			} catch (Exception e) {
				return false;
			}
		}, 10000));
		WebViewInClientActivity page = Robolectric.buildActivity(WebViewInClientActivity.class, web).setup().get();
		assertEquals("http://shop-server.example/tb/item.htm?id=1006",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void aProductTheServerDoesNotKnowShowsNoCountsAndBuyOpensNothing() throws Exception {
		register();
		ProductInfoActivity screen = open("999999");
		assertEquals(0, count(screen, R.id.collect_count));
		screen.findViewById(R.id.buy).performClick();
		assertEquals(null, shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void theDetailScreenShowsTheProductAsHtml() throws Exception {
		register();
		ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
				ProductDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1001L)).setup().get();
		android.webkit.WebView web = ProductDetailActivity.getWebView(detail);
		assertTrue(await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 10000));
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("碎花雪纺连衣裙 夏季新款") && html.contains("89.00"));
	}

	static CommentInfo comment(String source, int score) {
		CommentInfo comment = new CommentInfo();
		comment.setAppSource(source);
		comment.setAppScore(score);
		comment.setAppContent(source + " " + score);
		return comment;
	}

	@Test
	public void aRecycledCommentRowShowsItsOwnRatingOrNone() {
		Context app = RuntimeEnvironment.getApplication();
		CommentRatingAdapter adapter = new CommentRatingAdapter(app);
		adapter.refresh(Arrays.asList(comment("web", 5), comment("web", 1), comment("taobao", 0)));
		ListView parent = new ListView(app);
		View row = adapter.getView(1, adapter.getView(0, null, parent), parent);
		StarBar stars = (StarBar) row.findViewById(R.id.rating);
		int filled = 0;
		for (int i = 0; i < stars.getChildCount(); i++) {
			filled += stars.getChildAt(i).getBackground() != null ? 1 : 0;
		}
		assertEquals(1, filled);
		// a marketplace comment has no stars of its own
		adapter.getView(2, adapter.getView(0, row, parent), parent);
		assertEquals(View.GONE, stars.getVisibility());
	}
}
