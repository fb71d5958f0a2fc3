/*
 * Runs app startup behind a splash screen. It sets the API client's domain and credentials from
 * string resources, clears the stored login id, then starts an InitThread; the flow starts again
 * on every restart or reload. A registration step posts the OS version, the telephony device id
 * and the Wi-Fi MAC address, and stores the returned user number and soft id in the userinfo
 * preferences. It then requests a login id with that user number. On success it saves the id,
 * starts the notify and dynamic services and schedules a layout-specific home activity. Outcomes
 * reach SplashHandler as numbered messages, and static wrappers let outside code trigger each
 * step, including APK download and install.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.service.NotifyService;
import com.cyvino.taobao.demo.m1.service.DynamicService;
import com.cyvino.taobao.demo.m1.vo.IdAndNumInfo;
import com.cyvino.taobao.demo.m1.vo.LoginInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.ixrivan.comm.ENV;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.ApkDownloadThread;
import unnamed.Constants;
import unnamed.FinishStartupRunnable;
import unnamed.HttpUtil;
import unnamed.InitThread;
import unnamed.MainStartThread;
import unnamed.PrefsUtil;
import unnamed.ShopCache;
import unnamed.SignUtil;
import unnamed.SplashHandler;
import unnamed.TaobaoClientManager;
import unnamed.UpgradeCallback;
import unnamed.UpgradeChecker;

public class SplashActivity extends TaoBaoActivity implements
                UpgradeCallback {
        /**
         * Chosen in openHome from the layout id; getHomeClass returns it.
         */
        private Class homeClass;

        private int status = 0;
        private int elapsedTime;
        private int count;
        /**
         * The handler is created in the constructor, so it exists before onCreate and before any
         * thread is started.
         */
        public Handler handler;
        /**
         * Set in initApp. Every preference read or write below depends on it, so initApp must run
         * before saveLoginId or the network steps.
         */
        private SharedPreferences prefs;

        /*
         * Fields
         */
        public static int setCount(SplashActivity instance, int val) {
                instance.count = val;
                return val;
        }

        public static int addElapsed(SplashActivity instance, int delta) {
                // Returns the running total; 500 plus a delta of 200 gives 700.
                return instance.elapsedTime += delta;
        }

        /*
         * Public
         */
        public static void openLoginTarget(SplashActivity instance, Class target) {
                // This wrapper and the two below it do the same thing and differ only in name.
                instance.startOtherActivity(target);
        }

        public static void openHomeTarget(SplashActivity instance, Class target) {
                instance.startOtherActivity(target);
        }

        public static void openOtherTarget(SplashActivity instance, Class target) {
                instance.startOtherActivity(target);
        }

        public SplashActivity() {
                handler = new SplashHandler(this);
        }

        @Override
        public View instanceCenter() {
                return this.getInflater().inflate(R.layout.splash, null);
        }

        @Override
        public View instanceBottom() {
                return null;
        }

        @Override
        public View instanceTop() {
                return null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
                // context is assigned before super.onCreate and initApp, because initApp passes it
                // to ShopCache and uses it to open the preferences.
                context = this;
                super.onCreate(savedInstanceState);

                // initApp runs before startFlow, so the client settings and prefs exist before the
                // InitThread starts.
                initApp();
                startFlow();
        }

        @Override
        protected void onRestart() {
                super.onRestart();
                // Coming back to the splash screen runs the whole check again.
                startFlow();
        }

        @Override
        public void onVersionChecked(VersionInfo versionInfo) {
                // The version info is ignored; only message 2 is sent.
                handler.sendEmptyMessage(2);
        }

        @Override
        public void reload() {
                startFlow();
        }

        /*
         * Private
         */
        private void startFlow() {
                startChecks();
        }

        private void startBackgroundTask() {
                MainStartThread it = new MainStartThread(this);
                it.start();
        }

        private void startChecks() {
                checkUpdate();
        }

        private void initApp() {
                ENV.init(this.getApplication());
                // These static client fields are filled from resources and are shared by every
                // later request.
                TaobaoClientManager.domain = this.getString(R.string.router_url);
                TaobaoClientManager.key = this.getString(R.string.app_key);
                TaobaoClientManager.secret = this.getString(R.string.app_secret);
                TaobaoClientManager.nickname = this.getString(R.string.taobao_id);

                ShopCache.init(context);
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                                "userinfo", Context.MODE_PRIVATE);
                prefs = sharedPreferences;
                // The login id is cleared on each creation, so no earlier id stays stored until
                // getLoginId saves a new one.
                saveLoginId("");
        }

        private String getDeviceId2() {
                TelephonyManager tm = (TelephonyManager) this.getApplication()
                                .getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId can return null, which is turned into an empty string.
                String device_id = tm.getDeviceId();
                if (device_id == null) {
                        return "";
                } else {
                        return device_id;
                }
        }

        private void saveLoginId(String loginid) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(Constants.loginId, loginid);
                // commit writes the change synchronously before returning.
                editor.commit();
        }

        private void checkUpdate() {
                InitThread it = new InitThread(this);
                it.start();
        }

        private void getSoftCodeAndUserCode() {
                Logger.e("getSoftCodeAndUserCode", "getSoftCodeAndUserCode");
                String osversion = Build.VERSION.RELEASE;
                String hardcode = this.getDeviceId2();
                String macaddr = this.getMacAddress();
                String json = null;
                Map<String, String> map = new HashMap<String, String>();
                ApiRequests.addCommonParams(map, context);
                map.put("ostype", "android");
                map.put("osversion", osversion);
                map.put("hardcode", hardcode);
                map.put("macaddr", macaddr);
                // Any loginid and usercode entries are removed before signing, so they are neither
                // signed nor sent.
                map.remove("loginid");
                map.remove("usercode");
                // The signature is computed before "sign" is added, so it covers every other
                // parameter but not itself.
                String sign = SignUtil.sign(map, context
                                .getString(R.string.signKey));
                map.put("sign", sign);

                // A blocking post whose response is read into a string and parsed.
                json = API.convertStreamToString(HttpUtil.postForm(map, ApiUrls.getSoftCodeUrl()));
                IdAndNumInfo idAndNumInfo = JsonParser
                                .getSoftCodeAndUserCode(json);
                map.clear();
                // A null parse result sends message 3 and a false status sends message 4;
                // getLoginId uses the same codes.
                if (idAndNumInfo != null) {
                        if (idAndNumInfo.isStatus()) {
                                String usernum = idAndNumInfo.getAppClientusernum();
                                String deviceid = idAndNumInfo.getAppDevicesoftid();
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putString("appclientusernum", usernum);
                                editor.putString("appdevicesoftid", deviceid);
                                editor.commit();
                                // The chain goes straight on to the login request on the same
                                // thread, so that thread also gets getLoginId's Looper setup.
                                this.getLoginId();
                        } else {
                                handler.sendEmptyMessage(4);
                        }
                } else {
                        handler.sendEmptyMessage(3);
                }
        }

        private void getLoginId() {
                Logger.e("getLoginId", "getLoginId");
                // Looper.prepare throws if this thread already has a looper, so the caller's
                // thread must have none. Looper.loop at the end then blocks this thread,
                // processing its messages until the looper quits.
                Looper.prepare();

                Map<String, String> map = new HashMap<String, String>();
                ApiRequests.addCommonParams(map, context);
                // Falls back to an empty string if registration never stored a user number.
                map.put("usercode", prefs.getString("appclientusernum", ""));
                String sign = SignUtil.sign(map, context
                                .getString(R.string.signKey));
                map.put("sign", sign);
                String json = API.convertStreamToString(HttpUtil.postForm(map, ApiUrls.getLoginIdUrl()));

                LoginInfo loginInfo = JsonParser.getLoginId(json);
                map.clear();
                if (loginInfo != null) {
                        if (loginInfo.isStatus()) {
                                String loginid = loginInfo.getLoginid();
                                saveLoginId(loginid);
                                // Both services start only after a login id has been saved.
                                Intent it = new Intent(this, NotifyService.class);
                                this.startService(it);
                                this.startService(new Intent(this, DynamicService.class));
                                // The layout id from the response decides which home activity
                                // comes next.
                                openHome(loginInfo.getLayoutid());
                        } else {
                                handler.sendEmptyMessage(4);
                        }
                } else {
                        handler.sendEmptyMessage(3);
                }
                Looper.loop();
        }

        private void openHome(int layoutid) {
                // The inherited getStartHomeActivity maps the layout id to a class, which is kept
                // so getHomeClass can return it.
                homeClass = getStartHomeActivity(layoutid);
                // The layout id is saved through PrefsUtil.
                PrefsUtil.putInt("layoutid", layoutid);
                // Finishing startup is posted with a delay of 1000 ms.
                handler.postDelayed(new FinishStartupRunnable(this), 1000);
        }

        public String getMacAddress() {
                WifiManager wifiService = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiinfo = wifiService.getConnectionInfo();
                // A null address, or the text "null", is replaced by a fixed string of sixteen
                // zeros.
                if ((wifiinfo.getMacAddress() == null)
                                || (wifiinfo.getMacAddress().equals("null"))) {
                        return "0000000000000000";
                }
                return wifiinfo.getMacAddress();
        }

        public static Class getHomeClass(SplashActivity instance) {
                return instance.homeClass;
        }

        /**
         * Shows the pop dialog, then runs an upgrade check with this activity as the callback; its
         * onVersionChecked sends message 2.
         */
        private void showUpdateDialog() {
                this.showPopDialog();

                UpgradeChecker checker = new UpgradeChecker(getContext(), false, this);
                checker.startCheck();
        }

        public static void startDownload(SplashActivity instance, String urlStr) {
                instance.downloadUpdate(urlStr);
        }

        private void downloadUpdate(String urlStr) {
                // The download runs on its own thread with the given URL.
                ApkDownloadThread th = new ApkDownloadThread(this, urlStr);
                th.start();
        }

        /**
         * 开始安装软件
         */
        public static void triggerInstall(SplashActivity instance) {
                instance.onInstallStarted();
        }

        private void onInstallStarted() {
                // Message 1 is sent before the installer intent is launched.
                handler.sendEmptyMessage(1);
                launchApkInstaller();
        }

        private void launchApkInstaller() {
                Intent it = new Intent(Intent.ACTION_VIEW);
                // The installer looks for the APK at the root of external storage, under
                // Constants.apkFileName.
                File fi = new File(Environment.getExternalStorageDirectory(),
                                Constants.apkFileName);
                Uri ui = Uri.fromFile(fi);
                // The package-archive MIME type on a file URI makes ACTION_VIEW open the system
                // installer.
                it.setDataAndType(ui, "application/vnd.android.package-archive");
                startOtherActivity(it);
        }

        public static void fetchSoftCode(SplashActivity instance) {
                instance.getSoftCodeAndUserCode();
        }

        public static void fetchLoginId(SplashActivity instance) {
                instance.getLoginId();
        }
}
