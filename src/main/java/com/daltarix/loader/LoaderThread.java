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

  private LoaderThread(ImageLoader2 paramImageLoader)
  {
    this.loader = paramImageLoader;
  }

  /**
   * The byte argument is ignored and only gives a package-visible constructor.
   */
  LoaderThread(ImageLoader2 paramImageLoader, byte paramByte)
  {
    this(paramImageLoader);
  }

  @Override
  public final void run()
  {
    String str;
    while ((str = (String)this.loader.pendingUrls.poll()) != null)
    {
      try
      {
        HttpURLConnection localHttpURLConnection = (HttpURLConnection)new URL(str).openConnection();
        localHttpURLConnection.setConnectTimeout(10000);
        localHttpURLConnection.setReadTimeout(10000);
        InputStream localInputStream = null;
        try
        {
          localInputStream = localHttpURLConnection.getInputStream();
          this.loader.diskCache.writeStream(str, localInputStream);
        }
        finally
        {
          if (localInputStream != null)
            localInputStream.close();
          localHttpURLConnection.disconnect();
        }
        Object localObject = this.loader.diskCache.read(str);
        // A file that does not decode is dropped, so the next request downloads it again.
        if (!(localObject instanceof Bitmap))
        {
          if (localObject instanceof InputStream)
            ((InputStream)localObject).close();
          this.loader.diskCache.remove(str);
          continue;
        }
        Message localMessage = this.loader.handler.obtainMessage(1);
        Bundle localBundle = new Bundle();
        localBundle.putString("extra_image_url", str);
        localBundle.putParcelable("extra_bitmap", (Bitmap)localObject);
        localMessage.setData(localBundle);
        localMessage.sendToTarget();
      }
      catch (Exception localException)
      {
        Log.e("ImageLoader2", "load " + str + " failed: " + localException);
      }
    }
  }
}
