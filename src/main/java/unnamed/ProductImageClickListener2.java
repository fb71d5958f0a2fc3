/*
 * Opens ProductInfoDetailImgActivity with the product picture of a row bound by
 * AppDynamicinfoAdapter, passed as a one-item URL list under "productinfoimgs".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class ProductImageClickListener2 implements View.OnClickListener {
	final AppDynamicinfoAdapter adapter;
	final AppDynamicinfo ad;

	ProductImageClickListener2(AppDynamicinfoAdapter adapter, AppDynamicinfo ad) {
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		String appProductpicUrl = ad.getAppProductpic();
		// A null or empty picture URL makes the click do nothing. Otherwise the host context,
		// which has to be a TaoBaoActivity, starts the viewer.
		if (appProductpicUrl != null && !appProductpicUrl.equals("")) {
			Intent intent = new Intent(adapter.context,
					ProductInfoDetailImgActivity.class);
			List<String> list = new ArrayList<String>();
			list.add(appProductpicUrl);
			intent.putExtra("productinfoimgs", (Serializable) list);
			((TaoBaoActivity) adapter.context).startOtherActivity(intent);
		}
	}
}
