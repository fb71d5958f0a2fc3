package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;

/**
 * Caches the source icon, star bar, nickname and content views of one rating row, along with the
 * CommentRatingAdapter that created it.
 */
class CommentRatingHolder {
    public TextView contentView;
    public TextView nicknameView;
    public StarBar ratingBar;
    public ImageView sourceIcon;
    final CommentRatingAdapter owner;

    CommentRatingHolder(final CommentRatingAdapter owner) {
        super();
        this.owner = owner;
    }

}
