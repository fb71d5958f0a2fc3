/*
 * Wraps a set of HTTP POST endpoints that all sit under one base URL and returns each reply as an
 * ApiResponse. Each public method builds a String-to-String parameter map and hands it to
 * sendRequest, or to sendRequestWithImg when a file is attached. Those two methods add common
 * parameters from ApiRequests, add a "sign" entry that SignUtil computes with a key from string
 * resources, post the request through the shared SimpleHttpClient and pass the reply text to
 * parseResponse. parseResponse turns the JSON into an ApiResponse and, when the reply succeeded
 * and has data, parses that data into either a list or a single object of the requested class.
 * Callers get the one shared instance through getInstance, and two methods build fixed lists in
 * memory without sending any request.
 */
package com.cyvino.taobao.demo.m1.api;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.cyvino.taobao.demo.m1.thirdparty.UserBean;
import com.cyvino.taobao.demo.m1.vo.AdvertiseDetail;
import com.cyvino.taobao.demo.m1.vo.AgencyInfo;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.ChatInfoAdd;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.DynamicreplayInfo;
import com.cyvino.taobao.demo.m1.vo.PushUserInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.google.chinese.ly.util.Logger;
import com.nordalia.http.SimpleHttpClient;
import com.nordalia.http.SimpleHttpException;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.SignUtil;

/**
 * Callers cannot construct this class directly because its only constructor is private, so every
 * request goes through the single instance that getInstance returns and through that instance's
 * client.
 */
public class TaobaoappApi
{
	// debug flag
	private static final boolean DEBUG = true;

	// log tag
	private static final String TAG = "API";

	// singleton instance
	private static TaobaoappApi sInstance;

	// base url
	private static final String API_ROOT = ApiUrls.getBaseUrl();

	// http client
	private SimpleHttpClient mClient;
	
	/**
	 * Values for the type parameter of getHomeAdvertise. The image and news values have their own
	 * wrapper methods, while message and user are only reached by passing them to getHomeAdvertise
	 * directly.
	 */
	public static final String HOME_ADVERTISE_TYPE_IMAGE = "image";
	public static final String HOME_ADVERTISE_TYPE_NEWS = "news";
	public static final String HOME_ADVERTISE_TYPE_MESSAGE = "message";
	public static final String HOME_ADVERTISE_TYPE_USER = "user";
	
	// ------------------------
	// API URL
	// ------------------------
	
	// keyword相关
	private static final String GET_KEYWORD_PRODUCT = API_ROOT + "taobaoapi/getKeywordProduct.action";
	/**
	 * Each URL is joined to API_ROOT once, when the class loads, so a base URL that changes later
	 * in ApiUrls does not reach these constants.
	 */
	private static final String URL_GET_KEYWORDS = API_ROOT + "taobaoapi/getKeywords.action";

	// 第三方登录
	private static final String URL_THIRD_LOGIN = API_ROOT + "taobaoapi/thirdLogin.action";
	// 我的商品及商品分享
	private static final String URL_GET_MY_PRODUCT = API_ROOT + "taobaoapi/getMyProduct.action";
	private static final String URL_PRODUCT_SHARE = API_ROOT + "taobaoapi/productShare.action";

	// 首页相关
	private static final String URL_GET_HOME_ADVERTISE = API_ROOT + "taobaoapi/getHomeAdvertise.action";
	private static final String URL_GET_UNION_PRODUCTS = API_ROOT + "taobaoapi/getUnionProducts.action";

	// 分享商品相关
	private static final String URL_GET_SHARE_PRODUCT = API_ROOT + "taobaoapi/getShareProduct.action";
	/**
	 * getShareProduct posts to this getMyShare endpoint, not to URL_GET_SHARE_PRODUCT.
	 */
	private static final String URL_GET_SHARE_PRODUCT2 = API_ROOT + "taobaoapi/getMyShare.action";

	// 淘宝分类相关
	private static final String URL_GET_HOME_CATEGORY = API_ROOT + "taobaoapi/getHomeCategory.action";

	// 点赞
	private static final String URL_GIVE_PRAISE = API_ROOT + "taobaoapi/givePraise.action";

	// 消息相关
	private static final String URL_SET_PUSH_RECEIVE = API_ROOT + "taobaoapi/setPushReceive.action";
	
	// 动态相关
	private static final String URL_GET_DYNAMIC_LIST = API_ROOT + "taobaoapi/getDynamicList.action";
	
	// 动态广播相关
	private static final String URL_GET_ADVERTISE_DETAIL = API_ROOT + "taobaoapi/getAdvertiseDetail.action";
	private static final String URL_GET_NEWS_LIST = API_ROOT + "taobaoapi/getNewsList.action";
	
	// 对话私信
	private static final String URL_CHATINFO_DEL = API_ROOT + "taobaoapi/chatinfoDel.action";
	/**
	 * chatInfoAdd uses this single endpoint both with and without an image, and only the transport
	 * differs.
	 */
	private static final String URL_CHATINFO_ADD1 = API_ROOT + "taobaoapi/chatinfoAdd1.action";
	
	// 动态回复相关
	private static final String URL_GET_DYNAMICREPLY_LIST = API_ROOT + "taobaoapi/getDynamicreplyList.action";
	private static final String URL_DYNAMICREPLY = API_ROOT + "taobaoapi/dynamicReply.action";
	
	// 消息推送相关
	private static final String URL_PUSHMESSAGE = API_ROOT + "taobaoapi/getPushmessage.action";
	
	private static final String URL_GET_ADVERTISEDETAIL1 = API_ROOT + "taobaoapi/getAdvertiseDetail1.action";
	private static final String URL_GET_ADVERTISEDETAIL2 = API_ROOT + "taobaoapi/getAdvertiseDetail2.action";
	
	// 淘宝代理信息
	private static final String URL_GET_AGENCYINFO = API_ROOT+ "taobaoapi/getAgencyinfo.action";
	
	// 默认构造函数
	private TaobaoappApi()
	{
		// All requests made by this object go through the client that SimpleHttpClient.getInstance
		// returns here.
		mClient = SimpleHttpClient.getInstance();
	}

	// 获得单例对象的方法
	public static TaobaoappApi getInstance()
	{
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (sInstance == null)
		{

			// 初始化单例对象
			sInstance = new TaobaoappApi();
		}
		return sInstance;
	}

	// 将Map转换为List<NameValuePair>
	private static List<NameValuePair> map2list(Map<String, String> map)
	{
		// A new list is returned even when the map is null, so callers always get a list they can
		// iterate.
		List<NameValuePair> paramList = new ArrayList<NameValuePair>();

		if (map == null || map == null)
		{
			return paramList;
		}

		// The order of the pairs follows the map's key iteration, which has no fixed order for the
		// HashMaps that every caller here builds.
		Set<String> keys = map.keySet();

		String val;
		for (String key : keys)
		{
			val = map.get(key);
			// An entry whose value is null is left out, so a null argument such as a missing
			// content string is not sent at all, rather than being sent as an empty field.
			if (null != val)
			{
				paramList.add(new BasicNameValuePair(key, val));
			}
		}

		return paramList;
	}

	// 发送 API 请求
	private <T> ApiResponse<T> sendRequest(Context context, String url, Map<String, String> paramsMap, Class<T> clazz,
			boolean isArray) throws SimpleHttpException
	{

		// 向参数表中添加公共参数
		ApiRequests.addCommonParams(paramsMap, context);

		// 打印请求参数
		Logger.d(TAG, "-------------");
		Logger.d(TAG, "发送请求: " + url);
		Logger.d(TAG, "请求参数: " + paramsMap);

		// 为参数添加签名

		paramsMap.put("sign", SignUtil.sign(paramsMap, context.getString(R.string.signKey)));
		Logger.e("sign", SignUtil.sign(paramsMap, context.getString(R.string.signKey)));
		// Parameters go out as form name/value pairs and the body is read back as text. Any
		// SimpleHttpException from the post reaches the caller unchanged.
		String respString = mClient.post(url, map2list(paramsMap)).asString();

		// 打印请求结果
		Logger.d(TAG, "获得响应: " + respString);

		// An unsuccessful reply still returns normally here. Callers must check the status
		// themselves.
		return parseResponse(respString, clazz, isArray);
	}

	// 发送带文件的 API 请求
	private <T> ApiResponse<T> sendRequestWithImg(Context context, String url, Map<String, String> paramsMap,
			Map<String, File> files, Class<T> clazz, boolean isArray) throws SimpleHttpException, URISyntaxException
	{

		// 向参数表中添加公共参数
		ApiRequests.addCommonParams(paramsMap, context);

		// 打印请求参数
		Logger.d(TAG, "-------------");
		Logger.d(TAG, "发送请求: " + url);
		Logger.d(TAG, "请求参数: " + paramsMap);

		// 为参数添加签名
		paramsMap.put("sign", SignUtil.sign(paramsMap, context.getString(R.string.signKey)));
		// Building the URI comes before any network use, so a malformed URL fails with
		// URISyntaxException and nothing is sent. The files map travels alongside the signed form
		// parameters, and the files are not part of the signature.
		String respString = mClient.post(new URI(url), map2list(paramsMap), files).asString();

		// 打印请求结果
		Logger.d(TAG, "获得响应: " + respString);

		return parseResponse(respString, clazz, isArray);
	}

	// Parses the reply into an ApiResponse and its data into clazz; a JSON error becomes a
	// SimpleHttpException.
	private static <T> ApiResponse<T> parseResponse(String respString, Class<T> clazz, boolean isArray)
			throws SimpleHttpException
	{
		// 将 respString 解析为 ApiResponse 对象
		ApiResponse<T> resp;
		try
		{
			// The reply is parsed with the raw ApiResponse class, so data stays a string at this
			// point. The typed array or object is filled in by the second step below.
			resp = JSON.parseObject(respString, ApiResponse.class);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Wrapping the parser error lets callers handle both network and parse failures
			// through the one SimpleHttpException type.
			throw new SimpleHttpException("JSON解析出错", e);
		}

		try
		{
			// When the status is false, data is not parsed at all, and the caller receives the
			// response with its array and object unset.
			if (resp.isStatus())
			{
				String respData = resp.getData();
				// A successful reply with null data, which the Void endpoints may return, also
				// leaves the array and object unset.
				if (respData != null)
				{
					// isArray chooses the shape: true parses data as a JSON array into a list of
					// clazz, and false parses a single object.
					if (isArray)
					{
						resp.setArray(JSON.parseArray(respData, clazz));
					}
					else
					{
						resp.setObject(JSON.parseObject(respData, clazz));
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			throw new SimpleHttpException("JSON解析出错", e);
		}

		return resp;
	}

	// ------------------------------------------------
	// API Methods
	// ------------------------------------------------

	// 私信相关

	/**
	 * 添加对话消息
	 * 
	 * @param context
	 * @param content
	 *            消息内容
	 * @param img
	 *            消息图片
	 * @return
	 * @throws SimpleHttpException
	 * @throws URISyntaxException
	 */
	public ApiResponse<ChatInfoAdd> chatInfoAdd(Context context, String content, File img) throws SimpleHttpException,
			URISyntaxException
	{

		// 如果存在图片，则使用 post 的带图方式发送

		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The content value is always put into the map, but map2list drops it when it is null.
		paramsMap.put("content", content);

		ApiResponse<ChatInfoAdd> response;

		// The image is attached under the "image" field only when the File is non-null and exists
		// on disk. Otherwise the text alone is sent through the plain request, and no error is
		// raised for the missing file.
		if (img != null && img.exists())
		{
			Map<String, File> files = new HashMap<String, File>();
			files.put("image", img);
			// isArray is true, so a result comes back in the response's array, not its object.
			response = sendRequestWithImg(context, URL_CHATINFO_ADD1, paramsMap, files, ChatInfoAdd.class, true);
		}
		else
		{
			response = sendRequest(context, URL_CHATINFO_ADD1, paramsMap, ChatInfoAdd.class, true);
		}

		return response;

	}

	/**
	 * 删除对话消息
	 * 
	 * @param context
	 * @param appId
	 *            消息id
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Void> chatinfoDel(Context context, String appId) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		// appId is passed through as given. A null id means the parameter is omitted.
		paramsMap.put("appId", appId);

		// 使用 sendRequest 方法发送请求
		return sendRequest(context, URL_CHATINFO_DEL, paramsMap, Void.class, false);
	}

	/**
	 * 检测新版本信息
	 * 
	 * @param context
	 * @param version
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<VersionInfo> checkVersion(Context context, String version) throws SimpleHttpException
	{

		// 构造参数表
		Map<String, String> paramsMap = new HashMap<String, String>();

		// 添加参数
		paramsMap.put("versionname", version);
		// The source is fixed to "android". The URL comes from ApiUrls when called, not from one
		// of the constants above.
		paramsMap.put("source", "android");

		// 使用 sendRequest 方法发送请求
		return sendRequest(context, ApiUrls.getCheckVersionUrl(), paramsMap, VersionInfo.class, false);
	}

	/**
	 * 动态回复方法
	 * 
	 * @param context
	 * @param appId
	 *            appId
	 * @param content
	 *            内容
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Void> dynamicReply(Context context, String appId, String content) throws SimpleHttpException, URISyntaxException
	{

		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appId", appId);
		paramsMap.put("content", content);

		// 使用 sendRequest 方法发送请求
		return sendRequest(context, URL_DYNAMICREPLY, paramsMap, Void.class, false);
	}

	/**
	 * 获得一则广播(公告)
	 * 
	 * @param context
	 * @param appId
	 *            广播id
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Advertise> getAdvertiseDetail(Context context, int appId) throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The int is sent as its decimal text, so 42 becomes "42".
		paramsMap.put("appId", appId + "");

		return sendRequest(context, URL_GET_ADVERTISE_DETAIL, paramsMap, Advertise.class, false);
	}

	/**
	 * 获得广播详情
	 * 
	 * @param context
	 * @param appId
	 *            广播ID
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AdvertiseDetail> getAdvertiseDetail1(Context context, String appId) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appId", appId);
		return sendRequest(context, URL_GET_ADVERTISEDETAIL1, paramsMap, AdvertiseDetail.class, false);
	}

	/**
	 * 获得淘宝代理(机构)信息
	 * 
	 * @param context
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AgencyInfo> getAgencyinfo(Context context) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();

		// The map starts empty, so the request carries only the common parameters and the sign.
		return sendRequest(context, URL_GET_AGENCYINFO, paramsMap, AgencyInfo.class, false);
	}

	/**
	 * 获得圈子动态列表
	 * 
	 * @param context
	 * @param type
	 *            动态类型
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppDynamicinfo> getCirclecList(Context context, String type, Pager pager)
			throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", type);
		// The pager fields are sent as decimal text, so pageNumber 2 with pageSize 20 sends pageno
		// "2" and pagesize "20".
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// This posts the same endpoint with the same parameters as getDynamicList, and only the
		// class the data list is parsed into differs.
		return sendRequest(context, URL_GET_DYNAMIC_LIST, paramsMap, AppDynamicinfo.class, true);
	}

	/**
	 * 获得动态列表
	 * 
	 * @param context
	 * @param type
	 *            动态类型
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<DynamicInfo> getDynamicList(Context context, String type, Pager pager) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("type", type);
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// Results arrive as a list of DynamicInfo in the response's array.
		return sendRequest(context, URL_GET_DYNAMIC_LIST, paramsMap, DynamicInfo.class, true);
	}

	/**
	 * 获得回复列表
	 * 
	 * @param context
	 * @param appId
	 *            动态id
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<DynamicreplayInfo> getDynamicreplyList(Context context, String appId, Pager pager)
			throws SimpleHttpException, URISyntaxException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appId", appId);
		// String.valueOf gives the same text as the concatenation used by the other pagers.
		paramsMap.put("pageno", String.valueOf(pager.pageNumber));
		paramsMap.put("pagesize", String.valueOf(pager.pageSize));
		return sendRequest(context, URL_GET_DYNAMICREPLY_LIST, paramsMap, DynamicreplayInfo.class, true);
	}

	/**
	 * 搜索首页广播
	 * 
	 * @param context
	 * @param pager
	 * @param type
	 *            image, news, message, user
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Advertise> getHomeAdvertise(Context context, Pager pager, String type)
			throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");
		paramsMap.put("type", type);

		// type is sent as given. A null type is omitted by map2list.
		return sendRequest(context, URL_GET_HOME_ADVERTISE, paramsMap, Advertise.class, true);
	}

	/**
	 * 搜索首页广播(图片)
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Advertise> getHomeAdvertiseForImage(Context context, Pager pager) throws SimpleHttpException
	{
		// This delegates with the "image" type and the same pager.
		return this.getHomeAdvertise(context, pager, HOME_ADVERTISE_TYPE_IMAGE);
	}

	/**
	 * 搜索首页广播(公告)
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Advertise> getHomeAdvertiseForNews(Context context, Pager pager) throws SimpleHttpException
	{
		// This delegates with the "news" type and the same pager.
		return this.getHomeAdvertise(context, pager, HOME_ADVERTISE_TYPE_NEWS);
	}

	/**
	 * 搜索首页极优商品
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProduct> getHomeBestProducts(Context context, Pager pager) throws SimpleHttpException
	{
		// The hot, recommend and best product lists all call getUnionProducts with unionId 0, and
		// only the uniontype string differs.
		return this.getUnionProducts(context, pager, 0, "best");
	}

	/**
	 * 获得首页分类
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProducttype> getHomeCategory(Context context, Pager pager) throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// The categories come back as a list of AppTaobaoProducttype.
		return sendRequest(context, URL_GET_HOME_CATEGORY, paramsMap, AppTaobaoProducttype.class, true);
	}

	/**
	 * 搜索首页热卖商品
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProduct> getHomeHotProducts(Context context, Pager pager) throws SimpleHttpException
	{
		return this.getUnionProducts(context, pager, 0, "hot");
	}

	/**
	 * 搜索首页推荐商品
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProduct> getHomeRecommendProducts(Context context, Pager pager)
			throws SimpleHttpException
	{
		return this.getUnionProducts(context, pager, 0, "recommend");
	}

	/**
	 * 获取关键字列表
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Keyword> getKeywords(Context context, Pager pager) throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// The keywords come back as a list of Keyword in the response's array.
		return sendRequest(context, URL_GET_KEYWORDS, paramsMap, Keyword.class, true);
	}

	/**
	 * 获得我的商品
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProduct> getMyProduct(Context context, Pager pager, String startDate, String endDate)
			throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");
		// TextUtils.isEmpty is true for both null and "", so either leaves the bound out entirely
		// rather than sending an empty value. With both dates empty, only paging parameters and
		// the common fields go out.
		if (!TextUtils.isEmpty(startDate))
		{
			paramsMap.put("starttime", startDate);
		}
		if (!TextUtils.isEmpty(endDate))
		{
			paramsMap.put("endtime", endDate);
		}

		return sendRequest(context, URL_GET_MY_PRODUCT, paramsMap, AppTaobaoProduct.class, true);
	}

	/**
	 * Builds the list in memory with no request and no Context.
	 */
	public List<Advertise> getNews()
	{
		List<Advertise> list = new ArrayList<Advertise>();
		Advertise vo;
		// Ten items are made, each with the same title and HTML content. The date on each is read
		// from the clock as the loop runs.
		for (int i = 0; i < 10; i++)
		{
			vo = new Advertise();
			vo.setAppTitle("\u5973\u88c52012\u65b0\u6b3e\u97e9\u7248\u590f\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5");
			vo.setDate(new Date());
			vo.setAppContent("<h3>news title</h3><p>news context</p><p>news context</p>");
			list.add(vo);
		}

		return list;
	}

	/**
	 * 广播详情公告列表
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Advertise> getNewsList(Context context, Pager pager) throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// Posts only the paging parameters, and the results are parsed as a list of Advertise.
		return sendRequest(context, URL_GET_NEWS_LIST, paramsMap, Advertise.class, true);
	}

	/**
	 * Builds the list in memory with no request.
	 */
	public List<AppTaobaoProduct> getProductViewHistory()
	{
		List<AppTaobaoProduct> list = new ArrayList<AppTaobaoProduct>();

		AppTaobaoProduct vo;
		// Ten items are made, each with the same title, price text "12.20" and volume 100.
		for (int i = 0; i < 10; i++)
		{
			vo = new AppTaobaoProduct();
			vo.setAppTitle("\u5973\u88c52012\u65b0\u6b3e\u97e9\u7248\u590f\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5\u88c5");
			vo.setAppPrice("12.20");
			vo.setAppVolume(100l);
			list.add(vo);
		}

		return list;
	}

	public ApiResponse<PushUserInfo> getPushmessage(Context context, String appId) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("appId", appId);
		// A single PushUserInfo is parsed into the response's object.
		return sendRequest(context, URL_PUSHMESSAGE, paramsMap, PushUserInfo.class, false);
	}

	/**
	 * 获得分享列表
	 * 
	 * @param context
	 * @param pager
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppDynamicinfo> getShareProduct(Context context, Pager pager) throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");

		// The data is parsed as a list of AppDynamicinfo.
		return sendRequest(context, URL_GET_SHARE_PRODUCT2, paramsMap, AppDynamicinfo.class, true);
	}

	/**
	 * 搜索联盟商品
	 * 
	 * @param context
	 * @param pager
	 * @param unionId
	 * @param unionType
	 *            hot 热卖 recommend 推荐 best 极优
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<AppTaobaoProduct> getUnionProducts(Context context, Pager pager, int unionId, String unionType)
			throws SimpleHttpException
	{
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("pageno", pager.pageNumber + "");
		paramsMap.put("pagesize", pager.pageSize + "");
		// unionId is sent as decimal text, and uniontype is the given string, for example "hot",
		// "recommend" or "best".
		paramsMap.put("unionid", unionId + "");
		paramsMap.put("uniontype", unionType);

		return sendRequest(context, URL_GET_UNION_PRODUCTS, paramsMap, AppTaobaoProduct.class, true);
	}

	/**
	 * 点赞
	 * 
	 * @param context
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Void> givePraise(Context context) throws SimpleHttpException
	{
		// No parameters of its own are added, so the server sees only the common fields and the
		// sign.
		Map<String, String> paramsMap = new HashMap<String, String>();
		return sendRequest(context, URL_GIVE_PRAISE, paramsMap, Void.class, false);
	}

	public ApiResponse<Void> productShare(Context context, String productId, String content) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("productid", productId);
		paramsMap.put("content", content);

		// 使用 sendRequest 方法发送请求
		return sendRequest(context, URL_PRODUCT_SHARE, paramsMap, Void.class, true);
	}

	/**
	 * 设定是否接收消息推送
	 * 
	 * @param context
	 * @param isOpen
	 * @return
	 * @throws SimpleHttpException
	 */
	public ApiResponse<Void> setPushReceive(Context context, boolean isOpen) throws SimpleHttpException
	{
		// 创建 参数表
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The boolean becomes the text "true" or "false".
		paramsMap.put("isReceive", isOpen + "");
		return sendRequest(context, URL_SET_PUSH_RECEIVE, paramsMap, Void.class, false);
	}

	/**
	 * 第三方登录
	 * 
	 * @param context
	 * @param user
	 * @return
	 */
	public ApiResponse<UserBean> thirdLogin(Context context, UserBean user) throws SimpleHttpException
	{

		// 构造参数表
		Map<String, String> paramsMap = new HashMap<String, String>();

		// The user id is concatenated with an empty string so it is sent as text. The other four
		// values are passed as they are, and any that are null are omitted from the request.
		paramsMap.put("appUserid", user.getAppUserid() + "");
		paramsMap.put("appNickname", user.getAppNickname());
		paramsMap.put("appType", user.getAppType());
		paramsMap.put("appSex", user.getAppSex());
		paramsMap.put("appIcon", user.getAppIcon());
		// The reply's data is parsed into a single UserBean in the response's object.
		return sendRequest(context, URL_THIRD_LOGIN, paramsMap, UserBean.class, false);
	}
}
