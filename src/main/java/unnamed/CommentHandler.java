/*
 * Main-thread handler for CommentActivity that turns message codes into toasts and, after a
 * successful submit, closes the screen.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.CommentActivity;

/**
 * Turns submit outcomes into toasts. what 1 carries a Preference in obj, and unknown codes are
 * ignored.
 */
public class CommentHandler extends Handler {

        final CommentActivity activity;

        public CommentHandler(CommentActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            // what 0 shows the content hint toast and reads nothing from the message.
            case 0:
                activity.toastshow(activity.getString(R.string.content_hint));
                break;
            case 1:
                Preference apiResult = (Preference) msg.obj;
                // A null obj means no result came back, so the not-submitted toast is shown.
                if (null == apiResult) {
                    activity.toastshow(activity.getString(R.string.something_is_not_submit));
                } else {
                    // When enabled, the submitted toast is shown and CommentFinishRunnable
                    // finishes the activity 2000 ms later. Otherwise the Preference's value is
                    // shown as the message.
                    if (apiResult.isEnabled()) {
                        activity.toastshow(activity.getString(R.string.something_submitted));
                        postDelayed(new CommentFinishRunnable(this), 2000L);
                    } else {
                        activity.toastshow(apiResult.getValue());
                    }
                }
                break;
            default:
                break;
            }
        };
    }
