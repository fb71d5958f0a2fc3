/*
 * Screen that lists the current user's shared items in a pull-to-refresh list. instanceTop and
 * instanceCenter build an action bar and the list with its ShareDynamicAdapter, and register this
 * activity as both the header and the footer refresh listener. Pulling the header reloads from a
 * reset Pager, while pulling the footer advances the Pager; both paths go through startLoadTask.
 * The many static getters expose the pager, adapter, handler, refresh view and the inherited
 * context to code outside the class.
 */
package com.cyvino.taobao.demo.m1.share;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.nordalia.utils.TaskUtils;

import unnamed.ShareDynamicAdapter;
import unnamed.LoadShareProductTask;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.UserManager;

public class MyShareActivity extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private static final String TITLE = "我的分享";
	private ActionBar actionBar;
	private ListView listView;
	private ShareDynamicAdapter adapter;
	private PullToRefreshView refreshView;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the activity,
	 * normally the main thread.
	 */
	private Handler handler = new Handler();
	private LoadShareProductTask loadTask;
	private static final String TAG = MyShareActivity.class.getSimpleName();
	/**
	 * Shared, mutable page state. refresh resets it and loadNextPage advances it before each new
	 * task, and tasks can read it through getPager.
	 */
	private Pager pager = new Pager(1, 24);
	private String appIcon;
	private String nickname = "";
	private UserBean user;

	/**
	 * This method and the other get...Host methods return the same inherited context field; only
	 * the names differ.
	 */
	public static TaoBaoActivity getTaskHost(MyShareActivity host) {
		return host.context;
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.tab_panel_share_center, null);
		refreshView = (PullToRefreshView) view.findViewById(R.id.tab_panel_home_center_refresh);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) view.findViewById(R.id.tab_panel_share_center_list);
		adapter = new ShareDynamicAdapter(this, this);
		listView.setAdapter(adapter);
		return view;
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop(), TITLE);
		return actionBar.getRootView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no current user, appIcon stays null and nickname stays the empty string.
		this.user = UserManager.getCurrentUser(this);
		if (null != this.user) {
			appIcon = user.getAppIcon();
			nickname = user.getAppNickname();
		}
		refresh();
	}

	private void refresh() {
		pager.resetPage();
		startLoadTask();
	}

	private void loadNextPage() {
		pager.nextPage();
		startLoadTask();
	}

	// cancels a running load before starting a new one
	private void startLoadTask() {
		TaskUtils.cancelTaskInterrupt(loadTask);
		loadTask = new LoadShareProductTask(this);
		loadTask.execute();
	}

	public static TaoBaoActivity getAdapterHost(MyShareActivity host) {
		return host.context;
	}

	public static TaoBaoActivity getClickHost(MyShareActivity host) {
		return host.context;
	}

	public static TaoBaoActivity getPanelHost(MyShareActivity host) {
		return host.context;
	}

	public static TaoBaoActivity getNavHost(MyShareActivity host) {
		return host.context;
	}

	public static Pager getPager(MyShareActivity host) {
		return host.pager;
	}

	public static ShareDynamicAdapter getAdapter(MyShareActivity host) {
		return host.adapter;
	}

	public static Handler getHandler(MyShareActivity host) {
		return host.handler;
	}

	public static PullToRefreshView getRefreshView(MyShareActivity host) {
		return host.refreshView;
	}

	public static TaoBaoActivity getRefreshHost(MyShareActivity host) {
		return host.context;
	}

	public static TaoBaoActivity getCreateHost(MyShareActivity host) {
		return host.context;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

}
