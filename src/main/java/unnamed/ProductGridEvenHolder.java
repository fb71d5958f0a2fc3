/*
 * Caches the six cell views of an even row; it is stored as the row's tag so getView can rebind
 * without repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ProductGridEvenHolder {

    ImageView imageSecond;
    ImageView imageThird;
    TextView priceSecond;
    TextView priceThird;
    TextView priceFirst;
    ImageView imageFirst;
    final ProductGridAdapter8 adapter;

    ProductGridEvenHolder(ProductGridAdapter8 adapter) {
        this.adapter = adapter;
    }
}
