package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Picks a picture from the gallery; the result comes back to SaysomethingActivity with request code 0.
 */
class SaysomethingAlbumDialogListener implements DialogInterface.OnClickListener {
    final SaysomethingPhotoClickListener owner;

    SaysomethingAlbumDialogListener(SaysomethingPhotoClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        owner.activity.startActivityForResult(intent, 0);
    }
}
