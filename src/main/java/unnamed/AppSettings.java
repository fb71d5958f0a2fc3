/*
 * Reads and writes the no-image and no-push switches in a private SharedPreferences file named
 * "settings". loadSettings copies both stored flags into the public static fields and logs them,
 * while the setters write only to storage, so the static fields change only when loadSettings runs
 * again. Every getter and setter goes through getPreferences, which fetches the preferences from
 * the context each time rather than using the cached instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.chinese.ly.util.Logger;

/**
 * 配置管理的静态类<br/>
 * 主要是针对于软件设置的各种开关管理 <br/>
 *
 *
 */
public class AppSettings {
	private static final String TAG = AppSettings.class.getSimpleName();
	private static final String PREFS_NAME = "settings";
	private static final int PREFS_MODE = Context.MODE_PRIVATE;
	
	public static final String NO_IMG_KEY = "prefs_noimg";
    public static final String NO_MESSAGE_KEY = "prefs_nomessage";
    
    //缓存的对象
    private static SharedPreferences sharedPreferences;
    //false表示有图片模式，true表示无图模式
    public static boolean noImg=false;
    //false表示有推送消息，true表示无推送消息
    public static boolean noMessage=false;
    
    
    //加载初始配置的数据
    public static void loadSettings(Context context){
    	noMessage = isNoMessage(context);
    	noImg = isNoImg(context);
    	Logger.i(TAG, "当前设置-------------");
    	Logger.i(TAG, "无图片: "+noImg);
    	Logger.i(TAG, "无推送: "+noMessage);
    }
    
    /**
     * 设置无图模式的方法
     */
    public static boolean setNoImg(Context context,boolean isNoImg){
    	SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NO_IMG_KEY, isNoImg);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }
    
    /**
     * 判断是否无图模式
     */
    public static boolean isNoImg(Context context){
    	SharedPreferences prefs = getPreferences(context);
    	// A key that was never written reads as false, so both modes start switched off.
    	return prefs.getBoolean(NO_IMG_KEY,false);
    }
    
    /**
     * 设置是否关闭推送
     */
    public static boolean setNoMessage(Context context,boolean isNoMessage){
    	SharedPreferences prefs = getPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(NO_MESSAGE_KEY, isNoMessage);
        return editor.commit();
    }
    
    public static SharedPreferences getPreferencesCached(final Context context,boolean cache) {
    	SharedPreferences prefs;
    	// With cache true, the first context's preferences are kept in a static field and returned
    	// on later calls, whatever context is passed then.
    	if(cache){
    		if(sharedPreferences==null){
        		sharedPreferences=context.getSharedPreferences(PREFS_NAME, PREFS_MODE);
        	}
    		prefs = sharedPreferences;
    	}else{
    		prefs = context.getSharedPreferences(PREFS_NAME, PREFS_MODE);
    	}
    	
        return prefs;
    }
    
    /**
     * 判断当前是否关闭消息推送
     */
    public static boolean isNoMessage(final Context context){
    	SharedPreferences prefs = getPreferences(context);
    	return prefs.getBoolean(NO_MESSAGE_KEY,false);
    }
    
    /**
     * 获取配置项
     */
    public static SharedPreferences getPreferences(final Context context) {
        // Passing false means the static cache is never filled or read through this path.
        return getPreferencesCached(context,false);
    }
}
