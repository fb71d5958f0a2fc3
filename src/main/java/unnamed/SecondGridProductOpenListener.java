/*
 * Starts NavHomeProductListActivity for the second grid's category. The GridLinearLayout2 tag is
 * put under Constants.navHomeProductType and logged with the context. The intent is launched
 * through the host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.ui.GridLinearLayout2;
import com.google.chinese.ly.util.Logger;

public class SecondGridProductOpenListener
  implements View.OnClickListener
{
  final GridLinearLayout2 gridLayout;

  public SecondGridProductOpenListener(GridLinearLayout2 gridLayout)
  {
    this.gridLayout = gridLayout;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(GridLinearLayout2.contextOf(this.gridLayout), NavHomeProductListActivity.class);
    intent.putExtra(Constants.navHomeProductType, GridLinearLayout2.tagOf(this.gridLayout));
    Logger.e("type", GridLinearLayout2.tagOf(this.gridLayout));
    // The context must be a TaoBaoActivity, or the cast on the following line throws
    // ClassCastException.
    Logger.e("context", GridLinearLayout2.contextOf(this.gridLayout).toString());
    ((TaoBaoActivity)GridLinearLayout2.contextOf(this.gridLayout)).startOtherActivity(intent);
  }
}
