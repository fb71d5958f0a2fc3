/*
 * Lists news items page by page with pull-to-refresh. A header pull resets the shared pager, and a
 * footer pull advances it. Both then call loadNews, which cancels any running LoadNewsListTask
 * before starting a new one. The task reaches the pager, adapter and refresh view through the
 * static accessors. Tapping a row takes its Advertise from the adapter and starts
 * LoadNewsDetailTask with the id and type as strings. onCreate triggers the first load through the
 * reset path.
 */
package com.cyvino.taobao.demo.m1.news;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.google.chinese.ly.util.Logger;
import com.nordalia.utils.TaskUtils;

import unnamed.LoadNewsDetailTask;
import unnamed.LoadNewsListTask;
import unnamed.NewsListAdapter;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

public class NewsListActivity extends TaoBaoActivity implements AdapterView.OnItemClickListener,
		PullToRefreshHeaderListener, PullToRefreshFooterListener {
	// >>> setup data
	private static final String TAG = "NewsListActivity";
	private static final String NEWS_TITLE = "新闻资讯";

	/**
	 * The single pager is mutated by resetPage and nextPage before each load and read by the load
	 * task through getPager.
	 */
	private Pager pager = new Pager(1, 24);
	private ActionBar actionBar;

	private PullToRefreshView refreshView;
	private ListView newsList;
	private NewsListAdapter adapter;

	private LoadNewsListTask loadNewsTask;

	private void resetAndReload() {
		pager.resetPage();
		loadNews();
	}

	/**
	 * Each tap starts its own detail task; it is not kept in a field, so it is never cancelled
	 * here.
	 */
	private void openNews(final String newsId, final String adType) {
		new LoadNewsDetailTask(this).execute(newsId, adType);
	}

	// <<< end
	public static Pager getPager(NewsListActivity activity) {
		return activity.pager;
	}

	public static NewsListAdapter getAdapter(NewsListActivity activity) {
		return activity.adapter;
	}

	public static PullToRefreshView getRefreshView(NewsListActivity activity) {
		return activity.refreshView;
	}

	public static TaoBaoActivity getActivityContext(NewsListActivity activity) {
		return activity.context;
	}

	private void loadNextPage() {
		pager.nextPage();
		loadNews();
	}

	private void loadNews() {
		// Cancelling first keeps only the newest request alive, e.g. a header pull during a footer
		// load drops the footer request.
		TaskUtils.cancelTaskInterrupt(loadNewsTask);
		loadNewsTask = new LoadNewsListTask(this);
		loadNewsTask.execute();
	}

	// >>> [重写的必须方法]
	@Override
	public View instanceCenter() {
		View rootView = getInflater().inflate(R.layout.layout_news_list_activity, null);

		refreshView = (PullToRefreshView) rootView.findViewById(R.id.news_list_refresh);
		// The casts pick which listener interface the reference is passed as; this class
		// implements both.
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
		newsList = (ListView) rootView.findViewById(R.id.news_list_list);
		// The adapter is also what onItemClick reads items back from by position.
		adapter = new NewsListAdapter(this, this);
		newsList.setAdapter(adapter);
		newsList.setOnItemClickListener(this);

		// <<< 查找视图组件，以上

		return rootView;
	}

	/**
	 * A footer pull moves on to the next page.
	 */
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

	/**
	 * A header pull restarts from the reset page.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		resetAndReload();
	}

	@Override
	public View instanceTop() {
		actionBar = new ActionBar(this, super.instanceTop(), NewsListActivity.NEWS_TITLE);
		return actionBar.getRootView();
	}

	// <<< end //

	// >>> [生命周期方法]
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts from the reset page, so the first screen shows the same page as a header pull.
		resetAndReload();
	}

	// <<< end //

	public static TaoBaoActivity getOwnerContext(NewsListActivity activity) {
		return activity.context;
	}

	/**
	 * Returns the same context as getActivityContext, getOwnerContext and getTaoBaoContext.
	 */
	public static TaoBaoActivity getHostContext(NewsListActivity activity) {
		return activity.context;
	}

	public static TaoBaoActivity getTaoBaoContext(NewsListActivity activity) {
		return activity.context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Advertise item = (Advertise) adapter.getItem(position);
		// A null item is only logged with the position and count and reported in a toast; no task
		// starts.
		if (item != null) {
			// The numeric id is passed as a string, alongside the item's type.
			openNews(String.valueOf(item.getAppId()), item.getAppType());
		} else {

			Logger.e(TAG,
					"点击的新闻对象不存在（数组越界?） ， position: " + position + ", list.size="
							+ adapter.getCount());

			Toast.makeText(getApplicationContext(), "该新闻不存在", Toast.LENGTH_SHORT).show();
		}
	}
}
