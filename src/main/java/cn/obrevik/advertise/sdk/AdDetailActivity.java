/*
 * Shows the detail page of one advertised app. onCreate reads the ad id and an optional entrance
 * id from the launching intent, builds an AdContainerView, and starts an async detail request that
 * hands its result to a DetailStateListener. The static helpers showAdDetail and startDownload
 * read the activity's package-private fields (adJson, downloadUrl, advertiseId, entranceId,
 * adLayout), so adJson must be assigned before either runs. Download progress arrives as
 * ACTION_UPDATE_DIALOG broadcasts, which a DialogBroadcastReceiver applies to the horizontal
 * progress bar. That receiver is registered in onResume and unregistered in onPause.
 * AdListActivity reuses createProgressBar and createCenteredLayoutParams.
 */
package cn.obrevik.advertise.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;
import cn.obrevik.advertise.sdk.api.AsyncApiRequest;
import cn.obrevik.advertise.sdk.ui.AdContainerView;
import cn.obrevik.advertise.sdk.ui.DetailButtonBar;
import cn.obrevik.advertise.sdk.ui.TitleBar;

import com.app.util.TextUtil2;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailActivity extends Activity {
    /**
     * Detail request built in onCreate; the entrance-scoped variant is used when entranceId is
     * set.
     */
    AsyncApiRequest request;
    /**
     * Taken from the "advertiseidAd" extra, which must hold an Integer; a missing extra leaves it
     * null, and startDownload unboxes it with intValue().
     */
    Integer advertiseId;
    /**
     * Optional "entranceid" extra; when non-null, both the detail and the download use the
     * entrance-specific API calls.
     */
    String entranceId;
    Context context;
    AdContainerView adLayout;
    ProgressDialog progressDialog;
    ProgressBar progressBar;
    /**
     * When non-null, startDownload opens this URL directly instead of asking the server for a
     * download.
     */
    String downloadUrl = null;
    private Handler handler = new Handler();
    boolean enabled = true;
    ApkDownloadTask contentHolder;
    /**
     * Ad record read by showAdDetail and startDownload; its "softnameAd" key supplies the app
     * name.
     */
    JSONObject adJson;
    
	@Override
    protected void onResume() {
        super.onResume();
	    Log.i("BCR", "RegisterReceiver");
        // A new receiver is bound to the current progressBar on every resume; onCreate has already
        // set progressBar by the first onResume.
        this.receiver = new DialogBroadcastReceiver(this.progressBar);
        IntentFilter filter = new IntentFilter(DownloadService.ACTION_UPDATE_DIALOG);
        this.registerReceiver(this.receiver, filter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume so the receiver is not left registered while the
        // page is paused.
        this.unregisterReceiver(this.receiver);
    }
    private DialogBroadcastReceiver receiver;
    /**
     * Returns a horizontal-style bar at 0 and INVISIBLE; DialogBroadcastReceiver makes it visible
     * when the first progress broadcast arrives.
     */
    public static ProgressBar createProgressBar(Context ctx) {
        new ProgressBar(ctx);
        ProgressBar progressBar = new ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        return progressBar;
    }
    
    /**
     * Full width, wrap height, centred in a RelativeLayout parent, so the progress bar overlays
     * the middle of the page.
     */
    public static RelativeLayout.LayoutParams createCenteredLayoutParams() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        
        p.addRule(RelativeLayout.CENTER_IN_PARENT);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return p;
    }
    
    /**
     * Every registered DialogBroadcastReceiver sets its bar to progress out of max; for example,
     * 40 and 200 fill a fifth of the bar.
     */
    public static void sendProgressBroadcast(Context ctx, int progress, int max) {
        Intent intent = new Intent(DownloadService.ACTION_UPDATE_DIALOG);
        intent.putExtra(DownloadService.UPDATE_DIALOG_EXTRA_CURRENT, progress);
        intent.putExtra(DownloadService.UPDATE_DIALOG_EXTRA_MAX, max);
        ctx.sendBroadcast(intent);
    }
    
    static void installApk(Context ctx, File file) {
        ctx.startActivity(createInstallIntent(file));
    }
    
    /**
     * ACTION_VIEW with the APK MIME type hands the file to the system's package installer;
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity Context.
     */
    static Intent createInstallIntent(File file) {  
          Intent intent = new Intent();  
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
          intent.setAction(android.content.Intent.ACTION_VIEW);  
          intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
          return intent;  
    }
    
    // 用广告数据填充详情页，并绑定标题栏和底部按钮
    static void showAdDetail(AdDetailActivity activity) {
        try {
            TitleBar titleBar = activity.adLayout.getTitleBar();
            // An absent "softnameAd" gives an empty title, so the ad data and buttons are still bound.
            String softName = activity.adJson.has("softnameAd") ? activity.adJson.getString("softnameAd") : "";
            titleBar.getTitleView().setText(TextUtil2.truncate(softName, ".."));
            titleBar.getBackButton().setOnClickListener(new DetailTitleBackListener(activity));
            activity.adLayout.bindData(activity.adJson);
            DetailButtonBar buttonBar = activity.adLayout.getButtonBar();
            buttonBar.getLeftButton().setOnClickListener(new DetailLeftButtonListener(activity));
            buttonBar.getRightButton().setOnClickListener(new DetailRightButtonListener(activity));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    // 已有下载地址时直接打开，否则向服务器发起下载请求
    static void startDownload(AdDetailActivity activity) {
        // Falls back to an empty name when "softnameAd" is missing, so the toast and the listener
        // still receive a string.
        String softName = "";
        try {
            softName = activity.adJson.getString("softnameAd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (activity.downloadUrl != null) {
            Toast.makeText(activity.context, "开始下载 '" + softName + "'应用", 200).show();
            Uri uri = Uri.parse(activity.downloadUrl);
            // The download is left to whatever app handles the URL, and no progress is tracked
            // here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            AsyncApiRequest downloadRequest;
            if (activity.entranceId != null) {
                downloadRequest = AdvertiseApi.downloadAppForEntrance(activity.getApplicationContext(),
                        activity.advertiseId.intValue(), activity.entranceId);
            } else {
                downloadRequest = AdvertiseApi.downloadApp(activity.getApplicationContext(),
                        activity.advertiseId.intValue());
            }
            // DetailDownloadListener handles the server reply and is given the activity and the
            // app name.
            downloadRequest.run(new DetailDownloadListener(activity, softName), null);
        }
    }
    
    /**
     * On a switch to landscape or portrait, onCreate is run again with a null bundle, which
     * rebuilds the views and sends a new detail request; any exception is swallowed.
     */
    @Override
    public void onConfigurationChanged( Configuration newConfig)   
    {     
     try{
      if( this.getResources().getConfiguration().orientation ==   
       Configuration.ORIENTATION_LANDSCAPE )     
      {     
       onCreate( null );     
      }     
      else if( this.getResources().getConfiguration().orientation ==   
       Configuration.ORIENTATION_PORTRAIT )     
      {     
       onCreate( null );     
      }  
     }catch(Exception e){
      
     }
    }  
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Static SDK settings are loaded from file whenever SDK.clientusernumAd is still null.
        if (SDK.clientusernumAd == null) {
			SDK.initFormFile(this);
		}
		boolean fullwindows = SDK.isfullwindows;
		// requestWindowFeature has to come before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			
	    this.context = this;
	    
	    this.entranceId = (String) this.getIntent().getSerializableExtra("entranceid");
	    this.adLayout = new AdContainerView(this);
	    
		this.setContentView(this.adLayout);
	    
	    this.advertiseId = (Integer) getIntent().getSerializableExtra("advertiseidAd");
	    
	    // The dialog is created but not shown here; cancelling it runs AdDetailCancelListener.
	    progressDialog = new ProgressDialog(this.context);
	    progressDialog.setMessage("请稍候...");
	    progressDialog.setCancelable(true);
	    progressDialog.setOnCancelListener(new AdDetailCancelListener(this));
	    
	    Integer id = (Integer) this.advertiseId;
	    // 绑定标题栏关闭按钮
	    this.adLayout.getTitleBar().getBackButton().setOnClickListener(new DetailCloseListener(this));
	    
	    if (this.entranceId != null) {
	        this.request = AdvertiseApi.getAdDetailForEntrance(this.getApplicationContext(), id, this.entranceId);
	    } else {
	        this.request = AdvertiseApi.getAdDetail(this.getApplicationContext(), id);
	    }
	    
	    this.request.run(new DetailStateListener(this), null);
	    
	    // 创建进度条
	    this.progressBar = AdDetailActivity.createProgressBar(this.context);
	    // The bar is added after setContentView, so it sits on top of the container's existing
	    // children.
	    this.adLayout.addView(this.progressBar, AdDetailActivity.createCenteredLayoutParams());
	}

	@Override
	protected void onDestroy() {
		// progressDialog is created in onCreate, so it is non-null here.
		this.progressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);

	}

    
}
