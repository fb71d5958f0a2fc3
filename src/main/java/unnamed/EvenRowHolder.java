/*
 * Holds three image and text view pairs for one row, along with the adapter it was constructed
 * with.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class EvenRowHolder {
    final ProductGridAdapter5 adapter;

    ImageView firstImage;

    TextView firstText;

    ImageView secondImage;

    TextView secondText;

    ImageView thirdImage;

    TextView thirdText;

    EvenRowHolder(ProductGridAdapter5 adapter) {
        this.adapter = adapter;
    }
}
