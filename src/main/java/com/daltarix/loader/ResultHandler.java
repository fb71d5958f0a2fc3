package com.daltarix.loader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Runs deliveries on the thread whose Looper it bound to when created, which is the thread that
 * constructed the ImageLoader2.
 */
final class ResultHandler extends Handler
{
  final ImageLoader2 loader;

  ResultHandler(ImageLoader2 paramImageLoader)
  {
    this.loader = paramImageLoader;
  }

  @Override
  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    // Message 1 carries the URL under "extra_image_url" and the bitmap under "extra_bitmap". Other
    // codes are ignored.
    case 1:
    {
      Bundle localBundle = paramMessage.getData();
      String str = localBundle.getString("extra_image_url");
      Bitmap localBitmap = (Bitmap)localBundle.get("extra_bitmap");
      this.loader.dispatcher.deliver(str, localBitmap);
      break;
    }
    default:
      break;
    }
  }
}
