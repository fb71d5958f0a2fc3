/*
 * Cancels a favorite on a background thread. It builds the common params plus productid, signs
 * them with the app secret, posts the form to the cancel-collect URL, parses the reply with
 * JsonParser.cancelCollect, and sends the boolean to the Favorites handler as message 6.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Message;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.favorites.Favorites;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class CancelCollectThread extends Thread {
	
	final Favorites favorites;
	
	final String productId;
	

	public CancelCollectThread(Favorites f, String productId) {
		super();
		this.favorites = f;
		this.productId = productId;
	}

	@Override
	public void run() {
		super.run();
		Map<String, String> params = new HashMap<String, String>();
		ApiRequests.addCommonParams(params, Favorites.getActivity(favorites));
		params.put("productid", productId);
		String sign = SignUtil.sign(params, favorites.getContext().getString(R.string.app_secret));
		params.put("sign", sign);
		String url = ApiUrls.getCancelCollectUrl();
		InputStream is = HttpUtil.postForm(params,url);
		String result = API.convertStreamToString(is);
		boolean ret = JsonParser.cancelCollect(result);
		// The boolean travels as obj; FavoritesHandler case 6 turns it into a submitted or
		// not-submitted toast.
		Message msg = Favorites.getHandler(favorites).obtainMessage(6, ret);
		Favorites.getHandler(favorites).sendMessage(msg);
	}

}
