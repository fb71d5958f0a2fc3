package com.cyvino.taobao.demo.m1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.more.AboutActivity;
import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;
import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;
import com.obrevik.taobao.sdk.TaobaoActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest names the launcher screen, every layout the code names inflates, and labels say what a tap does. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

	@Test
	public void theManifestsLauncherIsTheSplash() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
	}

	/** A control's label names the screen its tap opens. */
	@Test
	public void labelsNameTheScreenATapOpens() throws Exception {
		StandIn.up();
		UserCenterActivity user = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
		assertEquals(TaobaoActivity.class, tapLabel(user, "淘宝登录"));
		assertEquals(CircleActivity.class, tapLabel(user, "社区")); // the bottom bar's tab
		CircleActivity circle = Robolectric.buildActivity(CircleActivity.class).setup().get();
		assertEquals(SaysomethingActivity.class, tapLabel(circle, "发说说"));
		ProductInfoActivity product = ProductTest.open("1001");
		assertEquals(CommentActivity.class, tapLabel(product, "写评论"));
		// the feed's first page ends here, not in a later test
		StandIn.await(() -> CircleActivity.getAdapter(circle) != null, 10000);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals(AboutDianShangActivity.class, tapLabel(about, "服务信息"));
	}

	/** Taps the control that shows the label and returns the screen it starts. */
	private static Class<?> tapLabel(Activity screen, String label) throws ClassNotFoundException {
		ArrayList<View> found = new ArrayList<View>();
		screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		found.removeIf(v -> !label.contentEquals(((TextView) v).getText()));
		assertEquals(label, 1, found.size());
		View control = found.get(0);
		while (!control.hasOnClickListeners()) {
			control = (View) control.getParent();
		}
		control.performClick();
		return Class.forName(shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyLayoutInflates() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
		List<String> broken = new ArrayList<String>();
		for (Field layout : R.layout.class.getFields()) {
			try {
				inflater.inflate(layout.getInt(null), null);
			} catch (RuntimeException e) {
				broken.add(layout.getName() + ": " + e);
			}
		}
		assertEquals(new ArrayList<String>(), broken);
	}
}
