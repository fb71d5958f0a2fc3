/*
 * Click handler that opens ProductInfoDetailImgActivity with a one-item list holding the product
 * picture URL, in the extra productinfoimgs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;
import com.cyvino.taobao.demo.m1.share.MyShareActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ProductPicClickListener implements View.OnClickListener {
	final ShareDynamicAdapter adapter;
	final String productPicUrl;

	ProductPicClickListener(ShareDynamicAdapter dynamicinfoAdapter,
			String productPicUrl) {
		adapter = dynamicinfoAdapter;
		this.productPicUrl = productPicUrl;
	}

	public void onClick(View v) {
		// A null or empty URL makes the click do nothing.
		if (productPicUrl != null && !productPicUrl.equals("")) {
			Intent intent = new Intent(
					MyShareActivity.getClickHost(adapter.activity),
					ProductInfoDetailImgActivity.class);

			List<String> imgs = new ArrayList<String>();
			imgs.add(productPicUrl);
			// The cast selects the Serializable overload of putExtra; ArrayList implements
			// Serializable, so the cast holds.
			intent.putExtra("productinfoimgs", (Serializable) imgs);
			MyShareActivity.getPanelHost(adapter.activity).startOtherActivity(
					intent);
		}
	}
}
