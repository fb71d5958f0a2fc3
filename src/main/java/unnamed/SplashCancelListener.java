/*
 * When the update dialog is cancelled, finishes SplashActivity and then opens NavHomeActivity
 * through openHomeTarget. This is the same destination as message 2 in SplashHandler.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.SplashActivity;

class SplashCancelListener implements DialogInterface.OnCancelListener
{
    final SplashHandler handler;

    SplashCancelListener(SplashHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        this.handler.activity.finish();
        SplashActivity.openHomeTarget(this.handler.activity, NavHomeActivity.class);
    }
}
