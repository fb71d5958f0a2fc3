package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

/**
 * Holds the ShareListActivity it was created for; the click handler ignores which button was
 * pressed.
 */
public class ShareListDialogListener implements DialogInterface.OnClickListener
{
  final ShareListActivity shareListActivity;

  public ShareListDialogListener(ShareListActivity paramShareListActivity)
  {
    this.shareListActivity = paramShareListActivity;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
