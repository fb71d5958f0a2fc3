/*
 * Forwards a click on the cell at a fixed position to the GridLinearLayout2's item click listener,
 * when one is registered.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridLinearLayout2;

public class GridCellClickListener2
  implements View.OnClickListener
{
  final GridLinearLayout2 gridLayout;
  final int position;

  public GridCellClickListener2(GridLinearLayout2 gridLayout, int position)
  {
    this.gridLayout = gridLayout;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    if (GridLinearLayout2.itemClickListenerOf(this.gridLayout) != null)
    {
      // With no adapter, the id stays -1.
      long l = -1L;
      if (GridLinearLayout2.adapterOf(this.gridLayout) != null)
        l = GridLinearLayout2.adapterOf(this.gridLayout).getItemId(this.position);
      // Parent and view are null, so the receiver gets only position and id.
      GridLinearLayout2.itemClickListenerOf(this.gridLayout).onItemClick(null, null, this.position, l);
    }
  }
}
