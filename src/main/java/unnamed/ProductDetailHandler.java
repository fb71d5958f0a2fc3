/*
 * Renders a loaded ProductInfo into ProductDetailActivity's web view as a small HTML page. Message
 * code 0 carries the product, and its title, price, stock, volume and picture each get a resource
 * label; a null product shows a toast instead. Other codes are ignored.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvino.taobao.demo.m1.ProductDetailActivity;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;

/**
 * 商品描述信息补充处理的Handler实现
 * 当异步加载商品描述信息返回后，会调用本Handler处理异步加载返回的数据
 * 即Handler用于处理异步线程的操作
 *
 */
public class ProductDetailHandler extends Handler{
	
	final ProductDetailActivity activity;
	
	public ProductDetailHandler(ProductDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			//表示商品信息加载完毕，并将商品对象传递到前台显示
			ProductInfo pi = (ProductInfo) msg.obj;
			if(pi!=null){
				String descprefix = "<p>"+activity.getString(R.string.detail_label_title);
				// Each value goes through String.valueOf, so null shows as "null", and then
				// through htmlEncode, so a title like a<b becomes a&lt;b and adds no markup; the
				// resource labels are inserted as they are.
				descprefix += TextUtils.htmlEncode(String.valueOf(pi.getAppTitle()))+"<p>"+activity.getString(R.string.detail_label_price);
				descprefix += TextUtils.htmlEncode(String.valueOf(pi.getAppPrice()))+"<p>"+activity.getString(R.string.detail_label_stocks);
				descprefix += TextUtils.htmlEncode(String.valueOf(pi.getAppStocks()))+"<p>"+activity.getString(R.string.detail_label_volume);
				descprefix += TextUtils.htmlEncode(String.valueOf(pi.getAppVolume()))+"<p>"+activity.getString(R.string.detail_label_pic);
				// The picture URL is encoded too, which keeps quotes in it from ending the src
				// attribute.
				descprefix += "<img src=\""+TextUtils.htmlEncode(String.valueOf(pi.getAppPicUrl()))+"\"></img>";
				// The base URL is empty, and no history URL is given.
				ProductDetailActivity.getWebView(activity).loadDataWithBaseURL("", descprefix, "text/html", "utf-8", null);
			}
			else{
				activity.toastshow(activity.getString(R.string.no_data));
			}
			break;
		default:
			
			break;
		}
	}

}
