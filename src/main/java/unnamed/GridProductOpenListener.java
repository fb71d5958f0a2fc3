/*
 * Opens NavHomeProductListActivity for the grid's category. The grid's tag goes into the intent
 * under Constants.navHomeProductType and is logged along with the context. The intent is then
 * started through the host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;
import com.google.chinese.ly.util.Logger;

public class GridProductOpenListener
  implements View.OnClickListener
{
  final GridLinearLayout gridLayout;

  public GridProductOpenListener(GridLinearLayout gridLayout)
  {
    this.gridLayout = gridLayout;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(GridLinearLayout.contextOf(this.gridLayout), NavHomeProductListActivity.class);
    intent.putExtra(Constants.navHomeProductType, GridLinearLayout.tagOf(this.gridLayout));
    Logger.e("type", GridLinearLayout.tagOf(this.gridLayout));
    // The grid's context must be a TaoBaoActivity; any other context fails the cast on the next
    // line with a ClassCastException.
    Logger.e("context", GridLinearLayout.contextOf(this.gridLayout).toString());
    ((TaoBaoActivity)GridLinearLayout.contextOf(this.gridLayout)).startOtherActivity(intent);
  }
}
