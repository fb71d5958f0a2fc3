/*
 * Opens the product page for a tapped favorite, using the row id as the item id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.favorites.Favorites;

public class FavoritesItemClickListener implements AdapterView.OnItemClickListener {

	final Favorites favorites;

	public FavoritesItemClickListener(Favorites favorites) {
		super();
		this.favorites = favorites;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Ids of 0 or below start nothing. For example, id 123 opens item "123".
		if (id > 0) {
			String itemid = String.valueOf(id);
			Intent intent = ProductInfoActivity.createIntent(favorites, itemid);
			favorites.startOtherActivity(intent);

		}
	}
}
