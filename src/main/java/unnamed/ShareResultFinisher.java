/*
 * Finishes ShareProductActivity with result code -1, which is Activity.RESULT_OK. The share
 * outcome goes into the result intent under the key Constants.shareOperate.
 */
package unnamed;

import android.content.Intent;

class ShareResultFinisher implements Runnable
{
    final ShareResultHandler handler;
    final boolean success;

    ShareResultFinisher(ShareResultHandler handler, boolean success)
    {
        this.handler = handler;
        this.success = success;
    }

    @Override
    public void run()
    {
        Intent intent = new Intent();
        intent.putExtra(Constants.shareOperate, this.success);
        this.handler.activity.setResult(-1, intent);
        this.handler.activity.finish();
    }
}
