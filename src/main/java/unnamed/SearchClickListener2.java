package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.SearchActivity;

/**
 * Opens SearchActivity through NavHomeActivity10.openActivity on any click, whatever view was
 * clicked.
 */
public class SearchClickListener2 implements View.OnClickListener {
    public SearchClickListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NavHomeActivity10.openActivity(activity, SearchActivity.class);
    }

    final NavHomeActivity10 activity;
}
