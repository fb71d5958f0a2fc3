/*
 * Ends a Favorites load. State 2 first forwards the unpacked response. Both state 2 and state 3
 * then end loading and tell the refresh view that refresh and load-more have both completed.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.favorites.Favorites;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class FavoritesDataListener implements AsyncListener {

	final Favorites favorites;

	public FavoritesDataListener(Favorites favorites) {
		super();
		this.favorites = favorites;
	}

	@Override
	public void onStateChange(AsyncData data, int state, Object unpacker) {
		switch (state) {
		case 2:
			Favorites.forwardResponse(favorites,unpacker);
			favorites.endLoading();
			// Both completion calls are made, whichever of the two operations started the load.
			Favorites.getRefreshView(favorites).onRefreshComplete();
			Favorites.getRefreshView(favorites).onLoadMoreComplete();
			break;
		case 3:
			favorites.endLoading();
			Favorites.getRefreshView(favorites).onRefreshComplete();
			Favorites.getRefreshView(favorites).onLoadMoreComplete();
			break;
		}
	}
}
