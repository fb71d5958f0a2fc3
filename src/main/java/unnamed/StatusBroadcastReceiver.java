/*
 * Forwards the count carried by a status broadcast to the activity's handler as message 3.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class StatusBroadcastReceiver extends BroadcastReceiver {
    final TaoBaoActivity activity;

    public StatusBroadcastReceiver(TaoBaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.context != null) {
            // If the intent has no such extra, 0 is sent.
            int messageCount = intent.getIntExtra(Constants.dynamicServiceCount, 0);
            // The int is boxed into obj, which the receiver reads back as an Integer.
            Message messageobj = activity.handler.obtainMessage(3, messageCount);
            activity.handler.sendMessage(messageobj);
        }
    }
}
