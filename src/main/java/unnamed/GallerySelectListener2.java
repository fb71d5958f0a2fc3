package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

/**
 * Selection listener that keeps the activity's current gallery index and its indicator in step
 * with the selected item.
 */
public class GallerySelectListener2 implements AdapterView.OnItemSelectedListener {
    public GallerySelectListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // HomeMessageHandler reads currentIndex again for code 999. Having no selection leaves the
        // index as it was.
        activity.currentIndex = position;
        NavHomeActivity10.updateIndicator(activity, activity.currentIndex);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    final NavHomeActivity10 activity;
}
