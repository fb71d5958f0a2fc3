package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

/**
 * Click listener that opens the social screen for the post stored in the clicked view's tag.
 */
public class DynamicClickListener implements View.OnClickListener {
    public DynamicClickListener(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // DynamicTextHandler stores a DynamicInfo as the tag on the activity's more text view. A
        // view without a tag opens nothing.
        DynamicInfo dynamicInfo = (DynamicInfo) v.getTag();
        if (null != dynamicInfo) {
            final String appType = dynamicInfo.getAppType();
            Intent intent = new Intent(activity.getContext(), SnsActivity.class);
            // Only the post's type goes to SnsActivity, under the key Constants.dynamicType.
            intent.putExtra(Constants.dynamicType, appType);
            activity.startOtherActivity(intent);
        }

    }

    final NavHomeActivity10 activity;
}
