/*
 * A gesture callback that reports a scroll as handled only when its horizontal distance is larger
 * than its vertical one.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvino.taobao.demo.m1.ui.CustomGallery;

public class GalleryScrollListener extends GestureDetector.SimpleOnGestureListener
{
  final CustomGallery gallery;

  public GalleryScrollListener(CustomGallery gallery)
  {
    this.gallery = gallery;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // Equal distances, such as 5 and 5, return false.
    return Math.abs(distanceX) > Math.abs(distanceY);
  }
}
