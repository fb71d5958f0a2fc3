package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;

/**
 * Click listener that calls AppHelper.shareStartPage with the activity context, whatever view was
 * clicked.
 */
public class ContextActionListener2 implements View.OnClickListener {
    public ContextActionListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppHelper.shareStartPage(activity.getContext());
    }

    final NavHomeActivity10 activity;
}
