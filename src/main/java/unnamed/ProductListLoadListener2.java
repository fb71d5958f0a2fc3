/*
 * Reacts to ProductListActivity2's async product load. State 2 passes the result to the activity.
 * States 2 and 3 both end loading through the activity's context field and stop the refresh view's
 * refresh and load-more states. No tabs are re-enabled here.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity2;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ProductListLoadListener2 implements AsyncListener
{
    final ProductListActivity2 activity;

    public ProductListLoadListener2(ProductListActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData data, int state, Object result)
    {
        // Any state other than 2 or 3 is ignored.
        switch (state)
        {
            default:
                return;

            case 2:
                ProductListActivity2.handleProductsFor(this.activity, result);
                this.activity.context.endLoading();
                ProductListActivity2.getRefreshView(this.activity).stopRefresh();
                ProductListActivity2.getRefreshView(this.activity).stopLoadMore();
                return;

            case 3:
                this.activity.context.endLoading();
                ProductListActivity2.getRefreshView(this.activity).stopRefresh();
                ProductListActivity2.getRefreshView(this.activity).stopLoadMore();
                return;
        }
    }
}
