/*
 * On click, marks ShareProductActivity as sharing and then triggers the share.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ShareProductActivity;

public class ShareSubmitClickListener implements View.OnClickListener
{
    final ShareProductActivity activity;

    public ShareSubmitClickListener(ShareProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Setting the flag first means any isSharing check made during or after triggerShare sees
        // true.
        ShareProductActivity.setSharing(this.activity, true);
        ShareProductActivity.triggerShare(this.activity);
    }
}
