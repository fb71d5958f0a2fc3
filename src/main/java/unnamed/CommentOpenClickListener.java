/*
 * Opens the comment screen for one dynamic-info item: a click marks the item's app type as
 * "comment" and hands the item to CircleDetailActivity under the extra "adi".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.sns.CircleDetailActivity;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;

class CommentOpenClickListener implements View.OnClickListener{
	
	AppDynamicinfo info;
	final DynamicInfoAdapter2 owner;
	
	public CommentOpenClickListener(DynamicInfoAdapter2 owner, AppDynamicinfo info){
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		
		// A null item makes the click do nothing.
		if(info != null){
			info.setAppType("comment");
			// owner.context must be the activity type it is cast to below, because the intent is
			// launched through that activity's startOtherActivity.
			Intent i = new Intent(owner.context, CircleDetailActivity.class );
			i.putExtra("adi", info);
			((TaoBaoActivity)owner.context).startOtherActivity(i);
		}

	}
	
}
