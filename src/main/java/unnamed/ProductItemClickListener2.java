package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;

/**
 * List item listener that opens a product page using the item id the list's adapter reports.
 */
public class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
    public ProductItemClickListener2(NavHomeActivity10 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Zero or negative ids open nothing. A positive id is passed as a string, so 12345 becomes
        // "12345".
        if (id > 0) activity.startOtherActivity(ProductInfoActivity.createIntent(activity.getContext(), String.valueOf(id)));
    }

    final NavHomeActivity10 activity;
}
