/*
 * Dialog button handler that passes the download URL it was built with to the activity's handler
 * as a message. The handler then starts the download.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final TaoBaoActivity activity;
    final String downloadUrl;

    public DownloadConfirmListener(TaoBaoActivity activity, String downloadUrl) {
        this.activity = activity;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The message has what 4 and carries the URL in obj, so the receiving handler must cast
        // obj back to String.
        Message msg = activity.handler.obtainMessage(4, downloadUrl);
        activity.handler.sendMessage(msg);
    }
}
