/*
 * Holds shared key strings and a few numeric settings; appClientUserNum and appClientUserNumTemp
 * name the stored client user number and its backup, which the login task and the restore-account
 * listener move between.
 */
package unnamed;

public class Constants {
	public final static String webViewUrl = "webviewurl";
	public final static String webViewTitle = "webviewtitle";
	public final static String productDetail = "productdetail";
	public final static String numIid = "num_iid";
	public final static String resourceId = "resourceid";
	public final static String searchWord = "searchword";
	public final static String titleText = "titletext";
	public final static String exitProgramme = "exitprogramme";
	/**
	 * EMPTY is the default passed to PrefsUtil reads and the value written to clear the backup
	 * key, so an empty stored value means no backup exists.
	 */
	public final static String EMPTY = "";
	public final static String productInfoImages = "productinfoimgs";
	public final static String userInfo = "userinfo";
	public static final String appDeviceSoftId = "appdevicesoftid";// 手机ID
	public static final String appClientUserNum = "appclientusernum";// 用户编号
	public static final String appClientUserNumTemp = "appclientusernumtemp";//备份前一个用户的编号
	public static final String userCode = "usercode";// 用户编号
	public static final String appIdKey = "appId";
	public final static String fatherTypeId = "fathertypeid";
	public final static String notifyDetailInfo = "notifydetailinfo";
	public final static String notifyList = "notifylist";
	public final static int PAGE_SIZE = 10;
	public final static int DEFAULT_TIMEOUT = 5000;
	public final static String apiCacheDir = ".otheri/apicache/";
	/**
	 * The fields from here on are not final, so any code can reassign them at runtime.
	 */
	public static String apkFileName = "点商.apk";
	public static String loginId = "loginid";// 登录用户
	public static boolean enabledFlag = false;// 是否开启
	public static String dynamicService = "dynamicservice";
	public static String dynamicServiceCount = "dynamicservice_count";// 计数器
	public static String dynamicType = "dynamictype";
	public static String appFilePath = "appfilepath";
	public static String navHomeProductType = "navhomeproducttype";// 首页分类
	public static String shareOperate = "shareoperate";
}
