/*
 * Full-screen in-app browser for a clicked banner ad. startWebView packs the click URL, the click
 * record, report data, the ad id, the app id and the device id into the intent, and onCreate
 * unpacks them. onCreate then builds a WebView overlaid with a centred spinner, a hidden
 * horizontal loading bar and a hint text, and loads the URL with spaces escaped. The web view and
 * its client are built with this activity, and package-level hooks change the flags that finish,
 * onKeyDown and onRestart read. On finish, a pending click record gets its end time and duration
 * and is reported on a background executor.
 */
package cn.obrevik.advertise.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obrevik.advertise.sdk.api.banner.AdReportData;
import cn.obrevik.advertise.sdk.api.banner.BannerExecutors;
import cn.obrevik.advertise.sdk.api.banner.BannerSdkConfig;
import cn.obrevik.advertise.sdk.api.banner.BannerUtils;
import cn.obrevik.advertise.sdk.api.banner.ReportTask;
import cn.obrevik.advertise.sdk.model.ReportData;

import java.math.BigDecimal;
import java.util.Date;

public class LmMobAdWebView extends Activity {
	/**
	 * progressBar is the centred spinner shown from the start; loadingBar is a horizontal bar kept
	 * invisible at first.
	 */
	ProgressBar progressBar,loadingBar;
	TextView hintView;
	Handler handler = new Handler();
	private InnerWebView webView = null;
	private String currentUrl = null;
	ApkDownloadThread webClient = null;
	/**
	 * Set by initiativeCancel; onRestart then closes the page.
	 */
	boolean needsFinish = false;
	/**
	 * Reported at most once: finish clears it after queuing the report, and onOpenFullImage clears
	 * it without reporting.
	 */
	AdReportData clickRecord = null;
	ReportData reportData = null;
	private String operationUrl = "";  //点击的URL  
	/**
	 * Cleared by onLoadError; onKeyDown then finishes the page and sets it back to true.
	 */
	boolean  ready = true;
	String adId = null;
	private String specId = null;
	private String udId = null;
	/**
	 * Returns count/times as a percentage to two decimals: the quotient is rounded half-up to 6
	 * places, multiplied by 100 and rounded to 2, so 1 and 3 give 0.333333 and then 33.33; a times
	 * of 0 makes divide throw ArithmeticException.
	 */
	public static double percentage (double count,double times){
		BigDecimal bigdecimal = new BigDecimal(count).divide(new BigDecimal(times),6,BigDecimal.ROUND_HALF_UP);
		 double percentage = bigdecimal.multiply(new BigDecimal(100.0)).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		 return percentage;
	}
	/**
	 * No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
	 */
	public static void startWebView(Context context, String clickUrl,  String adId,ReportData repData,AdReportData clickRecord) {
		Intent intent = new Intent(context, LmMobAdWebView.class);
		System.out.println("before getSharedPreferences");
		
		intent.putExtra("operationURL", clickUrl);
		// Only the log line carries the udid query; the extra holds clickUrl unchanged.
		System.out.println("the clckurl" + clickUrl + "?" + BannerSdkConfig.buildUdidQuery(context));
		// The record and the report data are marshalled with the intent, so the page works on its
		// own copies, not on the caller's objects.
		intent.putExtra("lmmob_send_data", clickRecord);
		intent.putExtra("requestToken", repData);
		
		System.out.println("showAdId1111:" + adId);
		intent.putExtra("AD_ID", adId);
		System.out.println("LMMOBID:" + BannerSdkConfig.getAppId());
		intent.putExtra("LMMOB_ID", BannerSdkConfig.getAppId());
		System.out.println("UDID:" + BannerSdkConfig.getUdid(context));
		intent.putExtra("UDID", BannerSdkConfig.getUdid(context));
		context.startActivity(intent);
	}

	/**
	 * 通过handler将更新事件post到主线程中执行。
	 */
	public final void postUpdate(int what, String arg) {
		// Code 1 queues a ToastRunnable and code 2 a SetTextRunnable with arg; any other value is
		// ignored.
		if (what == 1) {

			handler.post(new ToastRunnable(this,arg));
		}
		else if (what == 2) {

			handler.post(new SetTextRunnable(this,arg));
		}
	}
	/**
	 * A download or a full-size image has taken over: no second one starts, and coming back to
	 * this page closes it.
	 */
	final void initiativeCancel() {
		needsFinish = true;
	}

	/**
	 * The click record went to LmMobFullImageActivity, which reports it; this page no longer does.
	 */
	final void onOpenFullImage() {
		clickRecord = null;
	}

	/**
	 * After a failed load, back closes the page instead of returning to the failing URL.
	 */
	final void onLoadError() {
		ready = false;
	}

	@Override
	public void finish() {
		Log.i("LmMobAdWebView", "停止了... t/t/");
		// clickTimes is the end time in milliseconds minus clickBegin; for example, a begin of
		// 1000 and an end of 4500 give 3500.
		if (clickRecord!=null){
			clickRecord.setClickEnd(new Date().getTime());
			Log.i("LmMobAdWebView", "广告点击结束时间:" + clickRecord.getClickEnd());
			clickRecord.markClicked();
			Log.i("LmMobAdWebView", "广告点击状态:" + clickRecord.getClickStatus());
			clickRecord.setClickTimes(clickRecord.getClickEnd() - clickRecord.getClickBegin());
			Log.i("LmMobAdWebView", "广告点击时长:" + clickRecord.getClickTimes());
			// The report runs on BannerExecutors.EXECUTOR, so finish does not wait for it.
			BannerExecutors.EXECUTOR.execute(new ReportTask(
					clickRecord));
			clickRecord = null;
		}
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, and each field keeps its default when its key is
		// missing, so operationUrl falls back to the empty string.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			String url = bundle.getString("operationURL");
			if(url !=null){
				operationUrl = bundle.getString("operationURL");
			}
			System.out.println("initMetaData:URL"+operationUrl);
			AdReportData record = (AdReportData)bundle.get("lmmob_send_data");
			if(record!=null){
				clickRecord = (AdReportData)bundle.get("lmmob_send_data");
			}
			System.out.println("initMetaData:UsendDataRL"+clickRecord);
			ReportData repData = (ReportData)bundle.get("requestToken");
			if(repData!=null){
				reportData = (ReportData)bundle.get("requestToken");
			}
			System.out.println("initMetaData: reportData"+reportData);
			
			String adIdn = bundle.getString("AD_ID");
			if(adIdn !=null){
				adId = bundle.getString("AD_ID");
			}
			System.out.println("initMetaData:adId"+adId);
			String specIdn = bundle.getString("LMMOB_ID");
			if(specIdn !=null){
				specId = bundle.getString("LMMOB_ID");
			}
			System.out.println("initMetaData:specId"+specId);
			String udIdn = bundle.getString("UDID");
			if(udIdn !=null){
				udId = bundle.getString("UDID");
				
			}
			System.out.println("initMetaData:udId"+udId);
		}
		super.onCreate(savedInstanceState);
		currentUrl = operationUrl;
		// Only spaces are escaped; replaceAll reads " " as a regex that matches a literal space.
		currentUrl = currentUrl.replaceAll(" ", "%20");

		Log.i("AdWEB", currentUrl);

		// Must come before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout linearlayout = new LinearLayout(this);
		ViewGroup.LayoutParams layoutparams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		linearlayout.setLayoutParams(layoutparams);
		linearlayout.setOrientation(LinearLayout.VERTICAL);
		linearlayout.setBackgroundColor(Color.WHITE);
		
		RelativeLayout drawLinearlayout  =  new RelativeLayout(this);
		webView = new InnerWebView(this,this);
		webView.setLayoutParams(layoutparams);
		drawLinearlayout.addView(webView,layoutparams);
		
		progressBar = new ProgressBar(this);
		progressBar.setVisibility(View.VISIBLE);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT);
		p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);  //进度条锁定到布局中心
	
		drawLinearlayout.addView(progressBar,p);
		RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		p2.addRule(RelativeLayout.CENTER_IN_PARENT);
		p2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		loadingBar = new ProgressBar(this);
		loadingBar.setProgress(0);
		// Clears the internal mOnlyIndeterminate flag that a default-style ProgressBar sets, so
		// the following setIndeterminate(false) takes effect and the bar can show determinate
		// progress.
		BannerUtils.setFieldValue(loadingBar, "mOnlyIndeterminate", new Boolean(false));
		loadingBar.setIndeterminate(false);
		loadingBar.setProgressDrawable(this.getResources().getDrawable(android.R.drawable.progress_horizontal));
		loadingBar.setIndeterminateDrawable(this.getResources().getDrawable(android.R.drawable.progress_indeterminate_horizontal));  
		loadingBar.setMinimumHeight(20);
		loadingBar.setVisibility(View.INVISIBLE);
		drawLinearlayout.addView(loadingBar, p2);
		RelativeLayout.LayoutParams p3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT); 
		p3.addRule(RelativeLayout.CENTER_IN_PARENT);
		p3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		p3.addRule(RelativeLayout.ALIGN_BOTTOM, loadingBar.getId());
		hintView = new TextView(this);
		hintView.layout(0, 30, 0, 0);
		hintView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		hintView.setLayoutParams(p3);
		drawLinearlayout.addView(hintView, p2);
		linearlayout.addView(drawLinearlayout, layoutparams);
		
		setContentView(linearlayout, layoutparams);
		webView.setWebViewClient(new AdWebViewClient(this,this));
		System.out.println(this.getPackageName());
		
		WebSettings mWebSettings = webView.getSettings();
		// JavaScript is on for ad pages, while saving form data and passwords is off.
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setSaveFormData(false);
		mWebSettings.setSavePassword(false);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLightTouchEnabled(true);
		WebView.enablePlatformNotifications();
		webView.setMinimumWidth(this.getWindowManager().getDefaultDisplay().getWidth());
		// setInitialScale takes a percentage, so pages open at 39% zoom with the wide viewport
		// enabled.
		webView.setInitialScale(39);
		webView.loadUrl(currentUrl);
	}

	@Override
	protected void onDestroy() {
		// Calling finish here reports a pending click record even when the activity is destroyed
		// without finish; if finish already ran, clickRecord is null and nothing is sent twice.
		webView.destroy();
		finish();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the web history first; only when there is no history does the default
		// handling close the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// After a load error, back finishes the page instead of only going back.
			if (ready==false){
				this.finish();
				ready = true;
			}
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		// Set by initiativeCancel, so returning after a download or a full-size image closes this
		// page.
		if (needsFinish) {
			this.finish();
		}
		super.onRestart();
	}

	@Override
	protected void onResume() {
		// onResume runs after onCreate and after every return, so each time the page comes back it
		// reloads currentUrl from the start.
		if (currentUrl != null && webView != null) {
			webView.loadUrl(currentUrl);

		}
		super.onResume();
	}


}
