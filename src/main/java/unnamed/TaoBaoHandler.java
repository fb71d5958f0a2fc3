/*
 * Runs on the UI thread and carries out the activity's own messages. The codes 1, 3, 4 and 5 match
 * those that ExitMessageListener, StatusBroadcastReceiver, DownloadConfirmListener and
 * FileDownloadThread post to activity.handler. These cover exit, count toast, download start and
 * the out-of-space case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.google.chinese.ly.util.Logger;

public class TaoBaoHandler extends Handler {
    final TaoBaoActivity activity;

    public TaoBaoHandler(TaoBaoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 1:
                // The nav selection is cleared before the exit broadcast, whose action is just the
                // package name.
                TaoBaoActivity.ll_selected = null;
                Intent exitintent = new Intent(activity.packagename);
                Logger.v(TaoBaoActivity.TAG, "handler处理action_exit=" + exitintent.getAction());

                activity.sendBroadcast(exitintent);

                break;
            case 3:
                // obj must be an Integer, as StatusBroadcastReceiver puts it; another type would
                // throw on the cast.
                int messagecount = (Integer) msg.obj;
                activity.toastshow(String.valueOf(messagecount));
                break;
            case 4:
                String url = (String) msg.obj;
                // A null or empty URL is ignored, so no download starts.
                if (url != null && !url.equals("")) {
                    activity.downFile(url);
                }
                break;
            case 5:
                activity.toastshow("没有足够的空间");
                ((Activity) activity.getContext()).finish();
                activity.startOtherActivity(activity.getStartHomeActivity());
                break;
            default:
                break;
        }
    }
}
