/*
 * Click handler that opens SaysomethingActivity from the circle screen through
 * CircleActivity.openActivity, whatever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;

public class CircleTaskToken implements View.OnClickListener {
	final CircleActivity activity;

	public CircleTaskToken(CircleActivity circleActivity) {
		this.activity = circleActivity;
	}

	public void onClick(View v) {
		CircleActivity.openActivity(activity, SaysomethingActivity.class);
	}
}
