/*
 * Shows images in ImageViews, taking them from a JPEG disk cache when present and otherwise
 * queuing the URL for a background loader thread. Each cache miss registers an ImageViewTarget
 * with the dispatcher under its URL. The ResultHandler hands results to that dispatcher. Cached
 * hits are drawn at once with rounded corners, and the view's tag records which URL it currently
 * expects.
 */
package com.daltarix.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public final class ImageLoader2 {
	
	private String cacheDir = "/adcache";
	private int quality = 10;
	private int maxSize = 100;
	
	/**
	 * Holds at most 50 pending URLs; put blocks the caller while the queue is full.
	 */
	BlockingQueue pendingUrls = new ArrayBlockingQueue(50);
	
	Handler handler = new ResultHandler(this);
	
	CallbackDispatcher dispatcher = new CallbackDispatcher();
	
	com.daltarix.disk.BitmapCache diskCache;
	
	private LoaderThread loaderThread = new LoaderThread(this, (byte) 0);
	
	public ImageLoader2() {
		this(null);
	}
	
	public ImageLoader2(Context context) {
		super();
		diskCache = new com.daltarix.disk.BitmapCache(context, cacheDir, Bitmap.CompressFormat.JPEG, quality, maxSize);
	}

	private Bitmap loadBitmap(String url, ImageCallback callback)
	  {
		Bitmap bitmap = null;
	    boolean bool = diskCache.contains(url);
		if (bool)
			try
			{
				bitmap = (Bitmap) diskCache.read(url);	    
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		if(bitmap == null)
	    {
	    	dispatcher.addCallback(url, callback);
	      // The callback is registered even when the URL is already queued; only the queue entry
	      // is skipped, so one URL is never queued twice.
	      if ((url != null) && (!pendingUrls.contains(url)))
	        try
	        {
	          pendingUrls.put(url);
	        }
	        catch (InterruptedException e)
	        {
	          e.printStackTrace();
	        }
	      // Starts the loader on the first miss and replaces it after it has ended; a thread that
	      // is running or waiting is left alone.
	      Thread.State state = this.loaderThread.getState();
	      if (Thread.State.NEW == state)
	      {
	    	  this.loaderThread.start();
	      }
	      else if (Thread.State.TERMINATED == state)
	      {
	        // a finished thread cannot be restarted, so a new one is started
	        this.loaderThread = new LoaderThread(this, (byte)0);
	        this.loaderThread.start();
	      }
	    }
	    return bitmap;
	  }
	
	public final void display(ImageView imageView, String url) {
		// The tag lets ImageViewTarget drop a result that arrives after the view has been reused
		// for another URL.
		imageView.setTag(url);
		Bitmap getbitmap = loadBitmap(url, new ImageViewTarget(imageView)); 
		
		// not cached yet: the callback sets the image once it is loaded
		if (getbitmap == null)
			return;
	    
	    Bitmap output = Bitmap.createBitmap(getbitmap.getWidth(),
	    		getbitmap.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(output);

	    final int color = 0xff424242;
	    final Paint paint = new Paint();
	    final Rect rect = new Rect(0, 0, getbitmap.getWidth(), getbitmap.getHeight());
	    final RectF rectF = new RectF(rect);
	    final float roundPx = 5;

	    paint.setAntiAlias(true);
	    canvas.drawARGB(0, 0, 0, 0);
	    paint.setColor(color);
	    // The opaque rounded rectangle of radius 5 acts as a mask: SRC_IN then keeps bitmap pixels
	    // only where it was drawn, so the corners stay transparent.
	    canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

	    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	    canvas.drawBitmap(getbitmap, rect, rect, paint);

		imageView.setImageBitmap(output);
	}
}
