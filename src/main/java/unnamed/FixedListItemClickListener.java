/*
 * Forwards a click on the row at a fixed position to the FixedListView's item click listener, if
 * one is set.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ui.FixedListView;

public class FixedListItemClickListener
  implements View.OnClickListener
{
  final int position;
  final FixedListView listView;

  public FixedListItemClickListener(FixedListView listView, int position)
  {
    this.listView = listView;
    this.position = position;
  }

  @Override
  public void onClick(View v)
  {
    if (FixedListView.getOnItemClickListener(this.listView) != null)
    {
      // Without an adapter, the id passed on stays -1.
      long l = -1L;
      if (FixedListView.getAdapter(this.listView) != null)
        l = FixedListView.getAdapter(this.listView).getItemId(this.position);
      // Parent and view are passed as null, so receivers must rely on position and id.
      FixedListView.getOnItemClickListener(this.listView).onItemClick(null, null, this.position, l);
    }
  }
}
