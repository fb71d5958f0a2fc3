/*
 * Shows a paged list of the user's chat entries from an API endpoint. loadChats requests the
 * current page with pageSize 10 and passes dataListener as the callback; dispatchChatsLoaded feeds
 * a response into onChatsLoaded. onChatsLoaded parses the JSON, and either rolls back the page
 * counter on an empty result or builds or extends the adapter.
 */
package com.cyvino.taobao.demo.m1.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.AppDynamicinfoAdapter;
import unnamed.ChatListDataListener;
import unnamed.ChatListRequestTask;
import unnamed.ChatListRetryTask;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

/**
 * Paged list. A footer pull loads the next page, and a header pull resets to page 1 and rebuilds
 * the adapter.
 */
public class MyChatListActivity extends TaoBaoActivity implements
		PullToRefreshHeaderListener, PullToRefreshFooterListener {

	private PullToRefreshView refreshView;

	private ListView listView;
	private AppDynamicinfoAdapter adapter;

	/**
	 * One-based page number; it is raised before a next-page request and lowered again when that
	 * page comes back empty.
	 */
	private int page = 1;
	private int pageSize = 10;

	private Handler handler = new Handler();
	/**
	 * Item id of the delete option added to the context menu.
	 */
	private static final int MENU_ID = Menu.FIRST + 1;

	/**
	 * Created once per activity and reused for every request.
	 */
	AsyncListener dataListener = new ChatListDataListener(this);

	public static PullToRefreshView getRefreshView(MyChatListActivity activity) {
		return activity.refreshView;
	}

	public static void dispatchChatsLoaded(MyChatListActivity activity, Object data) {
		activity.onChatsLoaded(data);
	}

	public static AppDynamicinfoAdapter getAdapter(MyChatListActivity activity) {
		return activity.adapter;
	}

	@Override
	public View instanceCenter() {
		View layout = getInflater().inflate(
				R.layout.product_layout_2, null);
		refreshView = (PullToRefreshView) layout
				.findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener(this);
		refreshView.setOnHeaderRefreshListener(this);
		listView = (ListView) layout.findViewById(R.id.list_products);
		return layout;
	}

	@Override
	public View instanceTop() {
		View top = super.instanceTop();
		((TextView) top.findViewById(R.id.title))
				.setText(getString(R.string.label_title_my_comment_list));
		return top;
	}

	private void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		loadChats();
	}

	/**
	 * The type goes to the task's constructor and itemId is the only execute argument.
	 */
	private void requestItem(int type, String itemId) {
		ChatListRequestTask task = new ChatListRequestTask(this, type);
		task.execute(itemId);
	}

	private void onChatsLoaded(Object data) {
		// The response is turned into a string before parsing, so data must not be null.
		List<AppDynamicinfo> allitems = JsonParser.getChatList(data.toString());
		// For example, an empty page 3 sets page back to 2 and only toasts; an empty first load
		// moves page from 1 to 0 and schedules a ChatListRetryTask after 2000 ms.
		if (allitems == null || allitems.size() <= 0) {
			page--;
			toastshow(getString(R.string.notice_bottom_list));
			if (page <= 1) {
				handler.postDelayed(new ChatListRetryTask(this), 2000);
			}
			return;
		}
		// The adapter is null on the first load and after a header pull, so a new one is built and
		// attached; later pages go to the existing adapter with true as the second argument.
		if (adapter == null) {
			adapter = new AppDynamicinfoAdapter(context);
			adapter.refresh(allitems);
			listView.setAdapter(adapter);
		} else {
			adapter.refresh(allitems, true);
		}
	}

	private void loadChats() {
		// A pop dialog is shown before every request, first load included.
		this.showPopDialog();
		ApiRequestFactory
				.createRecommendListApi(ApiUrls.getMyChatAltUrl(),
						String.valueOf(pageSize), String.valueOf(page), context)
				.getAsyncData(dataListener);
	}

	private void reload4() {
		// Dropping the adapter makes the next successful response build and attach a new one
		// instead of passing rows to the old one.
		adapter = null;
		page = 1;
		loadChats();
	}

	private void loadNextPage() {
		page += 1;
		loadChats();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		reload4();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

	@Override
	public View instanceBottom() {
		// This screen has no bottom view.
		return null;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, MENU_ID, 0, R.string.op_delete_msg);
	}

}
