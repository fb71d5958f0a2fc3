package com.daltarix.loader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes the queued URLs one by one: downloads each into the disk cache, decodes it and sends
 * message 1 with "extra_image_url" and "extra_bitmap" to the loader's handler. It ends when the
 * queue is empty; ImageLoader2 starts a new one on the next miss.
 */
final class LoaderThread extends Thread
{
  private final ImageLoader2 loader;

  private LoaderThread(ImageLoader2 loader)
  {
    this.loader = loader;
  }

  /**
   * The byte argument is ignored and only gives a package-visible constructor.
   */
  LoaderThread(ImageLoader2 loader, byte ignored)
  {
    this(loader);
  }

  @Override
  public final void run()
  {
    String str;
    while ((str = (String)this.loader.pendingUrls.poll()) != null)
    {
      try
      {
        HttpURLConnection connection = (HttpURLConnection)new URL(str).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        InputStream in = null;
        try
        {
          in = connection.getInputStream();
          this.loader.diskCache.writeStream(str, in);
        }
        finally
        {
          if (in != null)
            in.close();
          connection.disconnect();
        }
        Object decoded = this.loader.diskCache.read(str);
        // A file that does not decode is dropped, so the next request downloads it again.
        if (!(decoded instanceof Bitmap))
        {
          if (decoded instanceof InputStream)
            ((InputStream)decoded).close();
          this.loader.diskCache.remove(str);
          continue;
        }
        Message message = this.loader.handler.obtainMessage(1);
        Bundle data = new Bundle();
        data.putString("extra_image_url", str);
        data.putParcelable("extra_bitmap", (Bitmap)decoded);
        message.setData(data);
        message.sendToTarget();
      }
      catch (Exception e)
      {
        Log.e("ImageLoader2", "load " + str + " failed: " + e);
      }
    }
  }
}
