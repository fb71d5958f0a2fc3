/*
 * Shows one product's detail in a WebView. onCreate reads the product id from the "num_iid" extra,
 * creates ProductDetailHandler and requests the detail asynchronously with loadListener.
 * onDetailLoaded takes the fetched result, parses it into a ProductInfo and posts it to the
 * handler, which then works with the WebView through getWebView.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.ixrivan.ui.asyncdata.AsyncListener;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.DetailImageGetter;
import unnamed.ProductDetailHandler;
import unnamed.ProductDetailStateListener;

public class ProductDetailActivity extends TaoBaoActivity {
	private String tag = "ProductDetailActivity";
	private String productId;
	private Handler handler;
	private WebView webView;
	private final int initialState = 0;
	private final String mimeType = "text/html";
	private final String encoding = "utf-8";
	AsyncListener loadListener = new ProductDetailStateListener(this);
	
	Html.ImageGetter imageGetter = new DetailImageGetter(this);
	
	
	/**
	 * The id is stored as a long extra, and onCreate turns it back into text with String.valueOf,
	 * so 123L becomes "123".
	 */
	public static final Intent createIntent(Context context, long productId) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		intent.putExtra("num_iid", productId);
		return intent;
	}
	
	
	/** 加载详细数据 */
	private void loadDetail(){
		super.showPopDialog();
		ApiRequestFactory.createProductDetailApi(ApiUrls.getProductDetailUrl(), productId, context).getAsyncData(loadListener);
	}

	/**
	 * Parses on the calling thread and leaves view work to the handler: obtainMessage(0, info)
	 * sets what to 0 and obj to the parsed ProductInfo.
	 */
	private void parseDetail(Object obj)
	{
		String jsonContent = obj.toString();
		ProductInfo info = JsonParser.getProductDetail(jsonContent);
		Message msg = handler.obtainMessage(0, info);
		handler.sendMessage(msg);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned before super.onCreate, and the handler is created before loadDetail,
		// so it exists when a result is parsed.
		this.context = this;
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		productId = String.valueOf(intent.getSerializableExtra("num_iid"));
		
		handler = new ProductDetailHandler(this);
		
		loadDetail();
	}
	
	@Override
	public View instanceCenter() {
		LayoutInflater inflater = getInflater();
		View centerView = inflater.inflate(R.layout.tab_basic_webview, null);
		webView = (WebView) centerView.findViewById(R.id.webview);
		return centerView;
	}

	@Override
	public View instanceTop() {
		View headView = super.instanceTop();
	    TextView title = (TextView)headView.findViewById(R.id.head_title);
	    title.setText(getString(R.string.ts_product_detail));
	    return headView;
	}
	
	public static WebView getWebView(
			ProductDetailActivity productDetailActivity) {
		return productDetailActivity.webView;
	}

	public static void onDetailLoaded(ProductDetailActivity activity, Object obj) {
		activity.parseDetail(obj);
	}
}
