/*
 * Turns loader result messages into dispatcher deliveries on the thread this handler is bound to.
 */
package com.daltarix.loader;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{
  final ImageLoader2 loader;

  ResultHandler(ImageLoader2 loader)
  {
    this.loader = loader;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    // Only code 1 carries a result, read from the bundle keys extra_image_url and extra_bitmap;
    // other codes are ignored.
    case 1:
    {
      Bundle data = msg.getData();
      String str = data.getString("extra_image_url");
      Bitmap bitmap = (Bitmap)data.get("extra_bitmap");
      this.loader.dispatcher.deliver(str, bitmap);
      break;
    }
    default:
      break;
    }
  }
}
