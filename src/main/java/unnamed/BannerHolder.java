/*
 * Holds a banner row's more-products button so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.FrameLayout;

class BannerHolder {

    FrameLayout moreProductButton;
    final ProductGridAdapter6 adapter;

    BannerHolder(ProductGridAdapter6 adapter) {
        this.adapter = adapter;
    }
}
