package com.nordalia.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The horizontal strip of items on the home page. */
@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

	@Test
	public void tapOnScrolledStripClicksTheItemUnderTheFinger() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		HorizontalListView list = new HorizontalListView(activity, null);
		final int[] clicked = { -1 };
		list.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
		list.setAdapter(new BaseAdapter() {
			public int getCount() {
				return 10;
			}

			public Object getItem(int i) {
				return i;
			}

			public long getItemId(int i) {
				return i;
			}

			public View getView(int i, View convertView, ViewGroup parent) {
				View v = new View(activity);
				v.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
				return v;
			}
		});
		list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 300, list.getMeasuredHeight());
		list.scrollTo(150, 0);

		// x 60 on screen is 210 in the strip: the third item (200..300).
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 60, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 60, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, clicked[0]);
	}
}
