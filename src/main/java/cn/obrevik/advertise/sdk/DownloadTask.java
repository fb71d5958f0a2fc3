/*
 * Runs DownloadService.uploadInstalledEvent for one package name off the main thread. Before that,
 * it loads the SDK settings from file if no medium id is set yet, and it stops the service once
 * the upload returns.
 */
package cn.obrevik.advertise.sdk;

import android.os.AsyncTask;
import android.text.TextUtils;

final class DownloadTask extends AsyncTask
{
  final DownloadService service;

  DownloadTask(DownloadService service)
  {
    this.service = service;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    // execute(packageName) on this raw AsyncTask hands over an Object[], not a String[]
    String packageName = (String) params[0];
    return Boolean.valueOf(DownloadService.uploadInstalledEvent(service,packageName));
    
  }

  @Override
  protected final void onPostExecute(Object result)
  {
	super.onPostExecute((Boolean) result);
    // The service stops after the upload, whatever its result.
    service.stopSelf();
  }

  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
    
    if (TextUtils.isEmpty(SDK.getMediumid())) {
    SDK.initFormFile(this.service.getApplicationContext());
    }
  }

}
