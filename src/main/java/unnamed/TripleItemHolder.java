/*
 * Holds references to three image views and three price text views; the constructor sets only
 * host, so the view fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TripleItemHolder {
    final ProductGridAdapter4 host;
    ImageView leftImage;
    ImageView rightImage;
    ImageView middleImage;
    TextView leftPrice;
    TextView rightPrice;
    TextView middlePrice;

    TripleItemHolder(ProductGridAdapter4 host) {
        this.host = host;
    }
}
