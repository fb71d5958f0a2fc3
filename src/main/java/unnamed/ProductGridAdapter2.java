/*
 * Binds products to grid cells that show a price and an image. Images load through a shared loader
 * with options sized from the activity's small width. The image URL is the product's picture URL
 * with the activity's image suffix appended. When the no-image setting is on, any pending load for
 * the cell is cancelled and its image cleared. Item ids are the product number parsed as a long.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 适配商品列表
 */
public class ProductGridAdapter2 extends ArrayAdapter<AppTaobaoProduct> {

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private final NavHomeActivity2 activity;

    /** 创建对象 */
    public ProductGridAdapter2(NavHomeActivity2 activity, Context context) {
        super(context);
        this.activity = activity;
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
        // The third argument is the small width multiplied by itself: a width of 120 passes 14400.
        this.displayOptions = ImageLoaderHelper.createSizedOptions(R.drawable.default_product_image,
                -1, NavHomeActivity2.getSmallWidth(activity) * NavHomeActivity2.getSmallWidth(activity));
    }

    /** 以商品编号作为条目ID */
    @Override
    public long getItemId(int index) {
        // Returns -1 for a position with no product, a null product or a product without a number.
        if (list != null && index < list.size()) {
            AppTaobaoProduct product = list.get(index);
            if (product != null) {
                String num_iid = product.getAppNumIid();
                if (num_iid != null) {
                    // Long.parseLong throws NumberFormatException when the number is not a decimal
                    // long; ProductItemClickListener3 opens a product only for ids above 0.
                    return Long.parseLong(num_iid);
                }
            }
        }
        return -1;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        if (view == null) {
            // No holder is used, so the three views are looked up on every call, whether the row
            // is recycled or new.
            view = activity.getInflater().inflate(R.layout.product_grid_item, null, false);
        }
        // 获得视图
        ImageView imgView = (ImageView) view.findViewById(R.id.img_product);
        TextView priceView = (TextView) view.findViewById(R.id.text_price);
        FrameLayout favoritView = (FrameLayout) view.findViewById(R.id.layout_favorite_on);
        // 获得资源
        AppTaobaoProduct product = list.get(index);
        // A null price shows empty text instead of "￥null".
        priceView.setText(product.getAppPrice() == null ? "" : "￥" + product.getAppPrice());
        if (!AppSettings.noImg) {
            imageLoader.displayImage(product.getAppPicUrl() + NavHomeActivity2.getImageSuffix(activity), imgView, displayOptions);
        } else {
            // Cancelling keeps a load started for the item this recycled cell showed earlier from
            // landing on it later.
            imageLoader.cancelDisplayTask(imgView);
            imgView.setImageDrawable(null);
        }
        return view;
    }
}
