/*
 * A dialog button callback tied to a ShareListActivity. Clicks are accepted, but no action is
 * taken for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyvino.taobao.demo.m1.sns.ShareListActivity;

public class ShareListDialogListener implements DialogInterface.OnClickListener
{
  final ShareListActivity shareListActivity;

  public ShareListDialogListener(ShareListActivity shareListActivity)
  {
    this.shareListActivity = shareListActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
  }
}
