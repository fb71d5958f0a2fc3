/*
 * Holds the title and content views of one push message row, stored as its tag.
 */
package unnamed;

import android.widget.TextView;

class PushMessageViewHolder {
    public TextView titleView;
    public TextView contentView;
    final PushMessageAdapter adapter;

    PushMessageViewHolder(PushMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
