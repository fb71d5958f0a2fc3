package cn.obrevik.advertise.sdk.api;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告相关api
 * 
 *
 */
public final class AdvertiseApi {
	
	/** 服务方法 获取应用详细信息 **/
	private static final String METHOD_NAME_GETADDETAIL = "com.obrevik.advertiseanswer.action.GetAdDetail";

	/** 服务方法 获取应用列表数据 **/
	private static final String METHOD_NAME_GETADLIST = "com.obrevik.advertiseanswer.action.GetAdList";

	/** 服务方法 获取应用下载链接 **/
	private static final String METHOD_NAME_DOWNLOADAPP = "com.obrevik.advertiseanswer.action.DownloadApp";
	
	/** 服务方法 获取SDK设置信息 **/
	private static final String METHOD_NAME_GETMEDIUMSETTING = "com.obrevik.advertiseanswer.action.GetMediumSetting";
	
	/** 服务方法 上传安装信息 **/
	private static final String METHOD_NAME_UPLOADINSTALLINFOS = "com.obrevik.advertiseanswer.action.UploadInstallInfos";
	
	/** 服务方法 查询当前积分 **/
	private static final String METHOD_NAME_QUERYCURRENTJIFEN = "com.obrevik.advertiseanswer.action.QueryCurrentJifen";

	/** 服务方法 积分操作 **/
	private static final String METHOD_NAME_JIFENOPERATION = "com.obrevik.advertiseanswer.action.JifenOperation";
	
	/** 服务方法 获取推送的应用数据 **/
	private static final String METHOD_NAME_GETPUSHAD = "com.obrevik.advertiseanswer.action.GetPushAd";
	
	/** 服务方法 获取软件码与用户码 **/
	private static final String METHOD_NAME_GETSOFTCODEANDUSERCODE = "com.obrevik.advertiseanswer.action.GetSoftCodeAndUserCode";
	
	/**
	 * 联网功能：获取应用详情;
	 * @param context 
	 * @param advertiseId 应用ID
	 * @return AsyncApiRequest
	 */
	public static AsyncApiRequest getAdDetail(Context context, int advertiseId) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETADDETAIL);

		JSONObject content = new JSONObject();
		try {
			content.put("advertiseid_ad", advertiseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		AsyncApiRequest apiRequest = new AsyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 
	 * @param context context
	 * @param pageIndex 页码
	 * @param pageSize 每页总数
	 * @param entranceid 入口标示
	 * @return AsyncApiRequest
	 */
	public static AsyncApiRequest getAdList(Context context, int pageIndex, int pageSize, String entranceid) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETADLIST);

		request.setEntranceId(entranceid);

		JSONObject content = new JSONObject();
		try {
			content.put("pagenum", pageIndex);
			content.put("pagesize", pageSize);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		AsyncApiRequest apiRequest = new AsyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 联网功能：获取应用详情，带自定义入口标识;
	 * @param context 
	 * @param advertiseId 应用ID
	 * @param entranceid 入口
	 * @return AsyncApiRequest
	 */
	public static AsyncApiRequest getAdDetailForEntrance(Context context, int advertiseId, String entranceid) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETADDETAIL);

		request.setEntranceId(entranceid);
		JSONObject content = new JSONObject();
		try {
			content.put("advertiseid_ad", advertiseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		AsyncApiRequest apiRequest = new AsyncApiRequest(request, context);
		return apiRequest;
	}
	
	private static HttpRequest2 newBaseRequest() {
		HttpRequest2 request = new HttpRequest2();
		request.setBusinessType("wall");
		return request;
	}
	
	/**
	 * 
	 * @param context context
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest getSoftCodeAndUserCode(Context context) {
		Log.v("SDKAPI", "首次激活");
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETSOFTCODEANDUSERCODE);
		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}

	/**
	 * 积分操作;
	 * @param context context
	 * @param operationform 操作名
	 * @param add_jifen 增加的积分
	 * @param app_pkgname 应用包名
	 * @param app_istallTime 安装时间
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest jifenOperation(Context context, String operationform, Integer add_jifen, String app_pkgname, String app_istallTime) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_JIFENOPERATION);

		JSONObject content = new JSONObject();
		try {
			content.put("operationtype", operationform);
			content.put("score", add_jifen);
			content.put("mark", app_pkgname);
			content.put("time", app_istallTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 上传安装信息
	 * 
	 * @param context 上下文
	 * @param infos 应用信息 JSONArray
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest uploadInstallInfo(Context context, JSONArray infos){
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_UPLOADINSTALLINFOS);
		
		String installsstr = infos.toString();
		JSONObject content = new JSONObject();
		try {
			content.put("installsstr", installsstr);
			content.put("operatetype", 1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		request.setContent(content);
		
		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}

	/**
	 * 联网功能：获取下载链接;
	 * @param context
	 * @param advertiseId 应用ID
	 * @return AsyncApiRequest
	 */
	public static AsyncApiRequest downloadApp(Context context, int advertiseId) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_DOWNLOADAPP);
		JSONObject content = new JSONObject();
		try {
			content.put("advertiseid_ad", advertiseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		AsyncApiRequest apiRequest = new AsyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 联网功能：获取下载链接;
	 * @param context
	 * @param advertiseId 应用ID
	 * @param entranceId 入口
	 * @return AsyncApiRequest
	 */
	public static AsyncApiRequest downloadAppForEntrance(Context context, int advertiseId, String entranceId) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_DOWNLOADAPP);
		request.setEntranceId(entranceId);
		JSONObject content = new JSONObject();
		try {
			content.put("advertiseid_ad", advertiseId);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		request.setContent(content);

		AsyncApiRequest apiRequest = new AsyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 获取SDK设置信息
	 * 
	 * @param context 上下文
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest getMediumSetting(Context context) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETMEDIUMSETTING);
		
		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 上传卸载信息
	 * 
	 * @param context 上下文
	 * @param infos 应用信息 JSONArray
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest uploadUninstallInfo(Context context, JSONArray infos) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_UPLOADINSTALLINFOS);
		
		String installsstr = infos.toString();
		JSONObject content = new JSONObject();
		try {
			content.put("installsstr", installsstr);
			content.put("operatetype", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		request.setContent(content);
		
		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}
	
	/**
	 * 获取推送的应用数据
	 * @param context 上下文
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest getPushAd(Context context) {

		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_GETPUSHAD);

		SyncApiRequest apiRequest = new SyncApiRequest(request, context);

		return apiRequest;
	}
	
	/**
	 * 查询当前积分
	 * @param context 上下文
	 * @return SyncApiRequest
	 */
	public static SyncApiRequest queryCurrentJifen(Context context) {
		HttpRequest2 request = newBaseRequest();
		request.setMethodName(AdvertiseApi.METHOD_NAME_QUERYCURRENTJIFEN);

		SyncApiRequest apiRequest = new SyncApiRequest(request, context);
		return apiRequest;
	}
}
