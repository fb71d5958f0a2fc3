/*
 * Submit-button listener that hands every click to SayActivity.triggerSend for the activity given
 * at construction, ignoring which view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SayActivity;

/**
 * 评论提交按钮点击
 * 
 * 
 */
public class SayClickListener implements View.OnClickListener {

    final SayActivity activity;

    public SayClickListener(SayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SayActivity.triggerSend(activity);
    }
}
