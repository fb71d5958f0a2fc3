/*
 * Reacts to AsyncData state codes for the product description load. Code 2 passes the data to
 * onDetailLoaded and then hides the loading animation, code 3 only hides it, and other codes are
 * ignored; unlike CommentStateListener, no refresh view is stopped.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.ixrivan.ui.asyncdata.AsyncData;
import com.ixrivan.ui.asyncdata.AsyncListener;

/**
 * 商品描述信息补充状态的变化事件监听类
 * 作用与CommentStateListener功能等价
 */
public class ProductDetailStateListener  implements AsyncListener {

	final ProductDetailActivity activity;

	public ProductDetailStateListener(ProductDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onStateChange(AsyncData asyncdata, int what, Object data) {
		switch (what) {
		case 2: //加载完成
			ProductDetailActivity.onDetailLoaded(activity, data);
			activity.endLoading();
			break;
		case 3: //加载出错
			activity.endLoading();//无关乎错误还是成功，均需要隐藏加载动画
			break;
		default:
			break;
		}
	}
	
}
