/*
 * Opens ProductInfoActivity for the hot product whose view was tapped, passing its num_iid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

public class HotProductClickListener implements View.OnClickListener {

	final NavHomeActivity activity ;

	public HotProductClickListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 得到num_iid
		for (int i = 0; i < activity.hotproduct.getAdapter().getCount(); i++) {
			// Product views sit at even child indexes of hotproduct, so child i*2 matches items
			// entry i. Only the first match opens a screen.
			if (v.equals(activity.hotproduct.getChildAt(i*2))) {
				AppTaobaoProduct taobaoProduct = activity.items.get(i);
				// 直接进入产品详细界面
				Intent intent = new Intent(
						activity.context,
						ProductInfoActivity.class);
				intent.putExtra("num_iid",
						taobaoProduct.getAppNumIid());
				activity.startOtherActivity(intent);
				break;
			}
		}
	}
}
