/*
 * Starts SnsActivity for the DynamicInfo carried in the clicked view's tag, passing the info's
 * type under Constants.dynamicType.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

public class DynamicInfoClickListener implements View.OnClickListener {
    final NavHomeActivity9 activity;

    public DynamicInfoClickListener(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // A view whose tag is still null is ignored. A tag that is not a DynamicInfo would fail
        // the cast with ClassCastException.
        DynamicInfo dynamicInfo =(DynamicInfo) v.getTag();
        if(dynamicInfo!=null){
            String type = dynamicInfo.getAppType();
            Intent  intent = new Intent (activity.getContext(),SnsActivity.class);
            intent.putExtra(Constants.dynamicType,type);
            activity.startOtherActivity(intent);

        }
    }
}
