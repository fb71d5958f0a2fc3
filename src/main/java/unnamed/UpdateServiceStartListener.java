/*
 * Dialog button handler that starts UpdateService with the update URL.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.service.UpdateService;

public class UpdateServiceStartListener implements DialogInterface.OnClickListener {
    final TaoBaoActivity activity;
    final Activity context;
    final String updateUrl;

    public UpdateServiceStartListener(TaoBaoActivity activity, Activity context, String updateUrl) {
        this.activity = activity;
        this.context = context;
        this.updateUrl = updateUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The intent is built from the given context but started through the activity.
        Intent updateIntent = new Intent(context, UpdateService.class);
        // The service reads the URL from the Constants.appFilePath extra.
        updateIntent.putExtra(Constants.appFilePath, updateUrl);

        activity.startService(updateIntent);
    }
}
