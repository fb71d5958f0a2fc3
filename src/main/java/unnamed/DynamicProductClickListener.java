/*
 * Opens the product screen when the captured item has a product id, and the circle detail screen
 * otherwise.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

import java.io.Serializable;

/**
 * 有产品时打开产品信息，否则打开圈子页面
 * 
 */
class DynamicProductClickListener implements View.OnClickListener {

	final MultiTypeDynamicAdapter adapter;
	AppDynamicinfo adi;

	public DynamicProductClickListener(MultiTypeDynamicAdapter adapter,
			AppDynamicinfo adi) {
		this.adapter = adapter;
		this.adi = adi;
	}

	@Override
	public void onClick(View v) {
		// String.valueOf turns a null id into the text "null", which the check below treats as
		// having no product. For example, a null id opens CircleDetailActivity, while 123 sends
		// "123" as num_iid.
		String productId = String.valueOf(adi.getAppProductid());
		if (productId == null || productId.equals("null")
				|| productId.equals("")) {
			Intent intent = new Intent(adapter.context,
					CircleDetailActivity.class);
			intent.putExtra("adi", adi);
			((TaoBaoActivity) adapter.context).startOtherActivity(intent);

		} else {
			Intent intent = new Intent(adapter.context,
					ProductInfoActivity.class);
			// The cast picks the Serializable overload of putExtra for the id string.
			intent.putExtra("num_iid", (Serializable) productId);
			((TaoBaoActivity) adapter.context).startOtherActivity(intent);
		}

	}

}
