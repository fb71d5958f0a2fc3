/*
 * Click listener that sends every click, whichever view it came from, to the static
 * CircleDetailActivity.submit for the activity given at construction.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;

public class CircleDetailSubmitClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;

    public CircleDetailSubmitClickListener(CircleDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CircleDetailActivity.submit(activity);
    }
}
