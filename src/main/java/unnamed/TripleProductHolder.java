/*
 * Holds the images, price badges and title views of a three-product row. They are found once by id
 * when the adapter builds the row and reused on recycling.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class TripleProductHolder {


    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;
    TextView leftPrice;
    TextView middlePrice;
    TextView rightPrice;
    TextView leftTitle;
    TextView middleTitle;
    TextView rightTitle;
    final ProductGridAdapter6 adapter;

    TripleProductHolder(ProductGridAdapter6 adapter) {
        this.adapter = adapter;
    }
}
