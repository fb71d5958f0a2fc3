/*
 * Background service driven by the command intents that sendCommand builds.
 * ACTION_UPLOAD_INSTALLED carries a package name and starts a DownloadTask on it;
 * ACTION_DOWNLOAD_FILE carries a URL that onStartCommand only logs. uploadInstalledEvent reports
 * one installed package as a one-element JSON array with device and client ids and a timestamp. It
 * waits for the HTTP result and launches the app when the server returns data. The
 * ACTION_UPDATE_DIALOG constants name the progress broadcast that
 * AdDetailActivity.sendProgressBroadcast sends and DialogBroadcastReceiver reads.
 */
package cn.obrevik.advertise.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;
import cn.obrevik.advertise.sdk.api.SyncApiRequest;
import cn.obrevik.advertise.sdk.api.HttpResult;
import cn.obrevik.advertise.sdk.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadService extends Service {

    public static final String ACTION_DOWNLOAD_FILE = "cn.obrevik.advertise.sdk.intent.action.DOWNLOAD_FILE";
    public static final String ACTION_UPLOAD_INSTALLED = "cn.obrevik.advertise.sdk.intent.action.UPLOAD_INSTALLED";
    /**
     * Unlike the two actions above, this one is not package-qualified; sender and receiver match
     * only on this string.
     */
    public static final String ACTION_UPDATE_DIALOG = "update_dialog_intent";
    public static final String UPDATE_DIALOG_EXTRA_CURRENT = "update_dialog_extra_current";
    public static final String UPDATE_DIALOG_EXTRA_MAX = "update_dialog_extra_max";
    private static final String TAG = DownloadService.class.getSimpleName();
    
    /**
     * The extra key depends on the action: "packagename" for an install upload, "url" for any
     * other action.
     */
    public static void sendCommand(Context ctx, String action, String extraValue) {
        Intent intent = new Intent(ctx, DownloadService.class);
        intent.setAction(action);
        if (ACTION_UPLOAD_INSTALLED.equals(action)) {
            intent.putExtra("packagename", extraValue);
        } else {
            intent.putExtra("url", extraValue);
        }
        
        // startService failures are logged and dropped, so the caller is never told whether the
        // command was delivered.
        try {
            ctx.startService(intent);
        } catch (SecurityException se) {
            se.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * ajaxRequest.execute() returns the HttpResult directly, so this method waits for the server
     * and belongs off the UI thread.
     */
    static boolean uploadInstalledEvent(Context ctx, String packageName) {
        Log.d(TAG, "upload installed event: " + packageName);
        
        JSONArray array = new JSONArray();
        JSONObject itemObj = new JSONObject();
        try {
            itemObj.put("installedapppacknameAd", packageName);
            // The package's display name is sent as an empty string.
            itemObj.put("installedapppackcnname", "");
            itemObj.put("devicesoftidAd", SDK.getDevicesoftidAd());
            itemObj.put("clientusernumAd", SDK.getClientusernumAd());
            itemObj.put("timeAd", DateUtils.formatNow("yyyy-MM-dd HH:mm:ss"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        array.put(itemObj);

        Log.i("LDS", "媒体ID: " + SDK.getMediumid());
        Log.i("LDS", "MAC: " + SDK.getMacAddress());
        Log.i("LDS", "终端ID: " + SDK.getClientusernumAd());
        SyncApiRequest ajaxRequest = AdvertiseApi.uploadInstallInfo(ctx, array);  
        HttpResult ajaxResult = ajaxRequest.execute();
        if (ajaxResult.isStatus()) {
            Object obj = ajaxResult.getData();
            if (obj == null) {
                Log.e("-----", "null content");
            } else {
            	Log.i("-----", obj.toString());
                
                PackageManager pm = ctx.getPackageManager();
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity, and then nothing is started.
                Intent appIntent = pm.getLaunchIntentForPackage(packageName);
                if (appIntent != null) {
                    ctx.startActivity(appIntent);
                }
            }    
        }
        
        // The return value reflects only the server status, not whether the app was launched.
        return ajaxResult.isStatus();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service only through startService commands.
        return null;
    }


    @Override  
    public void onCreate() {  
            Log.i(TAG, "onCreate");  
             
            super.onCreate();  
    } 
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "on Start Command.");
        // The system can restart the service with a null intent, and then there is no command to
        // handle.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        
        Bundle extras = intent.getExtras();
        String action = intent.getAction();
        
        Log.d(TAG, "handle command: " + action);
        if (ACTION_UPLOAD_INSTALLED.equals(action)) {
            // Intents built by sendCommand always carry one extra, so extras is non-null for them.
            String packageName = extras.getString("packagename");
            DownloadTask dt = new DownloadTask(this);
            dt.execute(packageName);
        } else if (ACTION_DOWNLOAD_FILE.equals(action)){
            // The URL is only logged; no download starts here.
            String downloadUrl = extras.getString("url");
            Log.d(TAG, "download file: " + downloadUrl);
        }
        
        return super.onStartCommand(intent, flags, startId);
}     
}
