/*
 * Routes a tap on a push notification by its type string. "comment" opens MyCommentListActivity
 * and then requests messages by type, and "user" requests the text message. Any other type is
 * treated as an advertisement: its advertise id is parsed to int, that ad is requested, and then
 * messages by type are requested.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NotifyListActivity;
import com.cyvino.taobao.demo.m1.user.MyCommentListActivity;
import com.cyvino.taobao.demo.m1.vo.PushMessage;

/**
 * 推送通知列表项目点击事件监听
 *
 */
public class NotifyItemClickListener implements AdapterView.OnItemClickListener {
	
	final NotifyListActivity activity;
	
	public NotifyItemClickListener(NotifyListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		PushMessage message = (PushMessage) NotifyListActivity.getMessages(activity).get(position);
		// The type is compared by calling equals on it, so it must be non-null.
		if(message.getAppType().equals("comment")){
			//评论消息，直接打开评论列表
			Intent intent = new Intent(activity.getContext(),MyCommentListActivity.class);
			activity.startOtherActivity(intent);
			NotifyListActivity.requestMessagesByType(activity, message.getAppId());
		}
		else if(message.getAppType().equals("user")){
			//该消息是文字推送消息
			NotifyListActivity.requestMessagesByText(activity, message.getAppId());
		}
		else{
			//该消息是广告消息
			NotifyListActivity.requestMessage(activity, Integer.valueOf(message.getAppAdvertiseid()).intValue());
			NotifyListActivity.requestMessagesByType(activity, message.getAppId());
		}
	}

}
