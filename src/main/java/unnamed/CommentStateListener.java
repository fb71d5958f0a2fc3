/*
 * Reacts to state codes from an AsyncData comment load on a ProductCommentActivity. Code 2 hands
 * the data to onCommentsLoaded, codes 2 and 3 both hide the loading animation and stop pull-up and
 * pull-down refresh, and other codes are ignored.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductCommentActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 商品评论状态的变化事件监听类
 * 
 *
 */
public class CommentStateListener  implements AsyncListener {
	
	final ProductCommentActivity activity;
	
	public CommentStateListener(ProductCommentActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStateChange(AsyncData asyncdata, int what, Object data) {
		switch (what) {
		case 2: //加载完成
			// The data is delivered before the loading animation is hidden.
			ProductCommentActivity.onCommentsLoaded(activity, data);
			activity.endLoading();
			ProductCommentActivity.getRefreshView(activity).stopPullUpRefresh();//专门用于停止 上啦刷新
			ProductCommentActivity.getRefreshView(activity).stopPullDownRefresh();//专门用于停止 下啦刷新
			break;
		case 3: //加载出错
			activity.endLoading();//无关乎错误还是成功，均需要隐藏加载动画
			ProductCommentActivity.getRefreshView(activity).stopPullUpRefresh();//专门用于停止 上啦刷新
			ProductCommentActivity.getRefreshView(activity).stopPullDownRefresh();//专门用于停止 下啦刷新
			break;
		default:
			break;
		}
	}
}
