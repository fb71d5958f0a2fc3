/*
 * Applies search results to NavSearchActivity on the handler's thread, driven by message codes.
 * Code 1 carries a product list: the first page creates and attaches a ProductGridAdapter9, later
 * pages are appended, and an empty or null list steps the page index back and toasts no data. Code
 * -1 shows the no-network view, and any other code asks for a search word. Every message ends by
 * unlocking the sort buttons that SearchSortClickListener locks.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.List;

public class NavSearchHandler extends Handler {
	
	final NavSearchActivity activity;
	
	public NavSearchHandler(NavSearchActivity activity){
		this.activity =activity;
	}
	
	//接收到消息后的处理逻辑
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case -1:
				activity.shownonet();
				break;
		case 1:// 加载到数据的通知
			@SuppressWarnings("unchecked")
			List<AppTaobaoProduct> list_search = (List<AppTaobaoProduct>) msg.obj;
			if (list_search != null && list_search.size() > 0) {
				// A null adapter marks a fresh search, because SearchSortClickListener clears it
				// before requesting page 1.
				if (NavSearchActivity.getAdapter(activity) == null) {
					NavSearchActivity.setSearchResults(activity, list_search);
					NavSearchActivity.setAdapter(activity, new ProductGridAdapter9(activity.context));
					NavSearchActivity.getAdapter(activity).refresh(NavSearchActivity.getSearchResults(activity));
					NavSearchActivity.getListView(activity).setAdapter(NavSearchActivity.getAdapter(activity));
				} else {
					//本地追加与远程数据同步
					NavSearchActivity.getAdapter(activity).refresh(list_search, true);
				}
			} else {
				// 回滚到上一页
				NavSearchActivity.decrementPageIndex(activity);
				activity.toastshow(activity.getResources().getString(R.string.no_data));
			}
			//更新列表视图的状态
			NavSearchActivity.getRefreshView(activity).stopPullUpRefresh();
			NavSearchActivity.getRefreshView(activity).stopPullDownRefresh();
			break;
		default:
			activity.toastshow("请输入检索词");
			break;
		}
		//更新其他控件的状态
		NavSearchActivity.unlockSortButtons(activity);
	}
}
