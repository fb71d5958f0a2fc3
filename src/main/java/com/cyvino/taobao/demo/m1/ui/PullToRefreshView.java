package com.cyvino.taobao.demo.m1.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.PullToRefreshFooterListener;
import unnamed.PullToRefreshHeaderListener;

/**
 * Wraps a list or scroll view: a pull down at its top asks the header listener to refresh, a pull
 * up at its bottom asks the footer listener for more. The host calls the complete methods when done.
 */
public class PullToRefreshView extends LinearLayout {

	private static final int PULL_DISTANCE = 60;
	private PullToRefreshHeaderListener headerListener;
	private PullToRefreshFooterListener footerListener;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private final int touchSlop;
	// the y of the gesture's down event
	private int lastMotionY;
	// 1 while pulling down at the top, -1 while pulling up at the bottom
	private int pullDirection;
	private boolean refreshing;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof AdapterView<?>) {
				adapterView = (AdapterView<?>) child;
			} else if (child instanceof ScrollView) {
				scrollView = (ScrollView) child;
			}
		}
	}

	public void setOnHeaderRefreshListener(PullToRefreshHeaderListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(PullToRefreshFooterListener listener) {
		footerListener = listener;
	}

	private boolean isAtTop() {
		if (adapterView != null) {
			View first = adapterView.getChildAt(0);
			return first == null || (adapterView.getFirstVisiblePosition() == 0 && first.getTop() >= adapterView.getPaddingTop());
		}
		return scrollView == null || scrollView.getScrollY() == 0;
	}

	private boolean isAtBottom() {
		if (adapterView != null) {
			View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
			return last == null || (adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
					&& last.getBottom() <= adapterView.getHeight());
		}
		return scrollView == null || scrollView.getChildCount() == 0
				|| scrollView.getScrollY() + scrollView.getHeight() >= scrollView.getChildAt(0).getHeight();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		int y = (int) event.getRawY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastMotionY = y;
			pullDirection = 0;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
			int deltaY = y - lastMotionY;
			// past the touch slop, before a list or scroll child claims the drag for itself
			if (deltaY > touchSlop && headerListener != null && isAtTop()) {
				pullDirection = 1;
			} else if (deltaY < -touchSlop && footerListener != null && isAtBottom()) {
				pullDirection = -1;
			}
			return pullDirection != 0;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pullDirection != 0) {
			// a pull shorter than PULL_DISTANCE is let go without a refresh
			int pulled = ((int) event.getRawY() - lastMotionY) * pullDirection;
			if (pulled > PULL_DISTANCE) {
				refreshing = true;
				if (pullDirection > 0) {
					headerListener.onHeaderRefresh(this);
				} else {
					footerListener.onFooterRefresh(this);
				}
			}
			pullDirection = 0;
			return true;
		}
		return pullDirection != 0 || super.onTouchEvent(event);
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	public void onLoadMoreComplete() {
		refreshing = false;
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	public void stopPullDownRefresh() {
		onRefreshComplete();
	}

	public void stopPullUpRefresh() {
		onLoadMoreComplete();
	}
}
