/*
 * Sends a click on the cell at a fixed position to the GridTable's item click listener, if one is
 * set.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.GridTable;

public class GridTableItemClickListener
  implements View.OnClickListener
{
  final GridTable table;
  final int position;

  public GridTableItemClickListener(GridTable table, int position)
  {
    this.table = table;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    if (GridTable.itemClickListenerOf(this.table) != null)
    {
      // If the table has no adapter, the id stays -1.
      long l = -1L;
      if (GridTable.adapterOf(this.table) != null)
        l = GridTable.adapterOf(this.table).getItemId(this.position);
      // Parent and view arrive as null; only position and id are usable.
      GridTable.itemClickListenerOf(this.table).onItemClick(null, null, this.position, l);
    }
  }
}
