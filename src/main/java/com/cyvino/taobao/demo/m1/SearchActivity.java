/*
 * Shows keyword search results in a pull-to-refresh list and pages through them. Every load,
 * whether the first one, a header pull or a footer pull, builds and runs a new KeywordSearchTask
 * that is handed this activity. A header pull drops the adapter and starts again at page 1, and a
 * footer pull moves to the next page. Tapping a keyword opens NavSearchActivity for that keyword's
 * value. Static accessors that take the activity as an argument expose its private adapter, pager,
 * views and page counters to code outside the class.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvino.taobao.demo.m1.api.Pager;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.cyvino.taobao.demo.m1.ui.ActionBar;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;

import unnamed.KeywordAdapter;
import unnamed.KeywordSearchTask;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;
import unnamed.SearchInputListener;

public class SearchActivity extends TaoBaoActivity implements AdapterView.OnItemClickListener, PullToRefreshHeaderListener, PullToRefreshFooterListener {
    
    private KeywordAdapter adapter;
    private KeywordSearchTask searchTask;
    private ActionBar actionBar;
    private PullToRefreshView refreshView;
    private ListView listView;
    private Pager pager;
    
    /**
     * The 1-based page number for the next load. resetAndLoad sets it back to 1, loadNextPage
     * raises it and decrementPageNumber lowers it.
     */
    private int pageNumber = 1;
    /**
     * The page size stays at 24 because nothing in the class changes it.
     */
    private int pageSize = 24;
    
    /*
     * Fields
     */
    public static KeywordAdapter getAdapter(SearchActivity sa) {
        return sa.adapter;
    }
    
    /**
     * Returns the adapter it stored, so a caller can assign and use it in one expression.
     */
    public static KeywordAdapter setAdapter(SearchActivity sa, KeywordAdapter v) {
        return sa.adapter = v;
    }
    
    public static PullToRefreshView getRefreshView(SearchActivity sa) {
        return sa.refreshView;
    }
    
    public static ListView getListView(SearchActivity sa) {
        return sa.listView;
    }
    
    public static int getPageNumber(SearchActivity sa) {
        return sa.pageNumber;
    }
    
    public static int getPageSize(SearchActivity sa) {
        return sa.pageSize;
    }
    
    public static ActionBar getActionBar(SearchActivity sa) {
        return sa.actionBar;
    }
    
    public static Pager getPager(SearchActivity sa) {
        return sa.pager;
    }
    
    /**
     * Like setAdapter, this returns the pager it stored.
     */
    public static Pager setPager(SearchActivity sa, Pager pager) {
        sa.pager = pager;
        return pager;
    }
    
    /*
     * Constructor
     */
    public SearchActivity() {
    }
    
    /*
     * Static
     */
    public static int decrementPageNumber(SearchActivity instance) {
        // The pre-decrement returns the new value: a page number of 3 becomes 2 and 2 is returned.
        // No lower bound is checked, so a call at page 1 yields 0.
        return --instance.pageNumber;
    }
    
    /*
     * Public
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The first load runs right after base setup, with page 1 and no adapter.
        loadData();
    }
    
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pulling the header restarts the list from the first page.
        resetAndLoad();
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Pulling the footer asks for the page after the current one.
        loadNextPage();
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects the adapter to hold Keyword items. A null row is ignored, so no
        // activity starts.
        Keyword m = (Keyword) parent.getItemAtPosition(position);
        if (m != null) {
            startOtherActivity(NavSearchActivity.createIntent(this, m.getAppValue()));
        }
    }
    
    @Override
    public View instanceTop() {
        // The action bar wraps the superclass's top view and is kept in a field so getActionBar
        // can return it.
        actionBar = new ActionBar(this, super.instanceTop());
        
        actionBar.setMode(ActionBar.Mode.FULL_SEARCH);
        // The search listener is given this activity, so search input can reach its state.
        actionBar.setSearchListener(new SearchInputListener(this));
        
        return actionBar.getRootView();
    }

    @Override
    public View instanceCenter() {
        View v = this.getInflater().inflate(R.layout.search, null);
        
        this.refreshView = (PullToRefreshView) v.findViewById(R.id.ptr_refresh_view);
        // The same activity serves as both the footer listener and the header listener, which
        // routes pulls to loadNextPage and resetAndLoad.
        this.refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
        this.refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
        
        this.listView = (ListView) v.findViewById(R.id.lv_keywords);
        this.listView.setOnItemClickListener(this);
        
        return v;
    }
    
    /*
     * Private
     */
    private void loadData() {
        // Each load builds a fresh task; the field keeps only the most recent one.
        this.searchTask = new KeywordSearchTask(this, null);
        this.searchTask.execute();
    }

    private void resetAndLoad() {
        // The adapter is cleared and paging goes back to 1 before the load, so the reload begins
        // with no adapter.
        adapter = null;
        pageNumber = 1;
        loadData();
    }
    
    private void loadNextPage() {
        // The increment comes before the load; for example, page 2 becomes 3 and then loadData
        // runs.
        ++pageNumber;
        loadData();
    }
}
