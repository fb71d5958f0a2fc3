/*
 * Click handler for a share item's reply area. It marks the item as type share and opens
 * CircleDetailActivity with the item in the extra adi.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.share.MyShareActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

class DynamicReplyClickListener implements View.OnClickListener {
	final ShareDynamicAdapter adapter;
	final AppDynamicinfo dynamicinfo;

	DynamicReplyClickListener(ShareDynamicAdapter dynamicinfoAdapter,
			AppDynamicinfo visitor) {
		adapter = dynamicinfoAdapter;
		dynamicinfo = visitor;
	}

	public void onClick(View v) {
		// A null item makes the click do nothing.
		if (dynamicinfo != null) {
			// Changes the list's own item, so it keeps this type after the click.
			dynamicinfo.setAppType("share");
			Intent intent = new Intent(
					MyShareActivity.getCreateHost(adapter.activity),
					CircleDetailActivity.class);
			intent.putExtra("adi", dynamicinfo);
			MyShareActivity.getAdapterHost(adapter.activity).startOtherActivity(
					intent);
		}
	}
}
