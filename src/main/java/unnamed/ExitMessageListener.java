/*
 * Dialog button handler that only posts what 1 to the activity's handler, which is the code the
 * handler uses to broadcast the exit action.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ExitMessageListener implements DialogInterface.OnClickListener {
    final TaoBaoActivity activity;

    public ExitMessageListener(TaoBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.handler.sendEmptyMessage(1);
    }
}
