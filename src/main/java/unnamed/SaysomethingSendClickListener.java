/*
 * Send-button listener that hands every click to SaysomethingActivity.triggerSubmit for the
 * activity given at construction, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;

public class SaysomethingSendClickListener implements View.OnClickListener {

    final SaysomethingActivity activity;

    public SaysomethingSendClickListener(SaysomethingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SaysomethingActivity.triggerSubmit(activity);
    }
}
