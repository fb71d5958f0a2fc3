/*
 * Skip button of the update dialog. It sends message 2 through the activity's handler field;
 * SplashHandler handles code 2 by opening home and finishing.
 */
package unnamed;

import android.content.DialogInterface;

class SplashSkipListener implements DialogInterface.OnClickListener
{
    final SplashHandler handler;

    SplashSkipListener(SplashHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.handler.activity.handler.sendEmptyMessage(2);
    }
}
