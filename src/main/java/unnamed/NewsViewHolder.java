/*
 * Caches the four text views of one news row so getView skips repeated findViewById lookups.
 */
package unnamed;

import android.widget.TextView;

class NewsViewHolder {
    final NewsListAdapter adapter;
    TextView titleView;
    TextView addtimeView;
    TextView monthView;
    TextView dayView;

    NewsViewHolder(NewsListAdapter adapter) {
        this.adapter = adapter;
    }
}
