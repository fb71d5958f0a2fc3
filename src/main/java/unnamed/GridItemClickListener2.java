/*
 * Forwards a click on the item at a stored position to the GridLinearLayout's item click listener,
 * if that listener exists.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridLinearLayout;

public class GridItemClickListener2
  implements View.OnClickListener
{
  final GridLinearLayout gridLayout;
  final int position;

  public GridItemClickListener2(GridLinearLayout gridLayout, int position)
  {
    this.gridLayout = gridLayout;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    if (GridLinearLayout.itemClickListenerOf(this.gridLayout) != null)
    {
      // The id falls back to -1 when the grid has no adapter.
      long l = -1L;
      if (GridLinearLayout.adapterOf(this.gridLayout) != null)
        l = GridLinearLayout.adapterOf(this.gridLayout).getItemId(this.position);
      // Null parent and view: only position and id reach the listener.
      GridLinearLayout.itemClickListenerOf(this.gridLayout).onItemClick(null, null, this.position, l);
    }
  }
}
