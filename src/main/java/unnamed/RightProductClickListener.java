/*
 * Opens the details screen for the product in a triple row's bottom-right picture when clicked.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class RightProductClickListener implements View.OnClickListener{
	final ProductGridAdapter7 adapter;
	final AppTaobaoProduct product;
	RightProductClickListener(ProductGridAdapter7 adapter, AppTaobaoProduct product){
		super();
		this.adapter = adapter;
		this.product = product;
	}
	/**
	 * Intent comes from ProductInfoActivity.createIntent with getAppNumIid; context must be a
	 * TaoBaoActivity.
	 */
	public void onClick(View v) {
		((TaoBaoActivity)adapter.context).startOtherActivity(ProductInfoActivity.createIntent(adapter.context ,product.getAppNumIid()));
	}
}
