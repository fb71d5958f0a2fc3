/*
 * Turns SayActivity message codes into toasts: 0 shows the content hint, 1 shows a submitted or
 * not-submitted toast, and other codes show nothing.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.sns.SayActivity;

/**
 * 提交评论后跳转数据处理
 * 
 * 
 */
public class SayHandler extends Handler {

    final SayActivity activity;

    public SayHandler(SayActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * 处理提交后的数据
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 0:
            activity.toastshow(activity.getString(R.string.content_hint));
            break;
        case 1:
            // what 1 needs a non-null obj, which is read through toString. Boolean.valueOf gives
            // true only for "true" in any letter case, so text such as "1" or "yes" counts as not
            // submitted.
            Boolean result = Boolean.valueOf(msg.obj.toString());
            if (result) {
                activity.toastshow(activity.getString(R.string.something_submitted));
            } else {
                activity.toastshow(activity.getString(R.string.something_is_not_submit));
            }
            break;
        default:
            break;
        }
    };
}
