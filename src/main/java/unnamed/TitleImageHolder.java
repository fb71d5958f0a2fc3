package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an image view and a title view for one row, with the ProductInfoAdapter it belongs to.
 */
class TitleImageHolder {
    final ProductInfoAdapter owner;
    public ImageView imageView;
    public TextView titleView;

    TitleImageHolder(final ProductInfoAdapter owner) {
        super();
        this.owner = owner;
    }
}
