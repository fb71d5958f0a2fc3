/*
 * Retry button handler: it hides the no-network view, then reloads.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class RetryClickListener implements View.OnClickListener {
    final TaoBaoActivity activity;

    public RetryClickListener(TaoBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hidenonet();
        activity.reload();
    }
}
