/*
 * Shows a dialog built on the activity context, with two buttons for choosing where the photo
 * comes from.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;

/**
 * 图片选择相机相册框
 * 
 * 
 */
public class SaysomethingPhotoClickListener implements View.OnClickListener {

    final SaysomethingActivity activity;

    public SaysomethingPhotoClickListener(SaysomethingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Both button listeners receive this listener and reach the activity through its field.
        // The negative button's listener calls launchCamera, and the neutral button uses
        // SaysomethingAlbumDialogListener.
        new AlertDialog.Builder(SaysomethingActivity.getActivityContext(activity))
                .setTitle("系统提示").setMessage("请选择")
                .setNeutralButton("相册", new SaysomethingAlbumDialogListener(this))
                .setNegativeButton("拍照", new SaysomethingPhotoDialogListener(this)).show();
    }
}
