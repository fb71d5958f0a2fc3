/*
 * Click handler that opens CircleDetailActivity for the captured item. Unlike the chat listeners,
 * it leaves the item's type as it is.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

/**
 * 跳转到动态详情页
 * 
 */
class DynamicDetailClickListener implements View.OnClickListener {

	final MultiTypeDynamicAdapter adapter;
	AppDynamicinfo adi;
	public DynamicDetailClickListener(MultiTypeDynamicAdapter adapter,
			AppDynamicinfo adi) {
		this.adapter = adapter;
		this.adi = adi;
	}

	@Override
	public void onClick(View v) {

		Intent intent;

		// The adapter's context both builds the intent and, cast to TaoBaoActivity, starts it, so
		// it has to be that activity.
		intent = new Intent(adapter.context, CircleDetailActivity.class);
		intent.putExtra("adi", adi);
		((TaoBaoActivity) adapter.context).startOtherActivity(intent);
	}

}
