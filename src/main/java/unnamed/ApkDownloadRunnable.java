/*
 * Downloads the service's APK in the background and reports the result to the service's handler:
 * what 0 after a download of more than zero bytes, what 1 after any exception.
 */
package unnamed;

import android.os.Message;

import com.cyvino.taobao.demo.m1.service.UpdateService;

public class ApkDownloadRunnable implements Runnable {
	final UpdateService service;
    Message message;

    public ApkDownloadRunnable(UpdateService service) {
        this.service = service;
        // Obtained at construction from the service's handler, so that handler is the target when
        // run sends it.
        this.message = UpdateService.getHandler(service).obtainMessage();
    }

    @Override
    public void run() {
    	message.what = 0;
        try {
            // The directory chain is created before the file because createNewFile fails when the
            // parent directory is missing.
            if (!UpdateService.getDownloadDir(service).exists()) {
            	UpdateService.getDownloadDir(service).mkdirs();
            }
            if (!UpdateService.getApkFile(service).exists()) {
            	UpdateService.getApkFile(service).createNewFile();
            }
            long downloadSize = service.downloadFile(UpdateService.getDownloadUrl(service), UpdateService.getApkFile(service));
            // A zero or negative size sends nothing, so the handler gets no message in that case.
            if (downloadSize > 0) {
            	// 下载成功.
            	UpdateService.getHandler(service).sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // what is switched to 1 so the handler takes its error branch.
            message.what = 1;
            UpdateService.getHandler(service).sendMessage(message);
        }
    }
}
