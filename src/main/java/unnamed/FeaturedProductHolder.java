/*
 * Holds the views of a featured-product row. The adapter finds them once by id when it builds the
 * row and reuses them whenever the row is recycled.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class FeaturedProductHolder {


    ImageView featuredImage;
    ImageView secondaryImage;
    TextView priceText;
    private TextView hiddenLabel;
    TextView titleText;
    FrameLayout clickArea;
    final ProductGridAdapter6 adapter;

    FeaturedProductHolder(ProductGridAdapter6 adapter) {
        this.adapter = adapter;
    }
}
