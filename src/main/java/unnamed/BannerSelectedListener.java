/*
 * Keeps the activity's currentIndex and page indicator in step with the item that the banner view
 * currently has selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;

public class BannerSelectedListener implements AdapterView.OnItemSelectedListener {
	final NavHomeActivity3 activity;

	public BannerSelectedListener(NavHomeActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The index is stored first so that the indicator update and any later code reading
		// currentIndex agree on the page.
		this.activity.currentIndex = position;
		NavHomeActivity3.updateIndicator(this.activity, position);
	}

	/**
	 * Nothing being selected leaves the current index and indicator unchanged.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
