/*
 * Finishes the activity when a broadcast arrives and this activity's flag id matches the nav item
 * currently selected.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class FinishBroadcastReceiver extends BroadcastReceiver {
    final TaoBaoActivity activity;

    public FinishBroadcastReceiver(TaoBaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If no nav item is selected, or the selected item's id differs from flag, the broadcast
        // is ignored.
        if (activity.context != null && TaoBaoActivity.ll_selected != null && TaoBaoActivity.ll_selected.getId() == activity.flag) {
            activity.context.finish();
            System.gc();
        }
    }
}
