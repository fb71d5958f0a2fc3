/*
 * A callback given the PullUpToRefreshView whose refresh has fired.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ui.PullUpToRefreshView;

public interface PullUpToRefreshListener {

	/**
	 * 刷新时调用
	 */
	public void onHeaderRefresh(PullUpToRefreshView view);

}
