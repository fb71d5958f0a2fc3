package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.user.ProductViewHistory;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * Opens the product page of a tapped row of the viewing history.
 */
public class ProductHistoryMarker implements AdapterView.OnItemClickListener {

	final ProductViewHistory history;

	public ProductHistoryMarker(ProductViewHistory history) {
		this.history = history;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppTaobaoProduct product = (AppTaobaoProduct) ProductViewHistory.getAdapter(history).getItem(position);
		if (product != null) {
			Intent intent = new Intent(history, ProductInfoActivity.class);
			intent.putExtra("num_iid", product.getAppNumIid());
			history.startOtherActivity(intent);
		}
	}
}
