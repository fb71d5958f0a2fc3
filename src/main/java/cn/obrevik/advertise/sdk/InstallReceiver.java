package cn.obrevik.advertise.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A newly installed package is reported through DownloadService's ACTION_UPLOAD_INSTALLED.
 * Declared in the manifest for android.intent.action.PACKAGE_ADDED with data scheme "package".
 */
public class InstallReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			DownloadService.sendCommand(context, DownloadService.ACTION_UPLOAD_INSTALLED, intent.getData().getSchemeSpecificPart());
		}
	}
}
