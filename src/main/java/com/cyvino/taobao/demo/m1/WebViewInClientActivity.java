/*
 * Shows either a URL or a string of HTML in a WebView, with the parent's top bar, a browser-style
 * bottom bar and the parent's loading dialog. onCreate reads url, content and title from the
 * intent before super.onCreate, which builds the views, so the title is ready for instanceTop and
 * webView is set before the settings are applied. loadPage picks URL or content, sets the zoom or
 * viewport options, and attaches the chrome, page and download clients. Static getters let the
 * listener, client and handler classes reach private fields of a given instance.
 */
package com.cyvino.taobao.demo.m1;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import unnamed.BackClickListener;
import unnamed.DisplayUtil;
import unnamed.ForwardClickListener;
import unnamed.ProgressChromeClient;
import unnamed.ReloadClickListener3;
import unnamed.WebDownloadListener;
import unnamed.WebPageClient;
import unnamed.WebViewHandler;

/**
 * 自定义页面加载
 * 支持加载网址或字符串内容
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewInClientActivity extends TaoBaoActivity {
	
	private  String content;
	private  WebView webView;
	
	
	private  Handler messageHandler;

	private  String url;
	
	private  WebSettings webSettings;
	
	//是否已加载网址
	boolean loaded = false;
	
	private ImageView navButtonLeft;
	private ImageView navButtonRight;
	private String title;
	
	private final String mimeType="text/html";
	private final String encoding="utf-8";
	private final int initialState=0;
	
	public static WebView getWebView(WebViewInClientActivity wvic) {
		return wvic.webView;
	}
	public static Handler getMessageHandler(WebViewInClientActivity wvic) {
		return wvic.messageHandler;
	}
	public static ImageView getNavButtonLeft(WebViewInClientActivity wvia) {
		return wvia.navButtonLeft;
	}
	public static ImageView getNavButtonRight(WebViewInClientActivity wvia) {
		return wvia.navButtonRight;
	}
	
	/**
	 * Returns the appointment raw resource as one string, or null if reading fails.
	 */
	public static String getRawText(WebViewInClientActivity wvic) {
		return wvic.readRawResource();
	}
	
	@Override
	public View instanceBottom() {
		// The bar is 40 dp converted to pixels, kept in the inherited lp_bottom.
		lp_bottom = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, DisplayUtil.dpToPx(this.getContext(), 40.0F));
		View view = getInflater().inflate(R.layout.nav_bottom_browser, null);
		navButtonLeft = (ImageView) view.findViewById(R.id.cancel);
		ImageView provideClose = (ImageView) view.findViewById(R.id.provide_close);
		navButtonRight = (ImageView) view.findViewById(R.id.finish);
		
		navButtonLeft.setOnClickListener(new BackClickListener(this));
		
		navButtonRight.setOnClickListener(new ForwardClickListener(this));
		provideClose.setOnClickListener(new ReloadClickListener3(this));
		
		return view;
	}
	@Override
	public View instanceCenter() {
		View view = getInflater().inflate(R.layout.webview, null);
		webView = (WebView) view.findViewById(R.id.webview);
		return view;
	}
	@Override
	public View instanceTop() {
		View view = super.instanceTop();
		TextView tv = (TextView) view.findViewById(R.id.itemname);
		// A null or empty title falls back to the default string; otherwise it is set as HTML.
		if (title == null || title.equals("")) {
			tv.setText(getString(R.string.title_default));
		} else {
			DisplayUtil.setHtmlText(tv, title,-1);
		}
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate so the parent keeps this instance and showPopDialog has a
		// context.
		context = this;
		
		url = (String) getIntent().getSerializableExtra("webviewurl");
		content =  (String) getIntent().getSerializableExtra("");
		title = (String) getIntent().getSerializableExtra("webviewtitle");
	
		super.onCreate(savedInstanceState);
		getIntent().getStringExtra("text");
		messageHandler=new WebViewHandler(this);
		// The loading dialog is shown before loading starts.
		showPopDialog();
		webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        
        webSettings.setBuiltInZoomControls(true);
        //增加缓存支持
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        loadPage(url);
	}
	
	private String readRawResource(){
		String result = null;
		InputStream is = null;
		try{
			is = getResources().openRawResource(R.raw.appointment);
			InputStreamReader isReader = new InputStreamReader(is);
			BufferedReader reader = new BufferedReader(isReader);
			String s;
			StringBuffer sb = new StringBuffer();
			// readLine drops line terminators, so the lines are joined with no separator; any
			// exception is printed and the result stays null, and the stream is closed in finally.
			while( (s = reader.readLine()) != null){
				sb.append(s);
			}
			result = sb.toString();
		}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	private void loadPage(String url) {
		// A non-empty url is loaded with wide viewport and overview mode and sets loaded;
		// otherwise content, or a fallback message when empty, is loaded as UTF-8 HTML with
		// density-based zoom.
		if(url != null && !url.equals("")){
			applyViewportSettings();
			this.loaded = true;
			this.webView.loadUrl(url);
		}else{
			
			if(content==null || content.equals("")) {
				content = "没有获得数据！";
			}
			applyZoomDensity();
			this.webView.loadDataWithBaseURL("",content, mimeType, encoding, null);
		}
		// Clients are attached after the load call, on every load or reload.
		this.webView.setWebChromeClient(new ProgressChromeClient(this));
		this.webView.setWebViewClient(new WebPageClient(this));
		this.webView.setDownloadListener(new WebDownloadListener(this));
	}
	
	private void applyZoomDensity(){
		int currentDensity = getResources().getDisplayMetrics().densityDpi;
		WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
		// Low density gives CLOSE, medium and high give MEDIUM, and any other density, e.g. 320,
		// keeps FAR.
		switch (currentDensity) {
			case DisplayMetrics.DENSITY_LOW:
				zoomDensity = WebSettings.ZoomDensity.CLOSE;
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
				break;
			case DisplayMetrics.DENSITY_HIGH:
				zoomDensity = WebSettings.ZoomDensity.MEDIUM;
				break;
		}
		webSettings.setDefaultZoom(zoomDensity);
	}
	
	private void applyViewportSettings() {
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
	}
	
	@Override
	public void reload() {
		// This reloads the url or content taken from the intent and shows the loading dialog again.
		showPopDialog();
		loadPage(url);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		switch (keyCode) {
		// Back finishes the activity instead of going back in the WebView's history; other keys go
		// to the parent.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
