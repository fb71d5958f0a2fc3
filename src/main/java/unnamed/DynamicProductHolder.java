package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the product name, time, nickname, avatar and product image views for one row of
 * DynamicProductAdapter, plus the owning adapter.
 */
class DynamicProductHolder {
    public TextView productNameView;
    public TextView timeView;
    public TextView nicknameView;
    public ImageView avatarView;
    public ImageView productImageView;
    final DynamicProductAdapter owner;

    DynamicProductHolder(final DynamicProductAdapter owner) {
        super();
        this.owner = owner;
    }

}
