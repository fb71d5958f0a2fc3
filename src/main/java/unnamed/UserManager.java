/*
 * Keeps the signed-in user in a static cache backed by a private SharedPreferences file named
 * "user". getCurrentUser lazily fills the cache from the file, saveUser writes the file and then
 * the cache, and logout clears both. readUserFromPrefs rebuilds a user with its authorization data
 * and returns it only if isValidUser accepts it. Profile fields and tokens are stored under
 * separate keys, and tokens are written only when the user carries authorization info.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cyvino.taobao.demo.m1.thirdparty.AuthorizeInfo;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.google.chinese.ly.util.Logger;

public class UserManager {

    private static final String TAG = "UserManager";
    private static final boolean LOG_ENABLED = true;

    private static final String PREFS_NAME = "user";

    private static final String KEY_NICKNAME = "user_nickname";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ICON = "user_icon";
    private static final String KEY_TYPE = "user_type";
    private static final String KEY_SEX = "user_sex";

    private static final String KEY_ACCESS_TOKEN = "auth_access_token";
    private static final String KEY_ACCESS_TOKEN_SECRET = "auth_access_token_secret";
    private static final String KEY_ACCESS_TOKEN_EXP = "auth_access_token_exp";// expires_in
    private static final String KEY_REFRESH_TOKEN = "auth_refresh_token";
    private static final String KEY_REFRESH_TOKEN_EXP = "auth_refresh_token_exp";// re_expires_in

    /**
     * Stored in place of a missing expiry when reading, so -999 in an expiry field means none was
     * saved.
     */
    private static final long DEFAULT_LONG = -999;

    /**
     * Null means no user is cached; getCurrentUser then reads the preferences file again on each
     * call until a user is found.
     */
    public static UserBean currentUser = null;

    public static void ensureUserLoaded(Context context) {
        getCurrentUser(context);
    }

    public static void saveUser(Context context, UserBean user) {
        UserManager.writeUserToPrefs(context, user);
        // The cache is updated even when the commit returned false, so it can hold a user the file
        // does not.
        currentUser = user;
    }

    /**
     * 判断用户是否有效 【并未真实进行网络连接】
     */
    public static boolean isValidUser(UserBean user) {
        // Checks only that the user, its id and its authorization info are non-null, in that
        // order, and logs the first check that fails.
        if (user == null) {
            if (LOG_ENABLED)
                Logger.e(TAG, "User为空");
            return false;
        }

        if (user.getAppUserid() == null) {
            if (LOG_ENABLED)
                Logger.e(TAG, "UID为空");
            return false;
        }

        if (user.getAuthorizeInfo() == null) {
            if (LOG_ENABLED)
                Logger.e(TAG, "第三方返回认证信息为空");
            return false;
        }

        return true;
    }

    /**
     * 获取当前用户信息
     */
    public static UserBean getCurrentUser(Context context) {
        if (currentUser == null) {
            currentUser = UserManager.readUserFromPrefs(context);
        }
        if (LOG_ENABLED)
            Logger.d(TAG, "Login User: " + currentUser);
        return currentUser;
    }

    public static boolean writeUserToPrefs(Context context, UserBean user) {
        if (LOG_ENABLED)
            Logger.d(TAG, "Store User: " + user);

        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();

        editor.putString(KEY_NICKNAME, user.getAppNickname());
        editor.putString(KEY_USER_ID, user.getAppUserid());
        editor.putString(KEY_ICON, user.getAppIcon());
        editor.putString(KEY_SEX, user.getAppSex());
        editor.putString(KEY_TYPE, user.getAppType());

        AuthorizeInfo auth = user.getAuthorizeInfo();
        // With no authorization info the token keys are left untouched, so values from an earlier
        // user stay in the file until clearPrefs runs.
        if (auth != null) {
            editor.putString(KEY_ACCESS_TOKEN, auth.getAccess_token());
            editor.putLong(KEY_ACCESS_TOKEN_EXP, auth.getExpires_in());

            editor.putString(KEY_REFRESH_TOKEN, auth.getRefresh_token());
            editor.putLong(KEY_REFRESH_TOKEN_EXP, auth.getRe_expires_in());

            editor.putString(KEY_ACCESS_TOKEN_SECRET, auth.getAccess_token_secret());
        }

        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public static boolean isLoggedIn(Context context) {
        // Goes through getCurrentUser, so the first call also loads the cache from the file.
        return getCurrentUser(context) != null;
    }

    public static void logout(Context context) {
        // 清除存储的用户信息
        UserManager.clearPrefs(context);
        currentUser = null;
    }

    public static boolean clearPrefs(Context context) {
        if (LOG_ENABLED)
            Logger.d(TAG, "Clear All User info");
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, 0).edit();
        editor.clear();

        return editor.commit();
    }

    public static UserBean readUserFromPrefs(Context context) {
        SharedPreferences p = context.getSharedPreferences(PREFS_NAME, 0);

        String uid = p.getString(KEY_USER_ID, null);

        // An absent or empty user id means no stored user, whatever the other keys hold.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }

        UserBean user = new UserBean();
        user.setAppUserid(uid);
        user.setAppNickname(p.getString(KEY_NICKNAME, null));
        user.setAppIcon(p.getString(KEY_ICON, null));
        user.setAppSex(p.getString(KEY_SEX, null));
        user.setAppType(p.getString(KEY_TYPE, null));

        // An AuthorizeInfo is always built, even when no token was stored, leaving null strings
        // and -999 expiries.
        AuthorizeInfo auth = new AuthorizeInfo();
        auth.setAccess_token(p.getString(KEY_ACCESS_TOKEN, null));
        auth.setExpires_in(p.getLong(KEY_ACCESS_TOKEN_EXP, DEFAULT_LONG));

        auth.setRefresh_token(p.getString(KEY_REFRESH_TOKEN, null));
        auth.setRe_expires_in(p.getLong(KEY_REFRESH_TOKEN_EXP, DEFAULT_LONG));

        auth.setAccess_token_secret(p.getString(KEY_ACCESS_TOKEN_SECRET, null));

        // The token's user id is taken from the stored user id, not from a separate key.
        auth.setUser_id(uid);

        user.setAuthorizeInfo(auth);

        if (isValidUser(user)) {
            return user;
        } else {
            return null;
        }

    }
}
