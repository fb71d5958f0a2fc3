/*
 * Click listener that opens SayActivity with an explicit intent built from the context getActivity
 * returns. It starts that activity through SaySayListActivity and adds no extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SayActivity;
import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;

public class SaySayListSayClickListener implements View.OnClickListener {

    final SaySayListActivity activity;

    public SaySayListSayClickListener(SaySayListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(SaySayListActivity.getActivity(activity), SayActivity.class);
        activity.startActivity(intent);
    }
}
