/*
 * Handles clicks on ProductListActivity's sort tabs by updating the shared SortState2 to toggle or
 * start a sort. It then picks a + or - prefix and an arrow drawable and stores the prefixed sort
 * field for the clicked tab. Finally it resets the other tabs' drawables and selection, clears the
 * list adapter and reloads from page 1. The tabs stay disabled from the start of the click until
 * ProductListLoadListener re-enables them at load state 2 or 3.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.view.View;
import android.widget.Button;

import com.cyvino.taobao.demo.m1.ProductListActivity;

public class SortButtonClickListener implements View.OnClickListener
{
    final ProductListActivity activity;

    public SortButtonClickListener(ProductListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Button button = (Button)view;
        ProductListActivity.disableTabsFor(this.activity);
        ProductListActivity.setPageNo(this.activity, 1);

        // Clicking the current sort button flips the order, another button starts a new sort
        if (ProductListActivity.getSortState(this.activity).sortButtonId == button.getId())
        {
            ProductListActivity.getSortState(this.activity).ascending = ProductListActivity.getSortState(this.activity).ascending ^ true;
        }
        else
        {
            ProductListActivity.getSortState(this.activity).sortButtonId = button.getId();
            ProductListActivity.getSortState(this.activity).ascending = true;
        }

        String sortPrefix;

        // This test is true when ascending is false. A click on a new button sets ascending true,
        // giving prefix - and the checked drawable. Clicking that button again flips ascending to
        // false, giving prefix + and the selected drawable.
        if (ProductListActivity.getSortState(this.activity).ascending ^ true)
        {
            sortPrefix = "+";
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProductListActivity.getSelectedDrawable(this.activity), 0);
        }
        else
        {
            sortPrefix = "-";
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, ProductListActivity.getCheckedDrawable(this.activity), 0);
        }

        // A button id that matches no case leaves the sort field and the other tabs unchanged, but
        // the list is still cleared and reloaded.
        switch (ProductListActivity.getSortState(this.activity).sortButtonId)
        {
            default:
                break;

            case R.id.category_all:
                ProductListActivity.setSortField(this.activity, sortPrefix + "appVolume");
                ProductListActivity.getTabSalesButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabPriceButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabSalesButton(this.activity).setSelected(false);
                ProductListActivity.getTabPriceButton(this.activity).setSelected(false);
                ProductListActivity.getTabAllButton(this.activity).setSelected(true);
                break;

            case R.id.tab3:
                ProductListActivity.setSortField(this.activity, sortPrefix + "appPrice");
                ProductListActivity.getTabAllButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabPriceButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabSalesButton(this.activity).setSelected(true);
                ProductListActivity.getTabPriceButton(this.activity).setSelected(false);
                ProductListActivity.getTabAllButton(this.activity).setSelected(false);
                break;

            case R.id.tab2:
                ProductListActivity.setSortField(this.activity, sortPrefix + "appAddtime");
                ProductListActivity.getTabSalesButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabAllButton(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                ProductListActivity.getTabSalesButton(this.activity).setSelected(false);
                ProductListActivity.getTabPriceButton(this.activity).setSelected(true);
                ProductListActivity.getTabAllButton(this.activity).setSelected(false);
                break;
        }

        ProductListActivity.setPageNo(this.activity, 1);
        // The adapter is cleared so the reload, which starts again from page 1, does not reuse the
        // previous adapter.
        ProductListActivity.setListAdapter(this.activity, null);
        ProductListActivity.reloadProducts(this.activity);
    }
}
