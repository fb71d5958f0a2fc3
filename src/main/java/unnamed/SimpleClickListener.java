/*
 * Click listener that calls AppHelper.shareStartPage with the activity's context.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class SimpleClickListener implements View.OnClickListener {

	final NavHomeActivity3 activity;

	public SimpleClickListener(final NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppHelper.shareStartPage(this.activity.getContext());
	}

}
