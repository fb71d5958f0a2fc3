/*
 * Load-more click for SaySayListActivity: the page counter is incremented before reloadComments,
 * so the reload sees the advanced page.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;

public class SaySayListClickListener implements View.OnClickListener {
    final SaySayListActivity activity;

    public SaySayListClickListener(SaySayListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SaySayListActivity.incrementPage(activity);
        SaySayListActivity.reloadComments(activity);
    }
}
