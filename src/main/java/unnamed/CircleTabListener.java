/*
 * Click handler that reloads the circle screen through CircleActivity.reload3, whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.CircleActivity;

public class CircleTabListener implements View.OnClickListener {
	final CircleActivity activity;

	public CircleTabListener(CircleActivity circleActivity) {
		activity = circleActivity;
	}

	public void onClick(View v) {
		CircleActivity.reload3(activity);
	}

}
