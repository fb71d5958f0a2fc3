package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the title, image, price and volume views of one grid cell for reuse by
 * ProductGridAdapter9.
 */
class ProductGridHolder {
    public TextView titleView;
    public ImageView imageView;
    public TextView priceView;
    public TextView volumeView;
    final ProductGridAdapter9 owner;

    ProductGridHolder(final ProductGridAdapter9 owner) {
        super();
        this.owner = owner;
    }

}
