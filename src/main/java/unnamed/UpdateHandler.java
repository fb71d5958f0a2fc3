/*
 * Handles download results for UpdateService: what 0 builds an install intent for the downloaded
 * APK, attaches it to the service's notification and posts it; what 1 posts a download error
 * notification. Both reuse notification id 0 and stop the service.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.service.UpdateService;

public class UpdateHandler extends Handler {
	final UpdateService service;

    public UpdateHandler(UpdateService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
            	Uri uri = Uri.fromFile(UpdateService.getApkFile(service));
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// The package-archive MIME type lets the system open the file with its package
				// installer.
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				UpdateService.getNotification(service).flags = Notification.FLAG_AUTO_CANCEL;
				// The pending intent is stored in the service before setLatestEventInfo reads it
				// back.
				UpdateService.setPendingIntent(service, PendingIntent.getActivity(service, 0, intent, 0));
				UpdateService.getNotification(service).defaults = Notification.DEFAULT_SOUND;
				UpdateService.getNotification(service).setLatestEventInfo(service, service.getString(R.string.app_name),
						service.getString(R.string.download_completed), UpdateService.getPendingIntent(service));
				UpdateService.getNotificationManager(service).notify(0, UpdateService.getNotification(service));			
				service.stopSelf();
				break;
            case 1:
            	UpdateService.getNotification(service).flags = Notification.FLAG_AUTO_CANCEL;
            	// The error notification uses whatever pending intent the service already holds.
            	UpdateService.getNotification(service).setLatestEventInfo(service, service.getString(R.string.app_name),
						service.getString(R.string.download_error), UpdateService.getPendingIntent(service));
            	UpdateService.getNotificationManager(service).notify(0, UpdateService.getNotification(service));
            	service.stopSelf();
            // Case 1 falls through to here, so stopSelf runs again; any other what value only
            // stops the service.
            default:
                service.stopSelf();
                break;
        }
    }
}
