/*
 * Opens ProductInfoDetailImgActivity for the product picture of the item captured when
 * MultiTypeDynamicAdapter bound the row.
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

/**
 * 产品展示/晒货 图片点击监听
 * 
 */
class DynamicImageClickListener implements View.OnClickListener {

	final MultiTypeDynamicAdapter adapter;
	AppDynamicinfo adi;

	public DynamicImageClickListener(MultiTypeDynamicAdapter adapter,
			AppDynamicinfo adi) {
		this.adapter = adapter;
		this.adi = adi;
	}

	@Override
	public void onClick(View v) {
		// Nothing happens for a missing item or an empty or null picture URL.
		if (adi == null) {
			return;
		}
		String pic = adi.getAppProductpic();
		if (pic == null || pic.equals("")) {
			return;
		} else {
			Intent intent = new Intent(adapter.context,
					ProductInfoDetailImgActivity.class);
			// The image screen takes a list of URLs under "productinfoimgs", so the one picture is
			// wrapped in a one-element ArrayList, which is Serializable.
			List<String> list = new ArrayList<String>();
			list.add(pic);
			intent.putExtra("productinfoimgs", (Serializable) list);
			((TaoBaoActivity) adapter.context).startOtherActivity(intent);

		}

	}

}
