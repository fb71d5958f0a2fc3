/*
 * Text watcher for the share screen that asks ShareToWeiboActivity to refresh its counter on each
 * edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvino.taobao.demo.m1.share.ShareToWeiboActivity;

public class ContentWatcher implements TextWatcher {
	final ShareToWeiboActivity activity;

	public ContentWatcher(ShareToWeiboActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable editable) {
		ShareToWeiboActivity.refreshCounter(activity);
	}

	/**
	 * All three callbacks refresh, so one edit causes three refreshes. The one here runs before
	 * the change, so it still sees the old text.
	 */
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		ShareToWeiboActivity.refreshCounter(activity);
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		ShareToWeiboActivity.refreshCounter(activity);
	}
}
