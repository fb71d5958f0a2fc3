/*
 * Dialog button listener for a SaySayListActivity whose onClick does nothing, so pressing that
 * button changes no activity state.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;

public class SaySayListDialogCancelListener implements DialogInterface.OnClickListener {
    final SaySayListActivity activity;

    public SaySayListDialogCancelListener(SaySayListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
