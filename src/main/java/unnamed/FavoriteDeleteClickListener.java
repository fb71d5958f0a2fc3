/*
 * Asks for confirmation before removing a favourite: a click shows an AlertDialog whose confirm
 * button goes to ConfirmDeleteClickListener and cancel button to CancelDeleteClickListener, both
 * given this object to reach the adapter, product and row position.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;

class FavoriteDeleteClickListener implements View.OnClickListener{
	
	final FavoritesAdapter adapter;
	final ProductInfo product;
	final int position;
	
	FavoriteDeleteClickListener(FavoritesAdapter adapter, ProductInfo pi, int position){
		this.adapter = adapter;
		this.product = pi;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(adapter.mContext)
		.setTitle("")
        .setMessage("确定要删除?")
        .setPositiveButton("确定",
                new ConfirmDeleteClickListener(this))  
        .setNegativeButton("取消",
         new CancelDeleteClickListener(this)).show();
		
	}
	
	
	
}
