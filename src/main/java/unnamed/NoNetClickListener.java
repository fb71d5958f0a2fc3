package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

/**
 * Exit button of the no-network bar: asks the activity's handler to exit, as the exit menu item does.
 */
public class NoNetClickListener implements View.OnClickListener {
    final TaoBaoActivity activity;

    public NoNetClickListener(TaoBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.sendEmptyMessage(1);
    }
}
