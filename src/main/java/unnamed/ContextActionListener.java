package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class ContextActionListener implements View.OnClickListener {

	final NavHomeActivity activity ;

	public ContextActionListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Hands off to AppHelper.shareStartPage with the activity's context. The clicked view is ignored.
		AppHelper.shareStartPage(activity.getContext());
	}
	
}
