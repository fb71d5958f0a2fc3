/*
 * Timer task that moves the product page's selected banner index on by one and asks the activity's
 * handler to redraw with message 999.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

import java.util.TimerTask;

public class BannerTimerTask4 extends TimerTask
{
    final ProductInfoActivity activity;

    BannerTimerTask4(ProductInfoActivity activity)
    {
        this.activity = activity;
    }

    // Advances to the next banner, wrapping around after the last one
    @Override
    public void run()
    {
        // With dotCount 3 the index runs 0, 1, 2, then back to 0.
        if (this.activity.selectedIndex >= this.activity.dotCount - 1)
        {
            this.activity.selectedIndex = 0;
        }
        else
        {
            ++this.activity.selectedIndex;
        }

        ProductInfoActivity.getHandler(this.activity).sendEmptyMessage(999);
    }
}
