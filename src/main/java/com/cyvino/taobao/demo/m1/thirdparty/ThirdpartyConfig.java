/*
 * Loads each provider's key, secret and redirect value from Android string resources into public
 * static fields, so other code can read them without a Context. init must run first; until then
 * the twelve String fields are null. After loading, it logs the keys, the redirect values and the
 * renren id at debug level.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

import android.content.Context;
import android.content.res.Resources;

import com.cyvino.taobao.demo.m1.R;
import com.google.chinese.ly.util.Logger;

public class ThirdpartyConfig {
    public static final String TAG = "ThirdpartyConfig";

    public static final boolean DEBUG = true;

    public static String TAOBAO_KEY;
    public static String TAOBAO_SECRET;
    public static String TAOBAO_REDIRECT_URI;

    public static String SINA_KEY;
    public static String SINA_SECRET;
    public static String SINA_REDIRECT_URL;

    public static String QQ_APP_KEY;
    public static String QQ_APP_SECRET;
    public static String QQ_REDIRECT_URL;

    public static String RENREN_APP_ID;
    public static String RENREN_APP_KEY;
    public static String RENREN_APP_SECRET;

    /**
     * Reads the resources of the given context; Resources.getString throws
     * Resources.NotFoundException when an id is missing, which leaves earlier fields set and later
     * ones unchanged. Calling it again overwrites every field.
     */
    public static void init(Context context) {
        Resources resources = context.getResources();

        TAOBAO_KEY = resources.getString(R.string.taobao_key);
        TAOBAO_SECRET = resources.getString(R.string.taobao_secret);
        TAOBAO_REDIRECT_URI = resources.getString(R.string.taobao_redirect_url);

        SINA_KEY = resources.getString(R.string.sina_key);
        SINA_SECRET = resources.getString(R.string.sina_secret);
        SINA_REDIRECT_URL = resources.getString(R.string.sina_redirect_url);

        QQ_APP_KEY = resources.getString(R.string.qq_key);
        QQ_APP_SECRET = resources.getString(R.string.qq_secret);
        QQ_REDIRECT_URL = resources.getString(R.string.qq_redirect_url);

        // The renren group has an id as well as a key and secret; the other groups have a redirect
        // value instead.
        RENREN_APP_ID = resources.getString(R.string.renren_id);
        RENREN_APP_KEY = resources.getString(R.string.renren_key);
        RENREN_APP_SECRET = resources.getString(R.string.renren_secret);

        // secrets are not written to the log
        Logger.d(TAG, "taobao_key: " + TAOBAO_KEY);
        Logger.d(TAG, "taobao_redirect_url: " + TAOBAO_REDIRECT_URI);

        Logger.d(TAG, "sina_key: " + SINA_KEY);
        Logger.d(TAG, "sina_redirect_url: " + SINA_REDIRECT_URL);

        Logger.d(TAG, "qq_key: " + QQ_APP_KEY);
        Logger.d(TAG, "qq_redirect_url: " + QQ_REDIRECT_URL);

        Logger.d(TAG, "renren_id: " + RENREN_APP_ID);
        Logger.d(TAG, "renren_key: " + RENREN_APP_KEY);
    }
}
