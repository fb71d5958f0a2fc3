/*
 * Opens the product page for a tapped product view in the activity's second section. It matches
 * the tapped view against the section's children and reads the product from the activity's view
 * history list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

/**
 * 打开商品点击监听器
 *
 */
public class ProductClickListener2 implements android.view.View.OnClickListener {

    final NavHomeActivity2 activity;

    public ProductClickListener2(NavHomeActivity2 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        // Product views sit at even child indexes, so product i is child 2i: the second product
        // (i=1) is child 2.
        for (int i=0; i<NavHomeActivity2.getSecondSection(activity).getAdapter().getCount(); i++) {
            View view = NavHomeActivity2.getSecondSection(activity).getChildAt(i*2);
            if (v.equals(view)) {
                AppTaobaoProduct info = (AppTaobaoProduct) NavHomeActivity2.getViewHistory(activity).get(i);
                Intent intent = new Intent(activity.context, ProductInfoActivity.class);
                // The product number and the wap url go to the product page as extras.
                intent.putExtra("num_iid", info.getAppNumIid());
                intent.putExtra("appWapurl", info.getAppWapurl());
                activity.startOtherActivity(intent);
                // Stops scanning after the first match.
                break;
            }
        }
    }
}
