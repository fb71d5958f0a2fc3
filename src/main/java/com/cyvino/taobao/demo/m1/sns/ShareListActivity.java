/*
 * Shows a paged list of share-type dynamics, requested ten per page through an async API call that
 * reports to dataListener. loadData shows a loading dialog and requests the page in pageIndex.
 * nextPage advances pageIndex, and handleData steps it back when a page comes back empty. The
 * first non-empty page creates the adapter and sets it on the list, and later pages go to the
 * adapter's two-argument refresh. onRestart empties the list and loads again from page 1.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DynamicProductAdapter;
import unnamed.ApiRequestFactory;
import unnamed.ShareListHandler;
import unnamed.ShareListStateListener;
import unnamed.ShareListClickListener;
import unnamed.ShareListItemClickListener;
import unnamed.ShareListDialogConfirmListener;
import unnamed.ShareListDialogListener;
import unnamed.ApiUrls;

/**
 * 分享列表
 * 
 */
public class ShareListActivity extends Activity {
	private List<DynamicInfo> shareList = new ArrayList<DynamicInfo>();
	private int pageIndex = 1;
	private int pageSize = 10;
	private String shareType = "share";
	protected Dialog loadingDialog;
	protected AlertDialog errorDialog;
	private View footerView;
	private ListView listView;
	private DynamicProductAdapter adapter;
	private Activity context;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sns_list);
		handler = new ShareListHandler(this);
		initViews();
		loadData();

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to the screen reloads from page 1. The list is emptied in place and handed
		// to the adapter, so old rows disappear before the new load.
		pageIndex = 1;
		if (shareList != null) {
			shareList.removeAll(shareList);
		}
		if (adapter != null)
			adapter.refresh(shareList);
		loadData();
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.sns_comment_listview);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.listview_moredata_footview, null);
		listView.addFooterView(footerView);
		footerView.setOnClickListener(new ShareListClickListener(this));
		listView.setOnItemClickListener(new ShareListItemClickListener(this));

	}

	public void handleData(Object data) {
		List<DynamicInfo> nextPageDatas = JsonParser.getDynamicList(data
				.toString());
		// A null or empty page undoes the page advance. For example, asking for page 3 and getting
		// nothing leaves pageIndex at 2, and an empty first load leaves it at 0.
		if (nextPageDatas == null || nextPageDatas.size() <= 0) {
			pageIndex--;
			showToast(this.getString(R.string.reach_last_page));
		} else {
			if (adapter == null) {// 第一次加载数据
				shareList = nextPageDatas;
				adapter = new DynamicProductAdapter(context);
				adapter.refresh(shareList);
				listView.setAdapter(adapter);
			} else {// 后续数据
				adapter.refresh(nextPageDatas, true);
			}
		}
	}

	/**
	 * Pre-increments, so the value returned is the page to request next.
	 */
	public static int nextPage(ShareListActivity aty) {
		return ++aty.pageIndex;
	}

	private void loadData() {
		showLoading();
		ApiRequestFactory.createTypedListApi(ApiUrls.getDynamicListUrl(),
				shareType, String.valueOf(pageSize), String.valueOf(pageIndex),
				context).getAsyncData(dataListener);
	}

	/**
	 * Built with this at construction, before onCreate runs, and passed to every request in
	 * loadData.
	 */
	AsyncListener dataListener = new ShareListStateListener(this);

	protected void showToast(String message) {
		if (context != null)
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	protected void showLoading() {// 显示加载的动画
		// Builds a new dialog only when none is showing, so repeated loads don't stack dialogs.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new Dialog(context, android.R.style.Theme_Translucent);
			loadingDialog.requestWindowFeature(1);
			loadingDialog.setContentView(R.layout.loading_dialog);
			loadingDialog.show();
		}
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 显示错误提示框
	 */
	public AlertDialog showErrorDialog(Activity activity) {
		// Skipped while the activity is finishing; the method then returns whatever errorDialog
		// held before, possibly null.
		if (!activity.isFinishing()) {
			errorDialog = new AlertDialog.Builder(activity)
					.setTitle("系统提示")
					.setMessage("网络异常")
					.setNeutralButton("重新加载",
							new ShareListDialogListener(this))
					.setNegativeButton("退出",
							new ShareListDialogConfirmListener(this)).show();
		}
		return errorDialog;
	}

	public static Activity getHostActivity(ShareListActivity aty) {
		return aty.context;
	}

	public static Handler getHandler(ShareListActivity aty) {
		return aty.handler;
	}

	public static void triggerLoad(ShareListActivity aty) {
		aty.loadData();
	}

	public static void dispatchData(ShareListActivity aty, Object data) {
		aty.handleData(data);
	}
}
