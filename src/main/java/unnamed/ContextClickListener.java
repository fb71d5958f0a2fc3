package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;

public class ContextClickListener implements View.OnClickListener {

	final NavHomeActivity4 activity;

	public ContextClickListener(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	/**
	 * Shares the app (AppHelper.shareStartPage) using the activity's context.
	 */
	public void onClick(View view) {
		AppHelper.shareStartPage(activity.getContext());
	}

} // end of ContextClickListener
