/*
 * Runs one product search off the UI thread and reports to NavSearchActivity's handler. With a
 * search word set, it builds form parameters from the common params, sort key, sort order, page
 * index and keyword, signs them, posts them to the search URL and parses the products. A list or
 * null is sent as message 1, and with no search word it sends 999, which the handler's default
 * branch shows as a prompt.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Message;

import com.cyvino.taobao.demo.m1.NavSearchActivity;
import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索商品的线程
 * 
 *
 */
public class ProductSearchThread extends Thread {
	
	final NavSearchActivity activity;
	
	public ProductSearchThread(NavSearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (NavSearchActivity.getSearchWord(activity) != null) {
			//有指定搜索词搜索
			Map<String, String> params = new HashMap<String, String>();
			// 添加公用参数
			ApiRequests.addCommonParams(params, activity.context);
			// 添加特殊参数
			params.put("orderby", NavSearchActivity.getSortKey(activity));
			params.put("ordertype", NavSearchActivity.getSortOrder(activity));
			// Ten items per page; the handler rolls the page index back only when a page comes
			// back empty.
			params.put("pagesize", "10");
			params.put("pageno", String.valueOf(NavSearchActivity.getPageIndex(activity)));
			params.put("keyword", NavSearchActivity.getSearchWord(activity));
			// 添加签名信息
			params.put("sign", SignUtil.sign(params, activity.context.getString(R.string.signKey)));
			// 提交请求并解析返回的商品列表
			List<AppTaobaoProduct> searchresult = JsonParser.getSearchProduct(API.convertStreamToString(HttpUtil.postForm(params, ApiUrls.getSearchProductUrl())));
			if (searchresult != null) {
				// messageID 1:取到了数据有效，更新UI
				Message msg = NavSearchActivity.getHandler(activity).obtainMessage(1, searchresult);
				NavSearchActivity.getHandler(activity).sendMessage(msg);
			} else {
				// A null result still goes out as message 1, so the handler steps the page back
				// and toasts no data.
				Message msg = NavSearchActivity.getHandler(activity).obtainMessage(1, null);
				NavSearchActivity.getHandler(activity).sendMessage(msg);
			}
		} else {
			NavSearchActivity.getHandler(activity).sendEmptyMessage(999);
		}
	}

}
