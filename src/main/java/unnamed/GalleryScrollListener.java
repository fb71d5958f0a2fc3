package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvino.taobao.demo.m1.ui.CustomGallery;

public class GalleryScrollListener extends GestureDetector.SimpleOnGestureListener
{
  final CustomGallery gallery;

  public GalleryScrollListener(CustomGallery paramCustomGallery)
  {
    this.gallery = paramCustomGallery;
  }

  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Claims a scroll only when the horizontal distance exceeds the vertical one. Equal distances
    // are not claimed.
    return Math.abs(paramFloat1) > Math.abs(paramFloat2);
  }
}
