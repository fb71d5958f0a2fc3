/*
 * Starts SearchActivity through NavHomeActivity9.launchActivity whenever the view is clicked,
 * whichever view it was.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.SearchActivity;

public class SearchClickListener7 implements View.OnClickListener {
    final NavHomeActivity9 activity;

    public SearchClickListener7(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        NavHomeActivity9.launchActivity(activity, SearchActivity.class);
    }
}
