/*
 * Opens ProductInfoDetailImgActivity for a single image. The URL captured at construction is put
 * alone into a list and passed as the productinfoimgs extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品大图跳转
 * 
 * 
 */
public class ProductImageClickListener3 implements View.OnClickListener {

    final CircleDetailActivity activity;
    final String imageUrl;

    public ProductImageClickListener3(CircleDetailActivity activity, String imageUrl) {
        super();
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {

        final CircleDetailActivity $ = activity;
        Intent intent = new Intent(CircleDetailActivity.getImageContext($), ProductInfoDetailImgActivity.class);
        // ArrayList is Serializable, so the cast lets putExtra send this one-item list as a
        // Serializable extra. The image context both builds the intent and starts the activity.
        List<Object> productinfoimgs = new ArrayList<Object>();
        productinfoimgs.add(imageUrl);
        intent.putExtra("productinfoimgs", (Serializable) productinfoimgs);
        CircleDetailActivity.getImageContext($).startOtherActivity(intent);
    }
}
