/*
 * Receives a loaded bitmap together with the URL it was requested for.
 */
package com.daltarix.loader;

import android.graphics.Bitmap;

public abstract interface ImageCallback
{
  public abstract void onImageLoaded(String url, Bitmap bitmap);
}
