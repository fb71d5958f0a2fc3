/*
 * Caches the avatar, nickname, time and content views of one post row so DynamicListAdapter skips
 * repeated lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class DynamicHolder {
    public TextView contentView;
    public TextView timeView;
    public TextView nicknameView;
    public ImageView avatarView;
    final DynamicListAdapter owner;

    DynamicHolder(final DynamicListAdapter owner) {
        super();
        this.owner = owner;
    }
}
