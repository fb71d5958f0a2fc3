/*
 * Shows one product's comments a page at a time; the product id comes in the "num_iid" extra. Each
 * load shows the popup dialog and asks ApiRequestFactory for one page, and onCommentsLoaded passes
 * the result to parseComments. parseComments drops reply comments, then creates the adapter or
 * hands the page to the existing one. Header pulls start again at page 1 and footer pulls ask for
 * the next page.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.CommentListAdapter;
import unnamed.CommentStateListener;
import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

public class ProductCommentActivity extends TaoBaoActivity implements PullToRefreshHeaderListener, PullToRefreshFooterListener  {
	private String productId;
	private ListView commentListView;
	private PullToRefreshView refreshView;
	private CommentListAdapter adapter;
	/**
	 * Page number starting at 1; it steps back when a page returns nothing, so the next footer
	 * pull asks for the same page again.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;

	AsyncListener loadListener = new CommentStateListener(this);
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Object obj = intent.getSerializableExtra("num_iid");
		// String.valueOf takes any extra type: a long 42 becomes "42", and a missing extra becomes
		// the text "null".
		productId = String.valueOf(obj);
		
		loadComments();
	}
	
	/** 载入当前页数据 */
	private void loadComments(){
		showPopDialog();
		// Page size and number are sent as strings; with the defaults the first request asks for
		// page "1" with size "10".
		ApiRequestFactory.createProductCommentsApi(ApiUrls.getCommentListUrl(), productId, 
				String.valueOf(pageSize), String.valueOf(pageIndex), context).getAsyncData(loadListener);
	}
	
	/** 解析评论信息 */
	private void parseComments(Object obj)
	{
		List<CommentInfo> commentList = JsonParser.getCommentList(obj.toString());
		List<CommentInfo> shownComments = new ArrayList<CommentInfo>();
		// A null or empty list means there is no more data: pageIndex steps back and a notice is
		// shown.
		if(commentList != null && commentList.size() > 0){
			for(CommentInfo comment: commentList){
				// Only comments whose isAppIsreply is false are shown. A page that holds only
				// replies changes nothing on screen and does not step pageIndex back.
				if(!comment.isAppIsreply()) {
					shownComments.add(comment);
				}
			}
			if(shownComments != null && shownComments.size() > 0){
				// A null adapter marks a fresh start, the first load or a header pull, so a new
				// adapter is created and bound. Otherwise the page goes to the existing adapter
				// with the extra true flag.
				if(adapter == null){
					adapter = new CommentListAdapter(context);
					adapter.refresh(shownComments);
					commentListView.setAdapter(adapter);
				}
				else{
					adapter.refresh(shownComments, true);
				}
			}
		}
		else {
			pageIndex--;
			toastshow(getString(R.string.notice_nomore));
		}
	}
	
	private void reloadComments(){
		// With the adapter cleared, the next parse binds a new one in place of the old list.
		this.adapter = null;
		this.pageIndex = 1;
		loadComments();
	}
	
	private void loadNextPage(){
		this.pageIndex++;
		loadComments();
	}
	
	/**
	 * Footer pull loads the next page; header pull reloads from page 1.
	 */
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		reloadComments();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadNextPage();
	}
	
	
	@Override
	public View instanceCenter() {
		LayoutInflater inflater = getInflater();
		View centerView = inflater.inflate(R.layout.tab_product_comment_list, null);
		refreshView = (PullToRefreshView) centerView.findViewById(R.id.pull_refresh_view);
		refreshView.setOnFooterRefreshListener((PullToRefreshFooterListener) this);
		refreshView.setOnHeaderRefreshListener((PullToRefreshHeaderListener) this);
		this.commentListView = (ListView)centerView.findViewById(R.id.listCommentList);
		return centerView;
	}

	@Override
	public View instanceBottom() {
		return null;
	}
	
	public View instanceTop() {
		View headView = super.instanceTop();
	    TextView title = (TextView)headView.findViewById(R.id.head_title);
	    title.setText(getString(R.string.ts_comment_detail));
	    return headView;
	}

	public static PullToRefreshView getRefreshView(ProductCommentActivity activity) {
		return activity.refreshView;
	}

	public static void onCommentsLoaded(ProductCommentActivity activity, Object obj) {
		activity.parseComments(obj);
	}

}
