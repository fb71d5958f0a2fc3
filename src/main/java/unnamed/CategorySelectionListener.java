/*
 * Tracks the selected item of an adapter view. Each selection stores its position in the
 * activity's currentIndex and moves the indicator to match; LoadHandler reads the same index later
 * to restore the gallery selection. Clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;

public class CategorySelectionListener implements AdapterView.OnItemSelectedListener {
    final NavHomeActivity9 activity;

    public CategorySelectionListener(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        activity.currentIndex = position;
        NavHomeActivity9.updateIndicator(activity, position);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
