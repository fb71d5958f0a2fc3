/*
 * Shows bug report feedback on the handler's thread. Message 0 toasts the activity's current error
 * message, and message 1 toasts submitted or not submitted based on a boolean carried in obj.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;

public class BugReportHandler extends Handler {
	
	final BugReportActivity activity;

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.toastshow(BugReportActivity.getErrorMessage(activity));
			break;
		case 1:
			// Boolean.valueOf returns true only for the text "true", ignoring case. Any other text
			// counts as not submitted.
			boolean ret =Boolean.valueOf( msg.obj.toString());
			if(ret){
				activity.toastshow(activity.getString(R.string.something_submitted));
			}else {
				activity.toastshow(activity.getString(R.string.something_is_not_submit));
			}
			break;
		}
	}

	public BugReportHandler(BugReportActivity activity) {
		super();
		this.activity = activity;
	}

}
