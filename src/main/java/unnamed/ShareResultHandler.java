/*
 * Receives a share outcome and, two seconds later, finishes the activity through
 * ShareResultFinisher.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.ShareProductActivity;

public class ShareResultHandler extends Handler
{
    final ShareProductActivity activity;

    public ShareResultHandler(ShareProductActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        // message.obj must be a Boolean; a null obj fails on unboxing, and any other type fails on
        // the cast.
        boolean success = ((Boolean)message.obj).booleanValue();
        this.postDelayed(new ShareResultFinisher(this, success), 2000L);
    }
}
