/*
 * Dialog button handler that only asks the activity to reload.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class ReloadListener implements DialogInterface.OnClickListener {
    final TaoBaoActivity activity;

    public ReloadListener(TaoBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.reload();
    }
}
