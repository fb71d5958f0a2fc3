/*
 * A callback given the PullToRefreshView whose footer refresh has fired.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ui.PullToRefreshView;

public interface PullToRefreshFooterListener {

	/**
	 * 刷新时调用
	 */
	public void onFooterRefresh(PullToRefreshView view);

}
