/*
 * Handles taps on the bottom nav items. It stores the tapped layout as the shared selection,
 * starts the activity that belongs to it, then broadcasts the nav-exit action.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.NavMainCategoryActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.more.MoreActivity;
import com.cyvino.taobao.demo.m1.sns.CircleActivity;
import com.cyvino.taobao.demo.m1.user.UserCenterActivity;

public class NavClickListener implements View.OnClickListener {
    final TaoBaoActivity activity;

    public NavClickListener(TaoBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ll_selected is static, so this choice is seen by the receivers that later compare or
        // clear it.
        TaoBaoActivity.ll_selected = (LinearLayout) v;
        // Items are matched by equals against the activity's five nav layouts; a view that matches
        // none starts nothing.
        if (TaoBaoActivity.ll_selected.equals(activity.ll_home)) {
            activity.startOtherActivity(activity.getStartHomeActivity());
        } else if (TaoBaoActivity.ll_selected.equals(activity.ll_category)) {
            activity.startOtherActivity(NavMainCategoryActivity.class);
        } else if (TaoBaoActivity.ll_selected.equals(activity.ll_usercenter)) {
            activity.startOtherActivity(UserCenterActivity.class);
        } else if (TaoBaoActivity.ll_selected.equals(activity.ll_more)) {
            activity.startOtherActivity(MoreActivity.class);
        } else if (TaoBaoActivity.ll_selected.equals(activity.ll_search)) {
            activity.startOtherActivity(CircleActivity.class);
        }
        // The broadcast is sent even when no item matched; its action is the package name followed
        // by "exitnavreceiver".
        Intent navintent = new Intent(activity.packagename + "exitnavreceiver");
        activity.sendBroadcast(navintent);
    }
}
