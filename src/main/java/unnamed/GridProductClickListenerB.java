/*
 * Opens the detail screen for the product in a pair row's right cell, building the intent with
 * ProductInfoActivity.createIntent from its num iid and starting it through owner.context cast to
 * the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

class GridProductClickListenerB implements View.OnClickListener{
	
	final ProductGridAdapter4 owner;
	final AppTaobaoProduct product;
	
	GridProductClickListenerB(ProductGridAdapter4 owner, AppTaobaoProduct product){
		this.owner = owner;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent i = ProductInfoActivity.createIntent(owner.context, product.getAppNumIid());			
		((TaoBaoActivity)owner.context).startOtherActivity(i);
	}
	
	

}
