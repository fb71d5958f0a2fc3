/*
 * Serves the SDK's built-in images by BitmapType from a process-wide cache. getBitmap creates the
 * singleton on first use and returns the bitmap held by a SoftReference if the garbage collector
 * has not cleared it. Otherwise it decodes the PNG for that type from the class-path folder
 * SDK.RESOURCEROOTPATH and caches the result. A table built once maps each enum ordinal to a case
 * number for the switch.
 */
package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapCache
{

  /**
   * Maps BitmapType ordinals to the switch cases 1 to 10; an ordinal left at 0 falls through to
   * the default case.
   */
  private static int[] typeIndexes;
  /**
   * Keys are BitmapType and values are SoftReference to Bitmap, so entries can be freed under
   * memory pressure and decoded again later.
   */
  private HashMap cache;
  private static BitmapCache instance;

  private BitmapCache()
  {
    this.cache = new HashMap();
  }

  public static Bitmap getBitmap(Context ctx, BitmapType type)
  {
    if (instance == null) {
      instance = new BitmapCache();
    }
    BitmapCache instance1 = instance;
    Bitmap bitmap = null;
    // A missing entry and a cleared reference both fall through to decoding.
    SoftReference reference = (SoftReference)instance1.cache.get(type);
    if (reference != null)
    {
      bitmap = (Bitmap)reference.get();
      if (bitmap != null)
      {
        Log.v("sImageCache", "Got the Bitmap from cache. " + type);
        return bitmap;
      }
    }
    Log.v("sImageCache", "Try to get Bitmap from src: " + type);

    // For example, getTitleBarBitmap has ordinal 1, maps to case 2 and loads titlebar.png.
    switch (buildTypeIndexes()[type.ordinal()]) {
    case 1:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/default_icon.png"));
      break;
    case 2:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/titlebar.png"));
      break;
    case 3:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/detail_head_bg.png"));
      break;
    case 5:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/back_default.png"));
      break;
    case 6:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/back_pressed.png"));
      break;
    case 7:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/btn_default.png"));
      break;
    case 8:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/btn_pressed.png"));
      break;
    case 9:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/item_bg_default.png"));
      break;
    case 10:
      bitmap = decodeAndClose(ctx.getClass().getResourceAsStream(SDK.RESOURCEROOTPATH + "/item_bg_pressed.png"));
      break;
    // getGalleryBGDrawable maps to 4, which has no resource here, so it logs and returns null.
    case 4:
    default:
      Log.e("sImageCache", "key is not exists: " + type);
      break;
    }

    // Only successful decodes are cached, so a null result is tried again on the next call.
    if (bitmap != null)
    {
      reference = new SoftReference(bitmap);
      instance.cache.put(type, reference);
    }
    else
    {
      Log.e("sImageCache", "Cann't get bitmap from src : " + type + ", return default value.");
    }

    return bitmap;
  }

  /**
   * Returns null for a missing resource; the stream is closed even if decoding throws, and a
   * failure to close is ignored.
   */
  private static Bitmap decodeAndClose(InputStream in)
  {
    if (in == null) {
      return null;
    }
    try {
      return BitmapFactory.decodeStream(in);
    } finally {
      try {
        in.close();
      } catch (IOException e) {
      }
    }
  }

  /**
   * Builds the ordinal table once and keeps it in typeIndexes. Each entry is guarded against
   * NoSuchFieldError, so a constant missing from the running enum only leaves its slot at 0.
   */
  private static int[] buildTypeIndexes() 

  {
    int[] indexes=typeIndexes;
    
    if (indexes != null) {
        int[] cached = indexes;
        return cached;
     }
    indexes = new int[BitmapType.values().length];

	  try {
		indexes[BitmapType.getDefaultIconBitmap.ordinal()] = 1;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getTitleBarBitmap.ordinal()] = 2;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getDetailHeadBGBitmap.ordinal()] = 3;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getGalleryBGDrawable.ordinal()] = 4;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getBackDefaultBitmap.ordinal()] = 5;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getBackPressedBitmap.ordinal()] = 6;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getBtnDefaultBitmap.ordinal()] = 7;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getBtnPressedBitmap.ordinal()] = 8;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getItemBGDefaultBitmap.ordinal()] = 9;
	} catch (NoSuchFieldError e1) {
	}

	  try {
		indexes[BitmapType.getItemBGPressedBitmap.ordinal()] = 10;
	} catch (NoSuchFieldError e1) {
	}

	  typeIndexes=indexes;

	 return typeIndexes;
  }
}
