/*
 * Any message, whatever its what code, empties the content editor and then posts
 * SaysomethingFinishRunnable, which finishes the activity 2000 ms later.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;

public class SaysomethingFinishHandler extends Handler {

    final SaysomethingActivity activity;

    public SaysomethingFinishHandler(SaysomethingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        SaysomethingActivity.getContentEdit(activity).setText("");
        postDelayed(new SaysomethingFinishRunnable(this), 2000L);
    }
}
