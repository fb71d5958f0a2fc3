/*
 * Runs on the UI thread and turns download-thread messages into view changes. Message 0 adds the
 * download view to the activity's centre frame and sizes the bar to the file length. Each message
 * 1 moves the bar and percentage text to the bytes received so far. Message 2 hands the finished
 * file to the package installer. Both lengths are read from fields the download thread writes on
 * the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import java.io.File;

public class DownloadProgressHandler extends Handler {
    final TaoBaoActivity activity;
    final View downloadView;
    final ProgressBar progressBar;
    final TextView progressText;
    final LinearLayout containerLayout;

    public DownloadProgressHandler(TaoBaoActivity activity, View downloadView, ProgressBar progressBar, TextView progressText , LinearLayout containerLayout) {
        super();
        this.activity = activity;
        this.downloadView = downloadView;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.containerLayout = containerLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages are dropped unless the activity's isdownload flag is set, so any message that
        // arrives while the flag is false has no effect.
        if (this.activity.isdownload) {
            switch (msg.what) {
                case 0:
                    this.activity.getFl_center().addView(downloadView);
                    // The bar's maximum is in bytes, so later progress values in message 1 can be
                    // raw byte counts.
                    progressBar.setMax(activity.filelength);
                    break;
                case 1:

                    progressBar.setProgress(activity.downloadfilelength);
                    // percentage shown next to the progress bar
                    int progress = (int) (activity.downloadfilelength * 100L / activity.filelength);

                    progressText.setText(progress + "%");

                    break;
                case 2:
                    File apk = (File) msg.obj;
                    // The install step needs the file carried in obj; with a null obj the progress
                    // view stays as it is.
                    if (apk != null) {
                        containerLayout.setVisibility(View.GONE);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(apk),
                                "application/vnd.android.package-archive");
                        this.activity.startOtherActivity(intent);
                        // The download view is removed only after the installer intent has been
                        // started.
                        this.activity.getFl_center().removeView(downloadView);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
