/*
 * Caches the row views of one comment item so CommentListAdapter can rebind a recycled row without
 * repeating findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CommentHolder {
    public TextView contentView;
    public TextView timeView;
    public TextView nicknameView;
    public ImageView avatarView;
    final CommentListAdapter owner;

    CommentHolder(final CommentListAdapter owner) {
        super();
        this.owner = owner;
    }

}
