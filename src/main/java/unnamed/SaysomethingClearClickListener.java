/*
 * Clears the chosen photo. It nulls the stored image path, hides the photo container with
 * INVISIBLE so the container keeps its layout space, and resets the preview to default_img.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.view.View;

import com.cyvino.taobao.demo.m1.sns.SaysomethingActivity;

public class SaysomethingClearClickListener implements View.OnClickListener {

    final SaysomethingActivity activity;

    public SaysomethingClearClickListener(SaysomethingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SaysomethingActivity.setImagePath(activity, null);
        SaysomethingActivity.getPhotoContainer(activity).setVisibility(View.INVISIBLE);
        SaysomethingActivity.getPhotoView(activity).setImageResource(R.drawable.default_img);
    }
}
