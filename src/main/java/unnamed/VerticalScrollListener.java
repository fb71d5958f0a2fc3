package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cyvino.taobao.demo.m1.ui.CustomScrollView;

public class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener
{
  final CustomScrollView scrollView;

  public VerticalScrollListener(CustomScrollView paramCustomScrollView)
  {
    this.scrollView = paramCustomScrollView;
  }

  @Override
  public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
  {
    // Claims a scroll only when the vertical distance exceeds the horizontal one. Equal distances
    // are not claimed.
    return Math.abs(paramFloat2) > Math.abs(paramFloat1);
  }
}
