/*
 * Download button of the update dialog. It shows the activity's pop dialog and starts downloading
 * from the URL that SplashHandler took from message 0.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.SplashActivity;

class SplashDownloadListener implements DialogInterface.OnClickListener
{
    final SplashHandler handler;
    final String url;

    SplashDownloadListener(SplashHandler handler, String url)
    {
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.handler.activity.showPopDialog();
        SplashActivity.startDownload(this.handler.activity, this.url);
    }
}
