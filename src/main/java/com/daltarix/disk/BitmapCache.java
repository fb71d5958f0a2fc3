package com.daltarix.disk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A DiskCache of Bitmaps: files are decoded with BitmapFactory, and a Bitmap written with
 * writeObject is compressed in the given format and quality. Files end in ".jpg" or ".png" by
 * format.
 */
public final class BitmapCache extends DiskCache
{
  private final Bitmap.CompressFormat format;
  private final int quality;

  /**
   * The last argument is handed to DiskCache as its version number.
   */
  public BitmapCache(Context paramContext, String paramString, Bitmap.CompressFormat paramCompressFormat, int paramInt1, int paramInt2)
  {
    super(paramString, paramCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg", paramInt2);
    this.format = paramCompressFormat;
    this.quality = paramInt1;
  }

  @Override
  protected final Object decode(InputStream paramInputStream)
  {
    return BitmapFactory.decodeStream(paramInputStream);
  }

  @Override
  protected final void encode(Object paramObject1, Object paramObject2, OutputStream paramOutputStream)
  {
    ((Bitmap)paramObject2).compress(this.format, this.quality, paramOutputStream);
  }
}
