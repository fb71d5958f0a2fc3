/*
 * Holds the current sort tab id and direction for ProductListActivity; a new instance starts
 * ascending with tab id 1.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity;

public class SortState2
{
    final ProductListActivity activity;
    public boolean ascending;
    public int sortButtonId;

    public SortState2(ProductListActivity activity)
    {
        this.activity = activity;
        this.ascending = true;
        this.sortButtonId = 1;
    }
}
