/*
 * Confirm button of SplashHandler's message 4 alert; it finishes the activity held in
 * SplashActivity's context field.
 */
package unnamed;

import android.content.DialogInterface;

class SplashFinishListener implements DialogInterface.OnClickListener
{
    final SplashHandler handler;

    SplashFinishListener(SplashHandler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        this.handler.activity.context.finish();
    }
}
