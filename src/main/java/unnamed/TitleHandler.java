/*
 * Shows rotating dynamic info titles. On messages with what set to 1, such as those posted by
 * DynamicInfoTimerTask3, it puts the title on the activity's more button, shortened by
 * TextUtil.truncate2 with 18 and "...". It also stores the info as the button's tag. Other codes
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

public class TitleHandler extends Handler {
    final NavHomeActivity9 activity;

    public TitleHandler(NavHomeActivity9 activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
                if(dynamicInfo!=null){
                    NavHomeActivity9.getMoreButton(activity).setText(TextUtil.truncate2(dynamicInfo.getAppTitle(),18,"..."));
                    NavHomeActivity9.getMoreButton(activity).setTag(dynamicInfo);
                }
                break;
        }
    }
}
