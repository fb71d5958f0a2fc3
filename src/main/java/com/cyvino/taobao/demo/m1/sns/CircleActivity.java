/*
 * Shows a pull-to-refresh list of circle entries, one page at a time, and hands the actual fetch
 * to CircleListTask, which gets only this activity. The static accessors expose the private
 * fields, such as page, pageSize, list view, refresh view, adapter and pager, to that task and to
 * the tab listeners. Each path changes page before it calls loadData. A header pull resets to page
 * 1 and clears the stored adapter. A footer pull advances the page. decrementPage lets outside
 * code step the page back again.
 */
package com.cyvino.taobao.demo.m1.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;

import unnamed.CircleListTask;
import unnamed.CircleTabListener;
import unnamed.CircleTaskToken;
import unnamed.MultiTypeDynamicAdapter;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

public class CircleActivity extends TaoBaoActivity implements
		PullToRefreshHeaderListener, PullToRefreshFooterListener {
	/**
	 * The page index starts at 1. refresh resets it to 1, loadNextPage adds one, and decrementPage
	 * subtracts one, so 3 becomes 2.
	 */
	private int page = 1;
	private int pageSize = 10;
	private MultiTypeDynamicAdapter adapter;
	private PullToRefreshView refreshView;
	private ListView listView;
	private Pager pager;

	private void loadData() {
		new CircleListTask(this).execute();
	}

	/**
	 * 重新刷新，即清空数据，设为第一页，然后加载
	 */
	private void refresh() {
		// Clears only the stored adapter reference before resetting the page. The ListView's own
		// adapter is not changed here.
		this.setAdapter(CircleActivity.this, null);
		page = 1;
		loadData();
	}

	/**
	 * 往后加载一页
	 */
	private void loadNextPage() {
		// Advances before loading, so 2 becomes 3. Nothing here caps the value; stepping back
		// after an empty page goes through decrementPage.
		page++;
		loadData();
	}

	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.circle_list, null);
		refreshView = (PullToRefreshView) view.findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
		listView = (ListView) view.findViewById(R.id.circle_listView);
		return view;
	}

	@Override
	public View instanceTop() {
		View view = getInflater().inflate(R.layout.circle_top, null);

		ImageView header = (ImageView) view.findViewById(R.id.header);
		ImageView search = (ImageView) view.findViewById(R.id.search);
		LinearLayout tab1 = (LinearLayout) view.findViewById(R.id.tab1);
		LinearLayout tab2 = (LinearLayout) view.findViewById(R.id.tab2);

		tab1.setOnClickListener(new CircleTaskToken(this));
		tab2.setOnClickListener(new CircleTabListener(this));

		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned before super.onCreate runs. It therefore already refers to this
		// activity during the base setup and the first load.
		this.context = this;
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Override
	protected void onRestart() {
		// Coming back to the screen reloads from page 1, so the pages loaded before are dropped.
		refresh();
		super.onRestart();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		refresh();
	}
	
	/**
	 * Static setter used from outside the class. It stores the pager on the given activity and
	 * returns the stored value.
	 */
	public static Pager setPager(CircleActivity ca, Pager pager){
		ca.pager = pager;
		return ca.pager;
	}
	
	public static MultiTypeDynamicAdapter setAdapter(CircleActivity ca, MultiTypeDynamicAdapter mtda){
		ca.adapter = mtda;
		return ca.adapter;
	}
	
	public static void reload3(CircleActivity ca){
		ca.refresh();
	}
	
	public static void openActivity(CircleActivity ca, Class<?> cl){
		ca.startOtherActivity(cl);
	}
	
	public static MultiTypeDynamicAdapter getAdapter(CircleActivity ca){
		return ca.adapter;
	}
	
	public static PullToRefreshView getRefreshView(CircleActivity ca){
		return ca.refreshView;
	}
	
	public static int getPageSize(CircleActivity ca){
		return ca.pageSize;
	}
	
	public static int getPage(CircleActivity ca){
		return ca.page;
	}
	
	public static ListView getListView(CircleActivity ca){
		return ca.listView;
	}
	
	public static Pager getPagerOf(CircleActivity ca){
		return ca.pager;
	}
	
	/**
	 * getTaoBaoActivity and getHostActivity both return the same context field.
	 */
	public static TaoBaoActivity getTaoBaoActivity(CircleActivity cif){
		return cif.context;
	}
	
	public static TaoBaoActivity getHostActivity(CircleActivity cif){
		return cif.context;
	}
	
	public static int decrementPage(CircleActivity ca){
		return --ca.page;
	}
}
