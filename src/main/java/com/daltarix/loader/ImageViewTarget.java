/*
 * Sets a loaded bitmap on one ImageView only while the view's tag still equals that URL, so late
 * results for a reused view are dropped.
 */
package com.daltarix.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewTarget
  implements ImageCallback
{
  private final ImageView imageView;

  ImageViewTarget(ImageView imageView)
  {
    this.imageView = imageView;
  }

  @Override
  public final void onImageLoaded(String url, Bitmap bitmap)
  {
	if (!url.equals(this.imageView.getTag()))
        return;
	
    this.imageView.setImageBitmap(bitmap);
  }
}
