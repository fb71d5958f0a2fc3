/*
 * Lists "comment"-type dynamic entries ten per page. It requests each page through
 * ApiRequestFactory and turns the reply into rows in parseDynamicList. The first non-empty page
 * creates the adapter and attaches it to the list. Later pages go to refresh with true. A null or
 * empty result steps page back and shows a "no more" toast. The footer and item listeners, the
 * handler and the dialog buttons reach into the activity through static accessors. onCreate sets
 * activity first, because the views, dialogs and request all use it.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CommentListClickListener;
import unnamed.CommentListDialogCancelListener;
import unnamed.CommentListDialogConfirmListener;
import unnamed.CommentListHandler;
import unnamed.CommentListItemClickListener;
import unnamed.CommentListStateListener;
import unnamed.DynamicInfoAdapter;

/**
 * 评论列表
 */
public class CommentListActivity extends Activity {
	private ListView listView;

	private DynamicInfoAdapter adapter;

	/**
	 * Replaced by the first page's list. onRestart later empties that same list in place.
	 */
	private List<DynamicInfo> dataList = new ArrayList<DynamicInfo>();
	private Activity activity;
	private Handler handler;
	private View footerView;
	private int page = 1;
	private int pageSize = 10;

	private String dynamicType = "comment";

	protected Dialog loadingDialog;
	AsyncListener dataListener = new CommentListStateListener(this);

	protected AlertDialog errorDialog;

	public static Activity getActivity(CommentListActivity cla) {
		return cla.activity;
	}

	public static void onDataReceived(CommentListActivity cla, Object arg1) {
		cla.parseDynamicList(arg1);
	}

	public void parseDynamicList(Object arg1) {
		// arg1 must be non-null, because its string form is what gets parsed.
		List<DynamicInfo> data = JsonParser.getDynamicList(arg1.toString());
		if (data != null && data.size() > 0) {
			if (adapter == null) {
				dataList = data;
				adapter = new DynamicInfoAdapter(activity);
				adapter.refresh(dataList);
				listView.setAdapter(adapter);
			} else {
				adapter.refresh(data, true);
			}
		} else {
			// Steps page back so the next request asks for the same number again. For example, an
			// empty page 4 leaves page at 3, and the next increment asks for 4 again.
			page--;
			showToast(getString(R.string.toast_load_no_more));
		}
	}

	public static int incrementPage(CommentListActivity cla) {
		return ++cla.page;
	}

	private void loadComments() {
		showLoading();
		// Sends the current page and pageSize as strings, so after incrementPage the request
		// carries the new page number.
		ApiRequestFactory.createTypedListApi(
				ApiUrls.getDynamicListUrl(), dynamicType,
				String.valueOf(pageSize), String.valueOf(page), activity)
				.getAsyncData(dataListener);
	}

	public static void reloadComments(CommentListActivity cla) {
		cla.loadComments();
	}

	public static Handler getHandler(CommentListActivity cla) {
		return cla.handler;
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.chat_list_view);

		footerView = LayoutInflater.from(activity).inflate(
				R.layout.chat_load_more, null);
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new CommentListClickListener(this));

		listView.setOnItemClickListener(new CommentListItemClickListener(this));
	}

	public AlertDialog showErrorDialog(Activity context) {
		// Builds a dialog only while the context is not finishing. Otherwise it returns the
		// previous errorDialog, which may be null.
		if (!context.isFinishing()) {
			errorDialog = new AlertDialog.Builder(context)
			// Dialog提示的标题
					.setTitle("系统提示")
					// Dialog提示的消息

					.setMessage("网络异常")
					.setNeutralButton("重新加载",
							new CommentListDialogCancelListener(this))
					.setNegativeButton("退出",
							new CommentListDialogConfirmListener(this)).show();

		}
		return errorDialog;
	};

	protected void showLoading() {
		// Creates a new overlay only when none is showing, so repeated loads do not stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new Dialog(activity,
					android.R.style.Theme_Translucent);
			loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			loadingDialog.setContentView(R.layout.popdialog_loading);
			loadingDialog.show();
		}
	}

	protected void showToast(String str) {
		if (activity != null) {
			Toast.makeText(activity, str, Toast.LENGTH_SHORT).show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// activity is assigned before anything else, because initViews and loadComments both use
		// it.
		activity = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_list);
		handler = new CommentListHandler(this);
		initViews();
		loadComments();
	}

	/**
	 * 页面重新激活时清空数据，重新加载
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		page = 1;
		if (dataList != null) {
			// removeAll called with the list itself empties it. The emptied list then goes to the
			// adapter. The adapter stays non-null, so the next page takes the refresh(data, true)
			// path.
			dataList.removeAll(dataList);
		}
		if (adapter != null) {
			adapter.refresh(dataList);
		}
		loadComments();
	}

}
