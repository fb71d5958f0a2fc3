package com.cyvino.taobao.demo.m1.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.SplashActivity;
import com.cyvino.taobao.demo.m1.StandIn;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.obrevik.taobao.sdk.TaobaoActivity;
import com.obrevik.taobao.sdk.TaobaoDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import cn.obrevik.pingpang.qq.QQWebDialog;
import unnamed.AppHelper;
import unnamed.UserManager;

/**
 * The user centre: Taobao sign-in, QQ weibo and Renren sign-in on the sign-in screen, the signed-in
 * user, viewing history and the user's own lists.
 */
@RunWith(RobolectricTestRunner.class)
public class UserTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	/** The app keeps its prefs and user in statics, which outlive one test's application. */
	@Before
	public void freshStatics() throws Exception {
		UserManager.currentUser = null;
		StandIn.freshPrefs();
	}

	static SharedPreferences userinfo() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE);
	}

	/** Runs the splash so the app registers with the stand-in; returns the user code it stored. */
	static String register() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNotNull(StandIn.runUntilNextScreen(splash, 15000));
		return userinfo().getString("appclientusernum", null);
	}

	static void signedIn(String nick) {
		UserBean user = new UserBean();
		user.setAppUserid("20130001");
		user.setAppNickname(nick);
		user.setAppType(UserBean.TYPE_TAOBAO);
		user.setAuthorizeInfo(new AuthorizeInfo());
		UserManager.saveUser(RuntimeEnvironment.getApplication(), user);
	}

	static String call(String action, String query) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/tb/taobaoapi/" + action + ".action")
				.openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(query.getBytes(StandardCharsets.UTF_8));
		}
		try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	static String state() throws Exception {
		try (Scanner s = new Scanner(new URL("http://127.0.0.1/standin/state").openStream(), "UTF-8")) {
			return s.useDelimiter("\\A").next();
		}
	}

	/** Clicks a user centre row and opens the screen it starts. */
	static <T extends Activity> T openFromCentre(int row, Class<T> screen) {
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(row).performClick();
		Intent next = shadowOf(centre).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	@Test
	public void taobaoSignInBindsTheUserAndTheCentreShowsIt() throws Exception {
		String deviceCode = register();
		TaobaoActivity auth = openFromCentre(R.id.module_last, TaobaoActivity.class);
		WebView web = findWebView(auth.getWindow().getDecorView());
		String authorizeUrl = shadowOf(web).getLastLoadedUrl();
		assertTrue(authorizeUrl.startsWith("https://oauth.taobao.com/authorize?"));
		// the WebView follows the OAuth page's redirect: the app sees the token URL start loading
		HttpURLConnection c = (HttpURLConnection) new URL(authorizeUrl).openConnection();
		c.setInstanceFollowRedirects(false);
		String redirect = c.getHeaderField("Location");
		shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
		StandIn.await(auth::isFinishing, 30000);
		assertTrue(auth.isFinishing());
		String newCode = userinfo().getString("appclientusernum", null);
		String temp = userinfo().getString("appclientusernumtemp", null);
		assertEquals(deviceCode, temp);
		// the server's record of this Taobao user (the newest one bound) carries the new code
		assertEquals(boundCode("20130001"), newCode);
		UserManager.currentUser = null; // the centre reads the signed-in user back from its prefs
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertTrue(StandIn.texts(centre).contains("tb_demo_buyer"));
	}

	/** The user code of the server's newest user bound to this third-party account. */
	static String boundCode(String thirdId) throws Exception {
		org.json.JSONArray users = new org.json.JSONObject(state()).getJSONArray("users");
		String bound = null;
		for (int i = 0; i < users.length(); i++) {
			if (thirdId.equals(users.getJSONObject(i).optString("thirdId"))) {
				bound = users.getJSONObject(i).getString("usercode");
			}
		}
		return bound;
	}

	/** Where the sign-in page at this URL sends the browser (its redirect's Location). */
	static String redirectOf(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		return c.getHeaderField("Location");
	}

	/**
	 * Plays the sign-in page's redirect into the app's own WebViewClient (under Robolectric a WebView
	 * loads nothing), runs the main looper until the sign-in screen finishes, and checks that the screen
	 * it opens is the user centre, bound on the server to this account and showing its nickname.
	 */
	static void signInEndsInTheCentre(ThridpartyLoginActivity login, WebView web, String thirdId, String nick,
			Runnable onRedirect) throws Exception {
		shadowOf(web).getWebViewClient().onPageStarted(web, redirectOf(shadowOf(web).getLastLoadedUrl()), null);
		onRedirect.run();
		StandIn.await(login::isFinishing, 30000);
		assertTrue(login.isFinishing());
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(UserCenterActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(boundCode(thirdId), userinfo().getString("appclientusernum", null));
		UserManager.currentUser = null; // the centre reads the signed-in user back from its prefs
		assertTrue(StandIn.texts(Robolectric.buildActivity(UserCenterActivity.class, next).setup().get()).contains(nick));
	}

	@Test
	public void qqWeiboSignInBindsTheUserAndTheCentreShowsIt() throws Exception {
		ThridpartyLoginActivity login = Robolectric.buildActivity(ThridpartyLoginActivity.class).setup().get();
		login.findViewById(R.id.btnTqq).performClick();
		// the request token comes back on a worker thread, then the authorize page opens in a dialog
		StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof QQWebDialog, 30000);
		WebView web = ((QQWebDialog) ShadowDialog.getLatestDialog()).getWebview();
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://open.t.qq.com/cgi-bin/authorize?oauth_token="));
		QQWebDialog dialog = (QQWebDialog) ShadowDialog.getLatestDialog();
		// the token exchange runs off the UI thread, so the page callback returns with the dialog still up
		signInEndsInTheCentre(login, web, "qq_demo_user", "腾讯微博演示用户", () -> assertTrue(dialog.isShowing()));
		// the sign-in shares the app on the user's weibo: its Chinese text and picture arrive whole
		org.json.JSONArray posts = new org.json.JSONObject(state()).getJSONArray("qqStatuses");
		org.json.JSONObject post = posts.getJSONObject(posts.length() - 1);
		assertEquals(AppHelper.getShareText(login, login.getString(R.string.share_login_tqq)), post.getString("text"));
		assertTrue(post.has("image"));
	}

	@Test
	public void renrenSignInBindsTheUserAndTheCentreShowsIt() throws Exception {
		ThridpartyLoginActivity login = Robolectric.buildActivity(ThridpartyLoginActivity.class).setup().get();
		login.findViewById(R.id.btnRenren).performClick();
		WebView web = ((TaobaoDialog) ShadowDialog.getLatestDialog()).getWebView();
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://graph.renren.com/oauth/authorize?"));
		signInEndsInTheCentre(login, web, "222209506", "人人演示用户", () -> {
		});
	}

	static WebView findWebView(android.view.View v) {
		if (v instanceof WebView) {
			return (WebView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	@Test
	public void aRowWithoutASignedInUserOpensTheSignIn() throws Exception {
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.myChatList).performClick();
		assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
		assertEquals(TaobaoActivity.class.getName(),
				shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void switchingTheAccountRestoresTheDeviceUserCode() throws Exception {
		userinfo().edit().putString("appclientusernum", "Ubound").putString("appclientusernumtemp", "Udevice").commit();
		signedIn("old_nick");
		UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		centre.findViewById(R.id.switchAccount).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Udevice", userinfo().getString("appclientusernum", null));
		assertTrue(!StandIn.texts(centre).contains("old_nick"));
	}

	@Test
	public void viewingHistoryListsTheProductThisUserViewed() throws Exception {
		String code = register();
		call("getProductDetail", "appNumIid=1019&usercode=" + code);
		signedIn("viewer");
		ProductViewHistory history = openFromCentre(R.id.viewHistory, ProductViewHistory.class);
		assertTrue(StandIn.runUntilShown(history, "全棉四件套 床单被套", 10000).contains("全棉四件套 床单被套"));
	}

	@Test
	public void myChatsCommentsAndSharesListThisUsersItems() throws Exception {
		String code = register();
		String mark = "u" + System.nanoTime();
		call("chatinfoAdd", "content=" + enc("说说" + mark) + "&usercode=" + code);
		call("productComment", "productid=1001&score=5&content=" + enc("评论" + mark) + "&usercode=" + code);
		call("productShare", "productid=1002&content=" + enc("分享" + mark) + "&usercode=" + code);
		signedIn("lister");
		assertTrue(StandIn.runUntilShown(openFromCentre(R.id.myChatList, MyChatListActivity.class), "说说" + mark, 10000)
				.contains("说说" + mark));
		assertTrue(StandIn.runUntilShown(openFromCentre(R.id.myCommentList, MyCommentListActivity.class), "评论" + mark,
				10000).contains("评论" + mark));
		assertTrue(StandIn.runUntilShown(openFromCentre(R.id.myShare, MyShareActivity.class), "分享" + mark, 10000)
				.contains("分享" + mark));
	}

	static String enc(String s) throws Exception {
		return URLEncoder.encode(s, "UTF-8");
	}
}
