/*
 * Caches the views of one favorite_item row; FavoritesAdapter.getView builds it once per inflated
 * row and keeps it as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
	public ImageView picView;
	public TextView titleView;
	public TextView volumeView;
	public TextView priceView;
	public TextView timeView;
	public ImageView deleteButton;
	
	final FavoritesAdapter owner;
	
	FavoriteViewHolder(FavoritesAdapter owner){
		this.owner = owner;
	}
		
}
