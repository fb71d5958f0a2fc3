/*
 * Drives SplashActivity's start-up steps from messages. Code 0 shows an update dialog for the URL
 * in obj, 2 opens NavHomeActivity and finishes, and 3 calls shownonet. Code 4 shows a fixed alert
 * whose only button finishes the activity. Code 1 and unknown codes do nothing. The dialog buttons
 * are the Splash listener classes, which hold this handler to reach the activity.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SplashActivity;

public class SplashHandler extends Handler
{
    final SplashActivity activity;

    public SplashHandler(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);

        switch (message.what)
        {
        case 1:
        default:
            break;

        case 3:
            this.activity.shownonet();
            break;

        case 0:
            // Offers the update whose download URL is carried in the message
            String url = (String)message.obj;
            (new AlertDialog.Builder(this.activity)).setTitle(R.string.update_title).setMessage(R.string.update_message).setNeutralButton(R.string.update_download, new SplashDownloadListener(this, url)).setNegativeButton(R.string.update_skip, new SplashSkipListener(this)).setOnCancelListener(new SplashCancelListener(this)).show();
            break;

        case 2:
            // The home screen is opened before finishing, while SplashCancelListener finishes
            // first.
            SplashActivity.openHomeTarget(this.activity, NavHomeActivity.class);
            this.activity.finish();
            break;

        case 4:
            (new AlertDialog.Builder(this.activity.context)).setTitle("\u7cfb\u7edf\u63d0\u793a").setMessage("\u624b\u673a\u4fe1\u606f\u4e0d\u6b63\u786e\uff0c\u8bf7\u5148\u9000\u51fa\u7a0b\u5e8f\u4ed4\u7ec6\u68c0\u67e5\u6216\u8005\u6e05\u9664\u6570\u636e").setPositiveButton("\u786e\u5b9a", new SplashFinishListener(this)).show();
        }

        // Runs after every message, including those that only open a dialog, so loading ends while
        // the dialog waits for input.
        this.activity.endLoading();
    }
}
