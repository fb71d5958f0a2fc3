/*
 * Shows a web page, whose URL comes in the "webviewurl" extra, in a WebView inside the shared
 * activity frame. onCreate turns on JavaScript and zoom, sets the cache mode, picks a default zoom
 * and a starting scale from the screen density, attaches chrome and page clients built from this
 * activity, then loads the page. reload shows the popup dialog again and reloads the same URL, and
 * the back key steps through the WebView history before the activity handles it.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.widget.TextView;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.UserCenterChromeClient;
import unnamed.UserCenterHandler;
import unnamed.UserCenterWebViewClient;

public class NavUserCenterActivity extends TaoBaoActivity{

	private DefaultHttpClient httpClient;
	private WebView webView;
	/**
	 * Starting scale in percent; it stays 150 for every density except 240 and 160.
	 */
	private int initialScale = 150;
	private String url;
	private Handler handler;
	public static Cookie cookie = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.context = this;
		isRegister=false;
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
        url=(String) intent.getSerializableExtra("webviewurl");
        intent.getStringExtra("text");
        
        handler = new UserCenterHandler(this);
        
        showPopDialog();
        
        WebSettings webSettings = webView.getSettings();  
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        
    	DisplayMetrics dm = getResources().getDisplayMetrics();
		int densityDpi = dm.densityDpi;
		ZoomDensity zoomDensity = ZoomDensity.MEDIUM;
		
		
		
		// Cached copies are used whenever present, even if expired, and the network only when
		// nothing is cached.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		
		// 240 dpi gives FAR zoom at 800%, 160 gives MEDIUM at 400%, and 120 gives CLOSE but keeps
		// 150%; any other density keeps MEDIUM and 150%.
		switch(densityDpi)
		{
		case 240: 
			zoomDensity = ZoomDensity.FAR;
			initialScale = 800;
			break;
		case 160:
			zoomDensity = ZoomDensity.MEDIUM;
			initialScale = 400;
			break;
		case 120:
			zoomDensity = ZoomDensity.CLOSE;
		}
		
		
		webView.getSettings().setDefaultZoom(zoomDensity);
		webView.setInitialScale(this.initialScale);
		webView.setWebChromeClient(new UserCenterChromeClient(this));
		webView.setWebViewClient(new UserCenterWebViewClient(this));
		
		webView.loadUrl(url);

	}
	 //返回键先在 webview 内回退，无法回退时交给 activity 处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	if (keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
	    title.setText(getString(R.string.ts_user_center));
	    
	    return headView;
	}

	public void reload()
	{
		showPopDialog();
		webView.loadUrl(url);
	}
	
	/**
	 * Lets other classes reach this activity's private handler.
	 */
	public static Handler getHandler(
			NavUserCenterActivity navUserCenterActivity) {
		return navUserCenterActivity.handler;
	}
}
