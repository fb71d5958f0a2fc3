/*
 * The tab bar handler for the social screen. The clicked view is compared with the comment, share
 * and chat tab layouts. The first match is highlighted with its clicked icon and opens its own
 * list activity, with the tab's current label passed along.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.view.View;
import android.widget.LinearLayout;

import com.cyvino.taobao.demo.m1.sns.CommentListActivity;
import com.cyvino.taobao.demo.m1.sns.SaySayListActivity;
import com.cyvino.taobao.demo.m1.sns.ShareListActivity;
import com.cyvino.taobao.demo.m1.sns.SnsActivity;

public class SnsMenuClickListener
  implements View.OnClickListener
{
  final SnsActivity snsActivity;

  public SnsMenuClickListener(SnsActivity snsActivity)
  {
    this.snsActivity = snsActivity;
  }

  @Override
  public void onClick(View v)
  {
    // Only LinearLayouts may use this listener; any other view type throws ClassCastException
    // here.
    LinearLayout layout = (LinearLayout)v;
    // Tabs are tested in comment, share, chat order, and each branch returns, so one click starts
    // at most one activity. A view that matches none does nothing.
    if (layout.equals(SnsActivity.getCommentTabLayout(this.snsActivity)))
    {
      SnsActivity.triggerSelectTab(this.snsActivity, SnsActivity.getCommentTabText(this.snsActivity), SnsActivity.getCommentTabLayout(this.snsActivity), SnsActivity.getCommentTabIcon(this.snsActivity), R.drawable.snscommentclicked);
      // The tab label is read at click time and passed with the activity class to start.
      SnsActivity.triggerStartSubActivity(this.snsActivity, SnsActivity.getCommentTabText(this.snsActivity).getText().toString(), CommentListActivity.class);
      return;
    }
    if (layout.equals(SnsActivity.getShareTabLayout(this.snsActivity)))
    {
      SnsActivity.triggerSelectTab(this.snsActivity, SnsActivity.getShareTabText(this.snsActivity), SnsActivity.getShareTabLayout(this.snsActivity), SnsActivity.getShareTabIcon(this.snsActivity), R.drawable.snssharesclicked);
      // The share tab uses the same steps with its own label, layout, icon and ShareListActivity.
      SnsActivity.triggerStartSubActivity(this.snsActivity, SnsActivity.getShareTabText(this.snsActivity).getText().toString(), ShareListActivity.class);
      return;
    }
    if (layout.equals(SnsActivity.getChatTabLayout(this.snsActivity)))
    {
      SnsActivity.triggerSelectTab(this.snsActivity, SnsActivity.getChatTabText(this.snsActivity), SnsActivity.getChatTabLayout(this.snsActivity), SnsActivity.getChatTabIcon(this.snsActivity), R.drawable.snschatclicked);
      // The chat tab is the last case tested, so no return is needed after it.
      SnsActivity.triggerStartSubActivity(this.snsActivity, SnsActivity.getChatTabText(this.snsActivity).getText().toString(), SaySayListActivity.class);
    }
  }
}
