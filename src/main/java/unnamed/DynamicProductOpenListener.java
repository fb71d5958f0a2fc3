/*
 * Opens ProductInfoActivity for a DynamicInfo entry, passing its product id as "num_iid".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;

// 查看商品详情
class DynamicProductOpenListener implements View.OnClickListener {
	final DynamicInfoAdapter adapter;
	final DynamicInfo adi;

	DynamicProductOpenListener(DynamicInfoAdapter adapter, DynamicInfo adi) {
		this.adapter = adapter;
		this.adi = adi;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ProductInfoActivity.class);
		intent.putExtra("num_iid", adi.getAppProductid());
		// Starts the activity through plain Context.startActivity, so unlike the other listeners
		// it does not need a TaoBaoActivity cast.
		adapter.context.startActivity(intent);
	}
}
