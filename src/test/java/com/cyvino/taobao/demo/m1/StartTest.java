package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The program's start: the splash registers the device, gets a login id and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@BeforeClass
	public static void server() throws Exception {
		StandIn.up();
	}

	@Before
	public void freshPrefs() throws Exception {
		StandIn.freshPrefs();
	}

	@Test
	public void splashOpensTheHomeScreenWithTheServersProducts() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent home = StandIn.runUntilNextScreen(splash, 15000);
		assertEquals(NavHomeActivity.class.getName(), home.getComponent().getClassName());
		NavHomeActivity screen = Robolectric.buildActivity(NavHomeActivity.class, home).setup().get();
		assertTrue(StandIn.runUntilShown(screen, "￥168.00", 10000).contains("￥168.00"));
	}

	@Test
	public void aUserCodeTheServerNeverIssuedShowsTheDialog() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit()
				.putString("appclientusernum", "nobody").putString("appdevicesoftid", "nodevice").commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals(null, StandIn.runUntilNextScreen(splash, 5000));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("手机信息不正确"));
	}

	/** The splash's update offer downloads the new version; a download that cannot connect shows the no-network view. */
	@Test
	public void anUpdateDownloadThatCannotConnectShowsTheNoNetworkView() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.handler.obtainMessage(0, "http://shop-server.example:1/apk/taobao-guide-2.0.apk").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertTrue(StandIn.await(() -> splash.ll_nonet.getVisibility() == View.VISIBLE, 10000));
	}
}
