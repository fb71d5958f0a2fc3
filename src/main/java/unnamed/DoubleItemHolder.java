/*
 * Holds two image views and two price text views, bound to the ProductGridAdapter4 passed at
 * construction.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DoubleItemHolder {
    final ProductGridAdapter4 host;
    ImageView leftImage;
    ImageView rightImage;
    TextView leftPrice;
    TextView rightPrice;

    DoubleItemHolder(ProductGridAdapter4 host) {
        this.host = host;
    }
}
