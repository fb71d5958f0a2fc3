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
  public BitmapCache(Context context, String dir, Bitmap.CompressFormat format, int quality, int version)
  {
    super(dir, format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg", version);
    this.format = format;
    this.quality = quality;
  }

  @Override
  protected final Object decode(InputStream in)
  {
    return BitmapFactory.decodeStream(in);
  }

  @Override
  protected final void encode(Object key, Object value, OutputStream out)
  {
    ((Bitmap)value).compress(this.format, this.quality, out);
  }
}
