/*
 * Keeps the activity's selectedIndex and page-dot indicator in step with the gallery selection;
 * message 999 in ProductInfoHandler later reads selectedIndex to restore both.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;

public class ItemSelectedListener2 implements AdapterView.OnItemSelectedListener {
    final ProductInfoActivity activity;

    public ItemSelectedListener2(ProductInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Stored before selectDot so the index is kept for later resyncs.
        this.activity.selectedIndex = i;
        ProductInfoActivity.selectDot(this.activity, i);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
