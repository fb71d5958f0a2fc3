/*
 * Opens CircleDetailActivity for the bound item after setting its type to "chat" and putting it
 * into the intent as "adi".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

/**
 * 以聊天类型打开圈子详情页.
 * 
 */
class ChatDynamicOpenListener implements View.OnClickListener {
	final AppDynamicinfoAdapter adapter;
	final AppDynamicinfo ad;

	ChatDynamicOpenListener(AppDynamicinfoAdapter adapter, AppDynamicinfo ad) {
		this.adapter = adapter;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		// The item is the adapter's own list entry, so the type change stays on it after the
		// click.
		ad.setAppType("chat");
		// The adapter's context doubles as the launcher and must be a TaoBaoActivity for the cast
		// below.
		Intent intent = new Intent(adapter.context, CircleDetailActivity.class);
		intent.putExtra("adi", ad);
		((TaoBaoActivity) adapter.context).startOtherActivity(intent);
	}
}
