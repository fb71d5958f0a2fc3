/*
 * Lists advertised apps page by page. onCreate only builds the ListPageView, the title bar and a
 * hidden progress bar. onResume does the rest on every return: it registers the progress receiver,
 * recreates the progress dialog, fetches the points total when enabled, resets pageIndex to 1 and
 * requests the first page. It also wires item clicks, scrolling and the next-page button to
 * listeners that share this activity's package-private fields. startDownload either opens a known
 * downloadUrl or asks the server for an entrance-scoped download.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;
import cn.obrevik.advertise.sdk.api.AsyncApiRequest;
import cn.obrevik.advertise.sdk.ui.ListPageView;
import cn.obrevik.advertise.sdk.ui.TitleBar;

import org.json.JSONArray;

public class AdListActivity extends Activity {
    AsyncApiRequest request;
    Context context;
    ProgressDialog progressDialog;
    JSONArray adList;
    
    private TitleBar header;
    /**
     * Page numbers start at 1; onResume resets the page to 1, so each return reloads the list from
     * the first page.
     */
    int pageIndex = 1;
    /**
     * Number of items requested per page, passed to getAdList together with pageIndex.
     */
    int pageSize = 15;
    int totalCount;
    String entranceId;
    private ListPageView listLayout;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow.
     */
    boolean attached = true;
    ProgressBar progressBar;
    /**
     * When non-null, startDownload opens this URL instead of requesting a download.
     */
    String downloadUrl = null;
    AdListAdapter adapter = null;
    
    // 已有下载地址时直接打开，否则向服务器发起下载请求
    static void startDownload(AdListActivity activity, int advertiseId, String softName) {
        if (activity.downloadUrl != null) {
            Toast.makeText(activity.context, "开始下载 '" + softName + "'应用", 200).show();
            Uri uri = Uri.parse(activity.downloadUrl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            // Always uses the entrance-scoped call and passes entranceId as it is, null included.
            AdvertiseApi.downloadAppForEntrance(activity.getApplicationContext(), advertiseId, activity.entranceId)
                    .run(new AdDownloadStateListener(activity, softName), null);
        }
    }
    
    @Override
    public void onAttachedToWindow() {
        this.attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        this.attached = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        // A bar still visible from a download shown before the pause is hidden on return.
        if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
        	this.progressBar.setVisibility(View.GONE);
        }
        
	    Log.i("BCR", "RegisterReceiver");
        // A new receiver is registered on every resume to match the unregister in onPause.
        this.receiver = new DialogBroadcastReceiver(this.progressBar);
        IntentFilter filter = new IntentFilter(DownloadService.ACTION_UPDATE_DIALOG);
        this.registerReceiver(this.receiver, filter);
        
    	// The dialog is rebuilt on every resume; onPause dismisses the previous one.
    	progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new AdListCancelListener(this));
        
        // Copied into a final local so the anonymous Runnable below can read it.
        final TitleBar headerBar = this.header;
        // The points total shows in the title only when both SDK flags are on. queryJifen waits
        // for the server reply on a worker thread; the title is set on the UI thread.
        if(SDK.startjifenwallAd&&SDK.appshowjifenAd){
        	new Thread() {
        		@Override
        		public void run() {
        			final int jifencount = JIFEN.queryJifen(getApplicationContext());
        			runOnUiThread(new Runnable() {
        				@Override
        				public void run() {
        					headerBar.getTitleView().setText("我的"+ SDK.currencynameAd+"总额是：" + jifencount);
        				}
        			});
        		}
        	}.start();
        }
        
        ListView listView = this.listLayout.getListView();
        this.pageIndex = 1;
        this.request = AdvertiseApi.getAdList(this.getApplicationContext(), this.pageIndex, this.pageSize, this.entranceId);
        // AdListLoadListener2 is given the list view to fill when the first page arrives.
        this.request.run(new AdListLoadListener2(this, listView), null);
        listView.setOnItemClickListener(new AdItemClickListener(this));
        listView.setOnScrollListener(new AdListScrollListener(this));
        this.listLayout.getNextButton().setOnClickListener(new AdListLoadMoreClickListener(this));
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        this.unregisterReceiver(this.receiver);
        // progressDialog is non-null here because onResume always creates it before onPause.
        progressDialog.dismiss();
    }
    
    private DialogBroadcastReceiver receiver;
    
    /**
     * Re-runs onCreate with a null bundle on a switch to landscape or portrait, swallowing any
     * exception; the list request lives in onResume, not onCreate.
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
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    
	    // Optional extra, passed unchanged to getAdList and downloadAppForEntrance.
	    this.entranceId = (String) this.getIntent().getSerializableExtra("entranceid");
	    this.context = this;
        this.listLayout = new ListPageView(this);
        
        this.setContentView(this.listLayout);
        this.header = this.listLayout.getTitleBar();
        // Default title; onResume replaces it with the points total when both SDK flags are on.
        this.header.getTitleView().setText("精品推荐");
        this.header.getBackButton().setOnClickListener(new AdListCloseListener(this));
        
        // Uses AdDetailActivity's factories, so both pages overlay the same kind of hidden
        // horizontal bar.
        this.progressBar = AdDetailActivity.createProgressBar(this.context);
        this.listLayout.addView(this.progressBar, AdDetailActivity.createCenteredLayoutParams());
    }
    
    
	@Override
	protected void onDestroy() {
		// progressDialog is created in onResume, not in onCreate.
		this.progressDialog.dismiss();
		super.onDestroy();
	}
	
	
}
