/*
 * A callback given the PullToRefreshView whose header refresh has fired.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;

public interface PullToRefreshHeaderListener {

	/**
	 * 刷新时调用
	 */
	public void onHeaderRefresh(PullToRefreshView view);

}
