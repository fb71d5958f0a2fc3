package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity5;

public class ReloadClickListener implements View.OnClickListener{
	final NavHomeActivity5 activity;
	public ReloadClickListener(NavHomeActivity5 activity) {
		this.activity=activity;
	}

	/**
	 * Hands off to AppHelper.shareStartPage. The clicked view is not used.
	 */
	public void onClick(View arg0) {
		AppHelper.shareStartPage(activity.getContext());
	}
}
