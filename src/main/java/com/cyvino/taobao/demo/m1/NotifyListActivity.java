/*
 * Lists the push messages handed over in the "notifylist" extra and attaches
 * NotifyItemClickListener to open them. messages is read from the intent before super.onCreate
 * runs, so it is already set for any code that call reaches. The static request methods let other
 * classes start one of three async tasks for a user id.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.PushMessage;

import java.util.List;

import unnamed.AdvertiseDetailTask7;
import unnamed.NotifyItemClickListener;
import unnamed.PushMessageAdapter;
import unnamed.PushMessageTask;
import unnamed.PushUserInfoTask;

public class NotifyListActivity extends TaoBaoActivity {
	private List<PushMessage> messages;
	
	/**
	 * Each loader starts a new task with this activity and a null second argument and passes the
	 * user id to execute; an int id goes to AdvertiseDetailTask7, a String id to the other two.
	 */
	private void loadMessage(int userId)
	{
		AdvertiseDetailTask7 task = new AdvertiseDetailTask7(this, null);
		task.execute(userId);
	}
	
	private void loadMessagesByText(String userId)
	{
		PushUserInfoTask task = new PushUserInfoTask(this, null);
		task.execute(userId);
	}
	
	private void loadMessagesByType(String userId)
	{
		PushMessageTask task = new PushMessageTask(this, null);
		task.execute(userId);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// The cast is unchecked; a missing extra leaves messages null.
		messages = (List<PushMessage>) intent.getSerializableExtra("notifylist");
		super.onCreate(savedInstanceState);
	}
	
	public View instanceTop() {
		View headView = super.instanceTop();
	    TextView title = (TextView)headView.findViewById(R.id.head_title);
	    title.setText("推送消息");
	    return headView;
	}
	
	public View instanceCenter() {
		LayoutInflater inflater = getInflater();
		
		View centerView = inflater.inflate(R.layout.tab_notify_list, null);
		ListView listView = (ListView) centerView.findViewById(R.id.listNotify);
		PushMessageAdapter adapter = new PushMessageAdapter(this.getContext());
		// With no messages the list gets no adapter and shows nothing, yet taps are still wired
		// below.
		if(messages != null && messages.size() > 0){
			adapter.refresh(messages);
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new NotifyItemClickListener(this));
		return centerView;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	public static List getMessages(NotifyListActivity activity) {
		return activity.messages;
	}

	public static void requestMessage(NotifyListActivity activity, int userId) {
		activity.loadMessage(userId);
	}

	public static void requestMessagesByType(NotifyListActivity activity, String userId) {
		activity.loadMessagesByType(userId);
	}

	public static void requestMessagesByText(NotifyListActivity activity, String userId) {
		activity.loadMessagesByText(userId);
	}

}
