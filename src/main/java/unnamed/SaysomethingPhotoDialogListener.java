/*
 * Dialog button listener that ignores which dialog and button fired, and calls launchCamera on the
 * activity held by its owning photo click listener.
 */
package unnamed;

import android.content.DialogInterface;

class SaysomethingPhotoDialogListener implements DialogInterface.OnClickListener {
    final SaysomethingPhotoClickListener owner;

    SaysomethingPhotoDialogListener(SaysomethingPhotoClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        owner.activity.launchCamera();
    }
}
