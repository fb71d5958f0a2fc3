/*
 * Item click listener for a product list in AdvertiseDetailActivity: it turns the clicked row's id
 * into a string and asks the activity to start ProductInfoActivity with an intent built from it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.news.AdvertiseDetailActivity;

/**关联商品列表项的listener*/
public class AdvertiseProductItemClickListener implements
        AdapterView.OnItemClickListener {
    final AdvertiseDetailActivity activity;

    public AdvertiseProductItemClickListener(AdvertiseDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ids of zero or below are ignored, e.g. a row whose adapter reports id 0 opens nothing;
        // position is not used.
        if(id > 0){
            activity.startOtherActivity(ProductInfoActivity.createIntent(
                    AdvertiseDetailActivity.getActivityContext(activity), id+""));
        }
    }
}
