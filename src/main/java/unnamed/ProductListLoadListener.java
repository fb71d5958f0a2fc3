/*
 * Reacts to ProductListActivity's async product load. State 2 hands the result to the activity.
 * States 2 and 3 both end loading, stop the refresh view's refresh and load-more states, and
 * re-enable the sort tabs that SortButtonClickListener disables before reloading.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

public class ProductListLoadListener implements AsyncListener
{
    final ProductListActivity activity;

    public ProductListLoadListener(ProductListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStateChange(AsyncData data, int state, Object result)
    {
        // Any state other than 2 or 3 returns without touching the UI.
        switch (state)
        {
            default:
                return;

            case 2:
                ProductListActivity.handleProductsFor(this.activity, result);
                this.activity.endLoading();
                ProductListActivity.getRefreshView(this.activity).stopRefresh();
                ProductListActivity.getRefreshView(this.activity).stopLoadMore();
                ProductListActivity.enableTabsFor(this.activity);
                return;

            // Same cleanup as state 2, but the result is not passed to the activity.
            case 3:
                this.activity.endLoading();
                ProductListActivity.getRefreshView(this.activity).stopRefresh();
                ProductListActivity.getRefreshView(this.activity).stopLoadMore();
                ProductListActivity.enableTabsFor(this.activity);
                return;
        }
    }
}
