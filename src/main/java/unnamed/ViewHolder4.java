/*
 * Holds the four text views of one advertise row, so AdvertiseAdapter6 can rebind recycled rows
 * without looking the views up again.
 */
package unnamed;

import android.widget.TextView;

class ViewHolder4 {
    final AdvertiseAdapter6 adapter;

    ViewHolder4(AdvertiseAdapter6 adapter) {
        this.adapter = adapter;
    }
    TextView dateView;

    TextView  titleView;

    TextView monthView;
    TextView dayView;

}
