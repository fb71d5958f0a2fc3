/*
 * Load-more click for ShareListActivity: nextPage runs before triggerLoad, so the load is issued
 * for the page just advanced to.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

public class ShareListClickListener implements View.OnClickListener {
    final ShareListActivity activity;

    public ShareListClickListener(ShareListActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareListActivity.nextPage(activity);
        ShareListActivity.triggerLoad(activity);
    }
}
