/*
 * Opens the product list screen when the wide block of a single row is clicked, carrying the
 * adapter's navExtra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeProductListActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;

class NavProductListClickListener implements View.OnClickListener{
	final ProductGridAdapter7 adapter;

	NavProductListClickListener(ProductGridAdapter7 adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		 Intent navProductListIntent = new Intent(adapter.context, NavHomeProductListActivity.class);
         // navExtra is read at click time, not at construction, so the adapter's current value is
         // sent.
         navProductListIntent.putExtra(Constants.navHomeProductType, adapter.navExtra);
         ((TaoBaoActivity)adapter.context).startOtherActivity(navProductListIntent);
		
	}
	
}
