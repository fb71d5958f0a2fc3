package com.daltarix.loader;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the callbacks waiting for each URL. deliver hands the bitmap to every callback of that
 * URL once and forgets them. Both run on the loader's handler thread.
 */
final class CallbackDispatcher
{
  private final HashMap<String, List<ImageCallback>> callbacks = new HashMap<String, List<ImageCallback>>();

  final void addCallback(String paramString, ImageCallback paramImageCallback)
  {
    List<ImageCallback> localList = this.callbacks.get(paramString);
    if (localList == null)
    {
      localList = new ArrayList<ImageCallback>();
      this.callbacks.put(paramString, localList);
    }
    localList.add(paramImageCallback);
  }

  final void deliver(String paramString, Bitmap paramBitmap)
  {
    List<ImageCallback> localList = this.callbacks.remove(paramString);
    if (localList == null)
      return;
    for (ImageCallback localImageCallback : localList)
      localImageCallback.onImageLoaded(paramString, paramBitmap);
  }
}
