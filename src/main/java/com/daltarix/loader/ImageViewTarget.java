package com.daltarix.loader;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ImageViewTarget
  implements ImageCallback
{
  private final ImageView imageView;

  ImageViewTarget(ImageView paramImageView)
  {
    this.imageView = paramImageView;
  }

  @Override
  public final void onImageLoaded(String paramString, Bitmap paramBitmap)
  {
	// Drops the bitmap if the view has since been tagged with another URL, as with a reused list
	// row.
	if (!paramString.equals(this.imageView.getTag()))
        return;
	
    this.imageView.setImageBitmap(paramBitmap);
  }
}
