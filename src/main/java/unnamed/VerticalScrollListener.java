/*
 * A gesture callback that reports a scroll as handled only when its vertical distance is larger
 * than its horizontal one.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvino.taobao.demo.m1.ui.CustomScrollView;

public class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener
{
  final CustomScrollView scrollView;

  public VerticalScrollListener(CustomScrollView scrollView)
  {
    this.scrollView = scrollView;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
  {
    // Equal distances, such as 8 and 8, return false.
    return Math.abs(distanceY) > Math.abs(distanceX);
  }
}
