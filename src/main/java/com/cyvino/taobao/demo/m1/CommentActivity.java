/*
 * Screen for writing a product comment: a title field, a star rating and a submit button, with the
 * product's num_iid read from the launching intent. submitComment shows the pop dialog and starts
 * an async comment request with listener as its callback. handleComment parses the returned text
 * into a Preference and posts it to handler under message code flagOne. The static getHandler and
 * ...For methods let other classes reach these private members.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.ui.asyncdata.AsyncListener;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CommentHandler;
import unnamed.CommentListener;
import unnamed.CommentSubmitListener;
import unnamed.Preference;

public class CommentActivity extends TaoBaoActivity{
	
	private String numIid;
	//invoked flag
	private final int flagZero = 0;
	/**
	 * Message code used by handleComment when posting the parsed result.
	 */
	private final int flagOne = 1;
	/**
	 * Built with this activity at field initialisation, before onCreate runs.
	 */
	private Handler handler = new CommentHandler(this);
	public static Handler getHandler(CommentActivity ca){ return ca.handler;}
	AsyncListener listener = new CommentListener(this);
	/* the instance method for CommentListener */
	public static void handleCommentFor(CommentActivity activity, Object obj){
		activity.handleComment(obj);
	}
	private void handleComment(Object obj){
		// obj must be non-null, since its text is parsed directly.
		Preference prefer = JsonParser.productComment(obj.toString());
		// obtainMessage takes a pooled Message with what = flagOne (1) and obj = prefer;
		// sendMessage queues it for the handler.
		Message message = handler.obtainMessage(flagOne,prefer);
		handler.sendMessage(message);
	}
	
	/* the instance method for submit listener */
	public static void submitCommentFor(CommentActivity activity, String editTitle, String starRate){
		activity.submitComment(editTitle, starRate);
	}
	private void submitComment(String editTitle, String starRate){
		super.showPopDialog();
		String url = ApiUrls.getProductCommentUrl();
		// numIid is only set in onCreate, so a submit must come after it; the request goes out
		// with listener as its callback.
		ApiRequestFactory.createCommentApi(url, numIid, editTitle, starRate, this.context).getAsyncData(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = this.getIntent();
		// String.valueOf turns a missing extra into the text "null", not a null reference, so the
		// request then sends "null" as the id.
		numIid = String.valueOf(intent.getSerializableExtra("num_iid"));
	}

	@Override
	public View instanceCenter() {
		View center = getInflater().inflate(R.layout.comment_write, null);
		EditText editTitle = (EditText) center.findViewById(R.id.comment_title);
		RatingBar comment_star = (RatingBar) center.findViewById(R.id.comment_star);
		Button submitButton = (Button) center.findViewById(R.id.comment_btn_submit);
		//set the listener
		OnClickListener oclBtnSubmit = new CommentSubmitListener(this, editTitle, comment_star);
		// The listener gets the title field and rating bar themselves, not their values, so it can
		// read them at click time.
		submitButton.setOnClickListener(oclBtnSubmit);
		return center;
	}

	@Override
	public View instanceTop() {
		// Keeps the superclass's top bar and only replaces its title text.
		View top = super.instanceTop();
		TextView titleText = (TextView) top.findViewById(R.id.title_info);
		String title = getString(R.string.product_comment);
		titleText.setText(title);
		return top;
	}
}
