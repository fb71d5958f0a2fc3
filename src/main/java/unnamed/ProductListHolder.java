package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's title and image views together with the ProductListAdapter that created it.
 */
class ProductListHolder {
    public TextView titleView;
    public ImageView imageView;
    final ProductListAdapter owner;

    ProductListHolder(final ProductListAdapter owner) {
        super();
        this.owner = owner;
    }

}
