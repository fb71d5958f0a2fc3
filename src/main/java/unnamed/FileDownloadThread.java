/*
 * Worker thread that downloads a URL into a file and reports through a handler. It sends 0 once
 * the file exists, 1 after every chunk, and 2 with the File when done. It sets the activity's
 * isdownload flag and writes the filelength and downloadfilelength fields that the progress
 * handler reads. Storage failures send 5 to the activity's own handler.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadThread extends Thread {
    final TaoBaoActivity activity;
    final String url;
    final Handler handler;

    public FileDownloadThread(TaoBaoActivity activity, String url, Handler handler) {
        super();
        this.activity = activity;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        try {
            FileOutputStream fos = null;
            InputStream is = null;
            // The flag is set before connecting, because the progress handler ignores every
            // message while it is false.
            activity.isdownload = true;
            URL imgUrl = new URL(url);
            URLConnection conn = imgUrl.openConnection();

            if (conn.getReadTimeout() == 5) {
                return;
            }
            is = conn.getInputStream();
            // URLConnection returns -1 here when the server sends no length; this value also
            // becomes the progress bar's maximum.
            activity.filelength = conn.getContentLength();
            String fileName = FileUtils.getFileName(url);

            File downloadFile;
            try {
                // The expected length is passed in, and a null result is taken to mean the file
                // could not be made.
                downloadFile = FileUtils.createFile(fileName, activity.getContext(), activity.filelength);
                if (downloadFile != null) {
                    handler.sendEmptyMessage(0);
                    // The file goes to the created File on mounted external storage, and otherwise
                    // to the app's private files under the same name.
                    if (Environment.getExternalStorageState()
                            .equals(Environment.MEDIA_MOUNTED)) {
                        fos = new FileOutputStream(downloadFile);
                    } else {
                        fos = activity.context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
                    }


                    // The buffer is 128 × 1024 = 131072 bytes per read.
                    int count = 128 * 1024;
                    byte[] buffer = new byte[count];
                    int length = -1;

                    while ((length = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, length);
                        // The running total is added to, not reset, here, and every chunk posts
                        // one progress message.
                        activity.downloadfilelength += length;
                        handler.sendEmptyMessage(1);
                    }
                    fos.flush();

                    if (fos != null) {
                        fos.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                    // Message 2 carries the finished File in obj for the install step.
                    Message filemsg = handler.obtainMessage(2, downloadFile);
                    handler.sendMessage(filemsg);
                } else {
                    // no file could be created: not enough space
                    activity.handler.sendEmptyMessage(5);
                }
            } catch (Exception e) {
                // Any failure from file creation to the last write is reported the same way as a
                // lack of space.
                activity.handler.sendEmptyMessage(5);
            } finally {
                // The finally block closes both streams again on every path; a second close of an
                // already closed stream does nothing.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
            }

        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
