/*
 * Holds the same six fields for odd rows; here imageFirst and priceFirst are the large right cell,
 * and the others are the left cells.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ProductGridOddHolder {
    ImageView imageSecond;
    ImageView imageThird;
    TextView priceSecond;
    TextView priceThird;
    TextView priceFirst;
    ImageView imageFirst;
    final ProductGridAdapter8 adapter;

    ProductGridOddHolder(ProductGridAdapter8 adapter) {
        this.adapter = adapter;
    }
}
