/*
 * Opens ProductInfoActivity for the product tapped in ProductListActivity's list. The product's
 * numeric id is passed under the num_iid extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.ProductListActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class ProductItemClickListener7 implements AdapterView.OnItemClickListener
{
    final ProductListActivity activity;

    public ProductItemClickListener7(ProductListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The adapter item must be an AppTaobaoProduct or the cast throws ClassCastException. A
        // null item is ignored and nothing opens.
        AppTaobaoProduct product = (AppTaobaoProduct)ProductListActivity.getListAdapter(this.activity).getItem(position);

        if (product != null)
        {
            Intent intent = new Intent(this.activity.context, ProductInfoActivity.class);
            intent.putExtra("num_iid", product.getAppNumIid());
            this.activity.startOtherActivity(intent);
        }
    }
}
