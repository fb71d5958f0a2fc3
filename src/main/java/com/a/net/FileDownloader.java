/*
 * Downloads a URL into a file with HttpURLConnection, copying 1 KB chunks and reporting the
 * running byte count to a ProgressListener. It returns true when the copy loop ends, whether at
 * end of stream or because the listener reports cancellation. It returns false when the size is
 * unknown, when the stream is null, or when any exception occurs. All streams and the connection
 * are closed in finally.
 */
package com.a.net;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public final class FileDownloader {

    public static boolean download(String url, File file, ProgressListener listener) {
        Log.i("DownloadSDK", "开始下载文件: " + url);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        InputStream fis = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            // Opening the output stream creates or empties the target file before connecting, so
            // this happens even when the method later returns false.
            out = new FileOutputStream(file);
            fis = new FileInputStream(file);

            connection.connect();
            int fileSize = connection.getContentLength();
            in = connection.getInputStream();
            // A response without a Content-Length header reports -1 here, so such downloads return
            // false before any byte is read.
            if (fileSize <= 0) {
                Log.e("DownloadSDK", "无法获知文件大小");
                return false;
            }
            
            if (in == null) {
                Log.e("DownloadSDK", "下载失败");
                return false;
            }
            
            byte[] buffer = new byte[1024];
            int len = 0;
            int count = 0;

            Log.i("info", "download start...");
            listener.onStart(fileSize);
            // Cancellation is checked before each read, so stopping the listener ends the loop
            // after the current chunk and the method still returns true.
            while (len != -1 && !listener.isCancelled()) {
                len = in.read(buffer);
                // A zero-length read just loops again; -1 ends the loop at the next condition
                // check.
                if (len <= 0) {
                    continue;
                }
                out.write(buffer, 0, len);
                count += len;
                
                // Example: 512 of 2048 bytes divides to 0.250000, then scales to 25.00.
                String text = "已下载："
                        + new BigDecimal((double) count)
                                .divide(new BigDecimal((double) fileSize), 6, BigDecimal.ROUND_HALF_UP)
                                .multiply(new BigDecimal(100.0)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                        + "%";
                listener.onProgress(count);
            }
            // stop is called after both a normal end and a cancellation.
            listener.stop();
            Log.i("DownloadSDK", "下载完成");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DownLoadSDK", "文件下载失败: " + e.getMessage());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
