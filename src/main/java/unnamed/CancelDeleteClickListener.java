/*
 * Handles the cancel button of the favourite-delete confirmation by only dismissing the dialog,
 * leaving the list and item untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener{
	
	final FavoriteDeleteClickListener parent;
	
	CancelDeleteClickListener(FavoriteDeleteClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {		
		dialog.dismiss();
	}
	
	
}
