/*
 * Downloads a file from a URL on a background thread into external storage. It reports the file's
 * size and per-chunk progress to SplashActivity and asks the activity to install once both streams
 * are closed. The saved file's name lives in the shared static Constants.apkFileName, which run()
 * sets before sending the request. On a protocol or I/O failure the thread sends message 3 to the
 * activity's handler and does not install.
 */
package unnamed;

import android.os.Environment;

import com.cyvino.taobao.demo.m1.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownloadThread extends Thread
{
    final SplashActivity activity;
    final String url;

    public ApkDownloadThread(SplashActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run()
    {
        super.run();
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet(this.url);

        // The local file is named after the last segment of the download URL
        if (this.url != null && !this.url.equals(""))
        {
            if (this.url.indexOf('/') != -1)
            {
                Constants.apkFileName = this.url.substring(this.url.lastIndexOf('/') + 1);
            }
            else
            {
                Constants.apkFileName = this.url.substring(this.url.lastIndexOf('\\') + 1);
            }
        }

        try
        {
            HttpEntity entity = client.execute(request).getEntity();
            entity.getContentLength();
            // The total size is reported before any bytes arrive so later addElapsed calls have
            // something to be measured against. HttpEntity gives a negative length when the server
            // sends none, and the cast narrows the long to an int.
            SplashActivity.setCount(this.activity, (int)entity.getContentLength());
            InputStream content = entity.getContent();

            if (content != null)
            {
                try
                {
                    File file = new File(Environment.getExternalStorageDirectory(), Constants.apkFileName);
                    FileOutputStream output = new FileOutputStream(file);
                    try
                    {
                        // Copies in chunks of at most 1024 bytes until read returns -1, reporting
                        // each chunk's actual byte count rather than the buffer size.
                        byte[] buffer = new byte[1024];

                        while (true)
                        {
                            int read = content.read(buffer);

                            if (read == -1)
                            {
                                break;
                            }

                            output.write(buffer, 0, read);
                            SplashActivity.addElapsed(this.activity, read);
                        }
                    }
                    finally
                    {
                        // The nested finally blocks close the file before the network stream, even
                        // when a read or write throws.
                        output.close();
                    }
                }
                finally
                {
                    content.close();
                }

                // Reached only when the response had content and both streams closed without an
                // exception.
                SplashActivity.triggerInstall(this.activity);
            }
        }
        catch (ClientProtocolException e)
        {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(3);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            this.activity.handler.sendEmptyMessage(3);
        }
    }
}
