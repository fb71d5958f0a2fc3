package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;

public class GridItemClickListener2
  implements View.OnClickListener
{
  final GridLinearLayout gridLayout;
  final int position;

  public GridItemClickListener2(GridLinearLayout paramGridLinearLayout, int paramInt)
  {
    this.gridLayout = paramGridLinearLayout;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    if (GridLinearLayout.getOnItemClickListener(this.gridLayout) != null)
    {
      // The item id falls back to -1 when no adapter is set. The listener gets a null parent and
      // view, so only position and id are usable.
      long l = -1L;
      if (GridLinearLayout.getAdapter(this.gridLayout) != null)
        l = GridLinearLayout.getAdapter(this.gridLayout).getItemId(this.position);
      GridLinearLayout.getOnItemClickListener(this.gridLayout).onItemClick(null, null, this.position, l);
    }
  }
}
