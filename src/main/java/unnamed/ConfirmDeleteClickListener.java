/*
 * Handles the confirm button of the favourite-delete dialog: it posts message 5, carrying the
 * product's num iid, to the adapter's handler, and then removes the row.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Message;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener{
	
	final FavoriteDeleteClickListener parent;
	
	ConfirmDeleteClickListener(FavoriteDeleteClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = parent.adapter.handler.obtainMessage(5);
		msg.obj = parent.product.getAppNumIid() ;
		parent.adapter.handler.sendMessage(msg);
		// The position is the one captured when the row was bound, not looked up again.
		parent.adapter.removeItem(parent.position);
	}
	
	
}
