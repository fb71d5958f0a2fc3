/*
 * Opens the detail screen for a dynamic-info item's product, passing its product id as a String
 * extra named num_iid to ProductInfoActivity through owner.context cast to the hosting activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

import java.io.Serializable;

class ProductOpenClickListener implements View.OnClickListener{
		
	AppDynamicinfo info;
	final DynamicInfoAdapter2 owner;
		
	public ProductOpenClickListener(DynamicInfoAdapter2 adapter, AppDynamicinfo info){
		this.owner = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		if(info != null){
			// String.valueOf turns a null product id into the text "null". The next check rejects
			// that and an empty id, so such clicks do nothing.
			String productId = String.valueOf(info.getAppProductid());
			
			if(productId != null && !productId.equals("null") && !productId.equals("")){
				Intent i = new Intent(owner.context, ProductInfoActivity.class);  
				i.putExtra("num_iid", (Serializable) productId);
				((TaoBaoActivity)owner.context).startOtherActivity(i);
			}			
		}
	}
	
}
