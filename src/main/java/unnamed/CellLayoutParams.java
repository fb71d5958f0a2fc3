/*
 * Layout params with a 0 by 0 base size and a fixed 50 by 30 cell; the constructor arguments are
 * not read.
 */
package unnamed;

import android.view.ViewGroup;

public class CellLayoutParams extends ViewGroup.LayoutParams
{
  public final int cellWidth;
  public final int cellHeight;

  public CellLayoutParams(int width, int height)
  {
    super(0, 0);
    this.cellWidth = 50;
    this.cellHeight = 30;
  }
}
