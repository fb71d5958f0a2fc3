/*
 * Keeps the activity's currentIndex and indicator in step with the selected item; NavHandler reads
 * the same index for message 999. Clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final NavHomeActivity4 activity;

	public ItemSelectedListener(NavHomeActivity4 activity_p) {
		activity = activity_p;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.currentIndex = position;
		NavHomeActivity4.updateIndicator(activity, position);
	} // end of onItemSelected()

	public void onNothingSelected(AdapterView<?> parent) {
	}

} // end of ItemSelectedListener
