/*
 * Opens ProductInfoActivity for the product behind the current circle detail, passing its product
 * id under the num_iid extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;

import java.io.Serializable;

/**
 * 商品信息跳转
 * 
 * 
 */
public class ProductInfoClickListener2 implements View.OnClickListener {

    final CircleDetailActivity activity;

    public ProductInfoClickListener2(CircleDetailActivity otherActivity) {
        super();
        this.activity = otherActivity;
    }

    @Override
    public void onClick(View v) {
        // String.valueOf makes the extra a String whatever type getAppProductid returns. The
        // Serializable cast below only selects the putExtra overload.
        String productid = String.valueOf(CircleDetailActivity.getAppInfo(activity).getAppProductid());
        final CircleDetailActivity $ = activity;
        Intent intent = new Intent(CircleDetailActivity.getDetailContext($), ProductInfoActivity.class);
        intent.putExtra("num_iid", (Serializable) productid);
        CircleDetailActivity.getDetailContext($).startOtherActivity(intent);
    }

}
