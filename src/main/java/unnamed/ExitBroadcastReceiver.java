/*
 * Handles the exit broadcast by tearing down the activity. Unless the user chose to keep it, it
 * first stops the notification service. It then finishes the activity's context and clears the
 * shared nav selection.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.google.chinese.ly.util.Logger;

public class ExitBroadcastReceiver extends BroadcastReceiver {
    final TaoBaoActivity activity;

    public ExitBroadcastReceiver(TaoBaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sha = PreferenceManager.getDefaultSharedPreferences(activity.context);
        // A missing preference counts as true, so the service keeps running unless the user has
        // switched it off.
        boolean showService = sha.getBoolean(activity.getResources().getString(R.string.key_keep_service), true);
        if (!showService) {
            activity.stopService(new Intent(activity.context, NotifyService.class));
        }
        String action = intent.getAction();
        Logger.v(TaoBaoActivity.TAG, "reciever处理action_exit=" + action);
        if (activity.context != null) {
            activity.context.finish();
        }
        // The nav selection is static and shared across instances, so it is cleared even when no
        // context was there to finish.
        TaoBaoActivity.ll_selected = null;

    }
}
