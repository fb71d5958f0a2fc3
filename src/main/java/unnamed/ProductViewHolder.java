/*
 * Holds the views of one ProductListAdapter2 row; the adapter fills it once and stores it as the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductViewHolder
{
  public LinearLayout contentLayout;
  public ImageView imageView;
  final ProductListAdapter2 owner;
  public TextView titleView;

  ProductViewHolder(ProductListAdapter2 adapter)
  {
    this.owner = adapter;
  }
}
