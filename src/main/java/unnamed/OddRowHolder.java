/*
 * Holds three image views but only two text views for one row, along with the adapter it was built
 * with.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class OddRowHolder {
    final ProductGridAdapter5 adapter;

    ImageView firstImage;

    TextView firstText;

    ImageView secondImage;

    TextView secondText;

    ImageView thirdImage;

    OddRowHolder(ProductGridAdapter5 adapter) {
        this.adapter = adapter;
    }
}
