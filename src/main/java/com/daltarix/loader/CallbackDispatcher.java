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

  final void addCallback(String url, ImageCallback callback)
  {
    List<ImageCallback> list = this.callbacks.get(url);
    if (list == null)
    {
      list = new ArrayList<ImageCallback>();
      this.callbacks.put(url, list);
    }
    list.add(callback);
  }

  final void deliver(String url, Bitmap bitmap)
  {
    List<ImageCallback> list = this.callbacks.remove(url);
    if (list == null)
      return;
    for (ImageCallback callback : list)
      callback.onImageLoaded(url, bitmap);
  }
}
