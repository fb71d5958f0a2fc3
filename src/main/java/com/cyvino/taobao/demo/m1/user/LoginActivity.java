/*
 * Login screen that shows the third-party login layout under a hidden title bar and clears stored
 * cookies whenever it is created.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.obrevik.taobao.sdk.Utils;

public class LoginActivity extends TaoBaoActivity
{

	public LoginActivity()
	{
	}

	@Override
	public View instanceCenter()
	{
		// Inflated without a parent; no click listeners are attached to its buttons here.
		return getInflater().inflate(R.layout.third_party_lly, null);
	}

	@Override
	public View instanceTop()
	{
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.title)).setText(getString(R.string.btn_title_login));
		// The title text is set, but the bar is hidden.
		top.setVisibility(View.GONE);
		return top;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.clearCookie(this);
	}
}
