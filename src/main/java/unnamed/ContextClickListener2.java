package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;

public class ContextClickListener2 implements View.OnClickListener {
    final NavHomeActivity9 activity;

    public ContextClickListener2(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Delegates to AppHelper.shareStartPage with the activity's context and uses no state of its own.
        AppHelper.shareStartPage(activity.getContext());
    }
}
