package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.utils.TextUtil;

/**
 * Handler that shows the current post's title in the activity's more text view.
 */
public class DynamicTextHandler extends Handler {
    public DynamicTextHandler(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DynamicInfo dynamicInfo = (DynamicInfo) msg.obj;
                if (null != dynamicInfo) {
                    // The title passes through TextUtil.truncate2 with 18 and "...". The post is
                    // then stored as the view's tag so a click handler can read it. Other message
                    // codes are ignored.
                    NavHomeActivity10.getMoreTextView(activity).setText(TextUtil.truncate2(dynamicInfo.getAppTitle(), 18, "..."));
                    NavHomeActivity10.getMoreTextView(activity).setTag(dynamicInfo);
                }
                break;

            default:
                break;
        }
    }

    final NavHomeActivity10 activity;
}
