/*
 * Screen for posting a short text message. sendMessage trims the input. Non-empty text shows the
 * pop dialog and starts a feedback API request with SayStateListener as the callback. Empty text
 * sends messageEmpty to SayHandler. handleSendResult parses the reply into a boolean and sends it
 * to the handler as messageSent. The static triggerSend and onSendResult let the click and state
 * listeners reach these private methods.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.ui.asyncdata.AsyncListener;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.SayClickListener;
import unnamed.SayHandler;
import unnamed.SayStateListener;

public class SayActivity extends TaoBaoActivity {
	/**
	 * The two codes that SayHandler receives: 0 for empty input, 1 for a finished send.
	 */
	private final int messageEmpty = 0;
	private final int messageSent = 1;
	private EditText input;
	Handler handler = new SayHandler(this);

	/**
	 * 发送说说的监听器
	 */
	AsyncListener listener = new SayStateListener(this);

	private void sendMessage() {
		// Trimming makes whitespace-only input count as empty.
		String content = input.getText().toString().trim();
		if (content != null && !content.equals("")) {
			super.showPopDialog();
			ApiRequestFactory.createFeedbackApi(
					ApiUrls.getChatInfoAddUrl(), content, context)
					.getAsyncData(listener);
			
		} else {
			
			handler.sendEmptyMessage(messageEmpty);
		}
	}

	/**
	 * 把发送结果交给handler处理
	 */
	private void handleSendResult(Object arg1) {
		boolean result = JsonParser.chatinfoAdd(arg1.toString());
		// The parsed result travels as a Boolean obj on the message, for example true when the
		// parser accepts the reply.
		Message msg = handler.obtainMessage(messageSent, Boolean
				.valueOf(result));
		handler.sendMessage(msg);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.say, null);
		Button send = (Button) view.findViewById(R.id.submit);
		input = (EditText) view.findViewById(R.id.comment_input);
		send.setOnClickListener(new SayClickListener(this));
		return view;
	}
	
	public static void onSendResult(SayActivity sa, Object obj){
		sa.handleSendResult(obj);
	}
	
	public static void triggerSend(SayActivity sa){
		sa.sendMessage();
	}

	@Override
	public View instanceTop() {
		View view = super.instanceTop();
		TextView title = (TextView) view.findViewById(R.id.title_name);
		title.setText(getString(R.string.sayActivityTitle));
		return view;
	}

	@Override
	public View instanceBottom() {
		return null;
	}
}
