package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridLinearLayout2;

public class SecondGridItemClickListener
  implements View.OnClickListener
{
  final GridLinearLayout2 gridLayout;
  final int position;

  public SecondGridItemClickListener(GridLinearLayout2 paramGridLinearLayout2, int paramInt)
  {
    this.gridLayout = paramGridLinearLayout2;
    this.position = paramInt;
  }

  @Override
  public void onClick(View paramView)
  {
    if (GridLinearLayout2.getOnItemClickListener(this.gridLayout) != null)
    {
      // The item id falls back to -1 when no adapter is set. The listener gets a null parent and
      // view, so only position and id carry meaning.
      long l = -1L;
      if (GridLinearLayout2.getAdapter(this.gridLayout) != null)
        l = GridLinearLayout2.getAdapter(this.gridLayout).getItemId(this.position);
      GridLinearLayout2.getOnItemClickListener(this.gridLayout).onItemClick(null, null, this.position, l);
    }
  }
}
