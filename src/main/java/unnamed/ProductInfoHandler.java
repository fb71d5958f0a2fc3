/*
 * Main-thread dispatcher for results posted by the product page's worker threads, keyed on
 * msg.what: -1 shows the no-network view, 1 fills the page from product details, 2 shows related
 * products, 3 updates the collect count, 4 shows comments and 999 reselects the gallery item.
 * ProductLoadThread sends -1, 1 and 2, and CollectThread sends 3. endLoading runs both before and
 * after the switch, so the loading indicator is cleared whichever branch runs.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import java.util.List;

public class ProductInfoHandler extends Handler {
    final ProductInfoActivity activity;

    public ProductInfoHandler(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.endLoading();
        switch (msg.what) {
            case -1:
                activity.shownonet();
                break;
            case 1:
                ProductInfo productInfo = (ProductInfo) msg.obj;
                if (productInfo != null) {
                    ProductInfoActivity.fillDataFrom(this.activity, productInfo);
                    break;
                } else {
                    this.activity.toastshow("该商品可能已经下架了");
                    break;
                }
            case 2:
                List<ProductInfo> productInfos = (List) msg.obj;
                // A null or empty list leaves the bottom layout hidden and the adapter unchanged.
                if (productInfos != null && productInfos.size() > 0) {
                    ProductInfoActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
                    // The first list creates the adapter and attaches it to the list view; later
                    // lists only refresh the existing adapter with false. The break inside the if
                    // skips that second refresh.
                    if (ProductInfoActivity.getDataAdapter(this.activity) == null) {
                        ProductInfoActivity.setDataAdapter(this.activity, new ProductInfoAdapter(this.activity.context, productInfos));
                        ProductInfoActivity.getDataAdapter(this.activity).refresh(productInfos);
                        ProductInfoActivity.getCommentList(this.activity).setAdapter(ProductInfoActivity.getDataAdapter(this.activity),true);
                        break;
                    }
                    ProductInfoActivity.getDataAdapter(this.activity).refresh(productInfos,false);
                }
                break;
            case 3:
                CollectInfo collectInfo = (CollectInfo) msg.obj;
                if (collectInfo != null) {
                    if (collectInfo.isStatus()) {
                        // The displayed count text must parse as a decimal integer, or
                        // Integer.valueOf throws; for example "12" becomes "13" after a successful
                        // collect.
                        int count = Integer.valueOf(ProductInfoActivity.getCollectCountView(activity).getText().toString()).intValue();
                        ProductInfoActivity.getCollectCountView(this.activity).setText(String.valueOf(count + 1));
                        this.activity.toastshow(this.activity.getString(R.string.collect_success));
                        break;
                    }
                    // A failed collect shows the server's message instead.
                    this.activity.toastshow(collectInfo.getMsg());
                }
                break;
            case 4:
                List<CommentInfo> productInfos1 = (List) msg.obj;
                if (productInfos1 != null && productInfos1.size() > 0) {
                    ProductInfoActivity.getCommentBar(activity).setVisibility(View.VISIBLE);
                    if (ProductInfoActivity.getDetailAdapter(this.activity) == null) {
                        ProductInfoActivity.setDetailAdapter(this.activity, new CommentRatingAdapter(this.activity.context));
                    }
                    // Rows from an earlier comment message are removed before the adapter is set
                    // again.
                    ProductInfoActivity.getAttrList(this.activity).removeAllViews();
                    ProductInfoActivity.getDetailAdapter(this.activity).refresh(productInfos1);
                    ProductInfoActivity.getAttrList(this.activity).setAdapter(ProductInfoActivity.getDetailAdapter(this.activity));
                }
                break;
            case 999:
                // Re-applies the stored selectedIndex, which ItemSelectedListener2 keeps, to both
                // the dot indicator and the gallery.
                ProductInfoActivity.selectDot(this.activity, this.activity.selectedIndex);
                ProductInfoActivity.getPicGallery(this.activity).setSelection(this.activity.selectedIndex);
                break;
            default:
                break;
        }
        this.activity.endLoading();
    }
}
