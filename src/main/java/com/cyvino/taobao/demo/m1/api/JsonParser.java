/*
 * Turns JSON response strings from a server into the app's value objects, lists and success flags.
 * Every public parser first passes the raw text to firstDeal2, or to firstDeal in the case of
 * getWeiBoUrl, to read the success flag. Each parser returns null at once when that check gives
 * null or an empty string. Otherwise it parses the text again and reads the payload under "data"
 * on success, or the message on failure. A JSONException met while filling fields is printed and
 * swallowed, so callers can get back a partly filled object or a partly filled list.
 */
package com.cyvino.taobao.demo.m1.api;

import com.alibaba.fastjson.JSON;
import com.cyvino.taobao.demo.m1.vo.AppDynamicinfo;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.cyvino.taobao.demo.m1.vo.CollectInfo;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.cyvino.taobao.demo.m1.vo.EnterInfo;
import com.cyvino.taobao.demo.m1.vo.IdAndNumInfo;
import com.cyvino.taobao.demo.m1.vo.ImageAdInfo;
import com.cyvino.taobao.demo.m1.vo.LoginInfo;
import com.cyvino.taobao.demo.m1.vo.NotifyDetailInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.cyvino.taobao.demo.m1.vo.PushMessage;
import com.cyvino.taobao.demo.m1.vo.ServiceInfo;
import com.cyvino.taobao.demo.m1.vo.VersionInfo;
import com.cyvino.taobao.demo.m1.vo.WeiBoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Preference;

public class JsonParser {
	private static String SYSTEM="system";
	/**
	 * Marker returned by firstDeal and firstDeal2 when the response reports success; callers test
	 * for it with equals, and any other non-empty result is the server's error message.
	 */
	private static String SERVICE="service";
	/**
	 * Reads the boolean "state" key and returns SERVICE when it is true, or the "errormessage"
	 * text when it is false. It returns null for null or empty input, for text that is not valid
	 * JSON, for a missing or null "state", and when "state" is false but "errormessage" is
	 * missing, because getString then throws and the exception is caught.
	 */
	public static String firstDeal(String json){
		String str=null;
		if(json==null||json.equals("")){
			return str;
		}
		try {
			
			JSONObject jsonObject=new JSONObject(json);
			if(!jsonObject.isNull("state")){
				boolean state=jsonObject.getBoolean("state");
				if(state){
					str=SERVICE;
				}else{
					str=jsonObject.getString("errormessage");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
		
	}
	
	/**
	 * Same check as firstDeal, but it reads the keys "status" and "msg". For example,
	 * {"status":false,"msg":"busy"} yields "busy", {"status":true} yields SERVICE, and {"msg":"x"}
	 * yields null because there is no status key.
	 */
	public static String firstDeal2(String json){
		String str=null;
		if(json==null||json.equals("")){
			return str;
		}
		try {
			
			JSONObject jsonObject=new JSONObject(json);
			if(!jsonObject.isNull("status")){
				boolean state=jsonObject.getBoolean("status");
				if(state){
					str=SERVICE;
				}else{
					str=jsonObject.getString("msg");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return str;
		
	}
	/**
	 * 
	 * @param strJson 需要解析的json格式字符串
	 * @return 用户登录id，layoutid
	 */
	public static LoginInfo getLoginId(String strJson){
		LoginInfo info=null;
		// A null or empty result ends the parse with null, so a failure response whose msg is ""
		// is treated the same as unreadable input.
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// The object exists before the branch, so a failure response returns a LoginInfo
			// carrying only the message, and a throw inside the success branch returns one with
			// some fields unset.
			info=new LoginInfo();
			if(str.equals(SERVICE)){
				
				JSONObject dataJsonObject = jsonObject.getJSONObject("data");
				// getString throws if loginid is missing, which skips layoutid and status; optInt
				// gives 0 for a missing layoutid.
				info.setLoginid(dataJsonObject.getString("loginid"));
				info.setLayoutid(dataJsonObject.optInt("layoutid"));
				info.setStatus(jsonObject.getBoolean("status"));
			}else{
				info.setErrormessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	
	/**
	 * 
	 * @param strJson
	 * @return id,usernum
	 */
	public static IdAndNumInfo getSoftCodeAndUserCode(String strJson){
		IdAndNumInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// If either number key is missing, getString throws and the caller receives an
			// IdAndNumInfo whose status was never set.
			info=new IdAndNumInfo();
			if(str.equals(SERVICE)){
				
				JSONObject dataJsonObject = jsonObject.getJSONObject("data");
				info.setAppClientusernum(dataJsonObject.getString("appClientusernum"));
				info.setAppDevicesoftid(dataJsonObject.getString("appDevicesoftid"));
				info.setStatus(jsonObject.getBoolean("status"));
			}else{
				info.setErrormessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	
	/**
	 * @param strJson
	 * @return ProductInfo
	 */
	public static ProductInfo getProductDetail(String strJson){
		ProductInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// On a failure status nothing is written into this object, and state stays at its
			// default; unlike getLoginId, no message is recorded.
			info=new ProductInfo();
			if(str.equals(SERVICE)){
				
				JSONObject dataJsonObject = jsonObject.getJSONObject("data");
				info.setAppTitle(dataJsonObject.optString("appTitle"));
				info.setAppPicUrl(dataJsonObject.optString("appPicUrl"));
				info.setAppPrice(dataJsonObject.optString("appPrice"));
				// optString gives the text form of the value, so both an embedded JSON array and a
				// string holding one can be parsed again as a JSONArray below; an absent key gives
				// "" and leaves appPicUrls unset.
				String picsjsArray=dataJsonObject.optString("appAllPics");
				if(picsjsArray==null||picsjsArray.equals("")){
					
				}else{
				// Text that is not a JSON array makes this constructor throw, which skips every
				// field from appNumIid onward and leaves state false.
				JSONArray jsArray=new JSONArray(picsjsArray);
				if(jsArray!=null&&jsArray.length()>0){
					List<String> ls=new ArrayList<String>();
					
					for(int i=0;i<jsArray.length();i++){
						ls.add(jsArray.getString(i));
					}
					info.setAppPicUrls(ls);
				}
				}
				info.setAppNumIid(dataJsonObject.optString("appNumIid"));
				info.setAppStocks(dataJsonObject.optString("appStocks"));
				info.setAppVolume(dataJsonObject.optString("appVolume"));
				info.setAppWapurl(dataJsonObject.optString("appWapurl"));
				info.setAppCollecttimes(dataJsonObject.optString("appCollecttimes"));
				info.setAppCommenttimes(dataJsonObject.optString("appCommenttimes"));
				info.setAppSharetimes(dataJsonObject.optString("appSharetimes"));
				// state is set only after every field has been read, so true here means the
				// success branch ran to the end.
				info.setState(true);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	/**
	 * 解析动态列表
	 * @param strJson
	 * @return
	 */
	public static List<DynamicInfo> getDynamicList(String strJson){
		List<DynamicInfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// The list is created before the success check, so a failure status yields an empty
			// list rather than null.
			ls=new ArrayList<DynamicInfo>();
			if(str.equals(SERVICE)){
				// getJSONArray throws when "data" is missing or is not an array; the empty list is
				// then returned. Per-item fields use optString, so missing keys become "" instead
				// of ending the loop.
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					DynamicInfo info=new DynamicInfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppAddtime(json.optString("appAddtime"));
					info.setAppClientusernickname(json.optString("appClientusernickname"));
					info.setAppContent(json.optString("appContent"));
					info.setAppClientusericon(json.optString("appClientusericon"));
					info.setAppProductid(json.optString("appProductid"));
					info.setAppProductpic(json.optString("appProductpic"));
					info.setAppProductname(json.optString("appProductname"));
					info.setAppTitle(json.optString("appTitle"));
					info.setAppType(json.optString("appType"));
					info.setScore(json.optString("score"));
					info.setState(true);
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	
	/**
	 * data	[appNumIid] [appPicUrl] [appPrice] ...
	 * @param strJson
	 * @return
	 */
	public static List<ProductInfo> getCollectProduct(String strJson){
		List<ProductInfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// A failure status returns this empty list; optString keeps a missing item field from
			// ending the loop.
			ls=new ArrayList<ProductInfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					ProductInfo info=new ProductInfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppTitle(json.optString("appTitle"));
					info.setAppPicUrl(json.optString("appPicUrl"));
					info.setAppPrice(json.optString("appPrice"));
					info.setAppNumIid(json.optString("appNumIid"));
					info.setLasttime(json.optString("lasttime"));
					info.setAppStocks(json.optString("appStocks"));
					info.setAppVolume(json.optString("appVolume"));
					info.setState(true);
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	
	public static CollectInfo productCollect(String strJson){
		CollectInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			// On success only status is set to true; on failure only the message is copied, and it
			// is "" if "msg" is absent.
			info=new CollectInfo();
			jsonObject = new JSONObject(strJson);
			
			if(str.equals(SERVICE)){
				info.setStatus(true);
			}else{
				info.setMsg(jsonObject.optString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

	public static Preference productComment(String strJson){
		Preference info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			// setEnabled(true) marks success, and on failure the server message goes into
			// setValue; null input or an empty status result returns null instead.
			info=new Preference();
			jsonObject = new JSONObject(strJson);
			
			if(str.equals(SERVICE)){
				info.setEnabled(true);
			}else{
				info.setValue(jsonObject.optString("msg"));
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

	public static WeiBoInfo getWeiBoUrl(String strJson){
		WeiBoInfo info=null;
		
		// This parser alone uses firstDeal, so it expects "state" and "errormessage" keys rather
		// than "status" and "msg".
		String str=firstDeal(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			info=new WeiBoInfo();
			if(str.equals(SERVICE)){
				
				// The phone blog text sits inside the "appEnterpriseinfo" object, while "level" is
				// read from the top level of the response.
				JSONObject dataJsonObject = jsonObject.getJSONObject("appEnterpriseinfo");
				info.setAppphoneblog(dataJsonObject.getString("appPhoneblog"));
				info.setLevel(jsonObject.getString("level"));
			}else{
				info.setErrormessage(jsonObject.getString("errormessage"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

	public static List<ImageAdInfo> getHomeAdvertise(String strJson){
		List<ImageAdInfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// A failure status returns this empty list. optBoolean and optInt default to false and
			// 0 when an item lacks a key.
			ls=new ArrayList<ImageAdInfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					ImageAdInfo info=new ImageAdInfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppIsclickout(json.optBoolean("appIsclickout"));
					info.setAppHtmlurl(json.optString("appHtmlurl"));
					info.setAppTitle(json.optString("appTitle"));
					info.setAppOutpicurl(json.optString("appOutpicurl"));
					info.setAppId(json.optInt("appId"));
					info.setAppIsunionproduct(json.optBoolean("appIsunionproduct"));
					info.setAppContent(json.optString("appContent"));
					info.setAppType(json.optString("appType"));
					info.setStatus(true);
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	
	/**
	 * "appSource"
	 * "appAddtime"
	 * "appIsreply"
	 * "appProductname"
	 ** appTitle
	 ** appContent
	 * @param strJson
	 * @return
	 */
	public static List<CommentInfo> getCommentList(String strJson){
		List<CommentInfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// Each item maps one-to-one onto a CommentInfo. appIsreply defaults to false and
			// appScore to 0 when missing.
			ls=new ArrayList<CommentInfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					CommentInfo info=new CommentInfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppAddtime(json.optString("appAddtime"));
					info.setAppClientusernickname(json.optString("appClientusernickname"));
					info.setAppClientusericon(json.optString("appClientusericon"));
					info.setAppContent(json.optString("appContent"));
					info.setAppIsreply(json.optBoolean("appIsreply"));
					info.setAppReplycontent(json.optString("appReplycontent"));
					info.setAppReplytime(json.optString("appReplytime"));
					info.setAppSource(json.optString("appSource"));
					info.setAppTitle(json.optString("appTitle"));
					info.setAppProductname(json.optString("appProductname"));
					info.setAppProductid(json.optString("appProductid"));
					info.setAppProductpic(json.optString("appProductpic"));
					info.setAppScore(json.optInt("appScore"));
					info.setState(true);
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	
	/**
	 * Fills AppDynamicinfo from the same item layout as the comment list. appProductid is read as
	 * a long, and appReplytimes, appId and score default to 0.
	 */
	public static List<AppDynamicinfo> getCommentList2(String strJson){
		List<AppDynamicinfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<AppDynamicinfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					AppDynamicinfo info=new AppDynamicinfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppAddtime(json.optString("appAddtime"));
					info.setAppClientusernickname(json.optString("appClientusernickname"));
					info.setAppClientusericon(json.optString("appClientusericon"));
					info.setAppContent(json.optString("appContent"));
					info.setAppReplytimes(json.optInt("appReplytimes"));
					info.setAppProductname(json.optString("appProductname"));
					info.setAppProductid(json.optLong("appProductid"));
					info.setAppId(json.optInt("appId"));
					info.setAppProductpic(json.optString("appProductpic"));
					info.setScore(json.optInt("score"));
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}

	/**
	 * Reads only the chat subset of AppDynamicinfo fields and leaves the product name, product id
	 * and score unset.
	 */
	public static List<AppDynamicinfo> getChatList(String strJson){
		List<AppDynamicinfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<AppDynamicinfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					AppDynamicinfo info=new AppDynamicinfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppAddtime(json.optString("appAddtime"));
					info.setAppClientusernickname(json.optString("appClientusernickname"));
					info.setAppClientusericon(json.optString("appClientusericon"));
					info.setAppContent(json.optString("appContent"));
					// appId is read with optInt, so a missing or non-numeric value gives 0.
					info.setAppId(json.optInt("appId"));
					info.setAppReplytimes(json.optInt("appReplytimes"));
					info.setAppProductpic(json.optString("appProductpic"));
					ls.add(info); 
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}

	public static List<AppTaobaoProducttype> getCategory(String strJson){
		List<AppTaobaoProducttype> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// A failure status gives an empty list. Each item uses strict getters, so one missing
			// key stops the loop, and the list keeps only the items before it.
			ls=new ArrayList<AppTaobaoProducttype>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					JSONObject info=jsArray.getJSONObject(i);
					AppTaobaoProducttype apttp= new AppTaobaoProducttype();
					apttp.setAppCid(info.getLong("appCid"));
					apttp.setAppFathertypechain(info.getString("appFathertypechain"));
					apttp.setAppName(info.getString("appName"));
					apttp.setAppIsleaf(info.getBoolean("appIsleaf"));
					apttp.setAppPicUrl(info.getString("appPicUrl"));					
					ls.add(apttp);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	/**
	 * appTitle, appContent and appId are required; if one is missing the loop stops and the items
	 * parsed so far are returned. appAdvertiseid and appType fall back to "".
	 */
	public static List<PushMessage> getPushedInfo(String strJson){
		List<PushMessage> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<PushMessage>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					PushMessage info=new PushMessage();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppTitle(json.getString("appTitle"));
					info.setAppContent(json.getString("appContent"));
					info.setAppId(json.getString("appId"));
					info.setAppAdvertiseid(json.optString("appAdvertiseid"));
					info.setAppType(json.optString("appType"));
					// status is read from the top-level object, not the item, and on this branch
					// it is true for every message.
					info.setStatus(jsonObject.getBoolean("status"));
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
		
		/**
		 * appNumIid is optional, but a missing title, picture, price or volume ends the loop
		 * early; appVolume must be numeric, since getLong throws otherwise.
		 */
		public static List<AppTaobaoProduct> getHotProduct(String strJson){
			List<AppTaobaoProduct> ls=null;
			String str=firstDeal2(strJson);
			if(str==null||str.equals("")){
				return ls;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(strJson);
				
				ls=new ArrayList<AppTaobaoProduct>();
				if(str.equals(SERVICE)){
					JSONArray jsArray=jsonObject.getJSONArray("data");
					for(int i=0;i<jsArray.length();i++){
						AppTaobaoProduct apttp= new AppTaobaoProduct();
						JSONObject info=jsArray.getJSONObject(i);
						apttp.setAppNumIid(info.optString("appNumIid"));
						apttp.setAppTitle(info.getString("appTitle"));
						apttp.setAppPicUrl(info.getString("appPicUrl"));
						apttp.setAppPrice(info.getString("appPrice"));
						apttp.setAppVolume(info.getLong("appVolume"));
						// The status comes from the outer response, so every product in the list
						// carries the same true value.
						apttp.setStatus(jsonObject.getBoolean("status"));
						ls.add(apttp);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return ls;
		}

	public static List<ProductInfo> getOtherProduct(String strJson){
		List<ProductInfo> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<ProductInfo>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					ProductInfo info=new ProductInfo();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppTitle(json.optString("appTitle"));
					info.setAppPicUrl(json.optString("appPicUrl"));
					info.setAppPrice(json.optString("appPrice"));
					// The single appPicUrl is also put into appPicUrls. It is wrapped in a
					// one-element array, serialized with fastjson and parsed back with org.json,
					// so "a.jpg" becomes the JSON text ["a.jpg"] and then a list holding "a.jpg".
					String appPicUrl=json.optString("appPicUrl");
					if(appPicUrl==null||appPicUrl.equals("")){
						
					}else{
						String[] strs=new String[1];
						strs[0]=appPicUrl;
						JSONArray jsArray1=new JSONArray(JSON.toJSONString(strs));
						if(jsArray1!=null&&jsArray1.length()>0){
							List<String> ls_url=new ArrayList<String>();
							for(int ii=0;ii<jsArray1.length();ii++){
								ls_url.add(jsArray1.getString(ii));
							}
							info.setAppPicUrls(ls_url);
						}
					}
					info.setAppNumIid(json.optString("appNumIid"));
					info.setAppStocks(json.optString("appStocks"));
					info.setAppVolume(json.optString("appVolume"));
					// This list records firsttime, where getCollectProduct records lasttime.
					info.setFirsttime(json.optString("firsttime"));
					info.setState(true);
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}

	/**
	 * Same field set and strictness as getHotProduct, except that the title is read before the
	 * number id; a missing required key returns the products gathered so far.
	 */
	public static List<AppTaobaoProduct> getSearchProduct(String strJson){
		List<AppTaobaoProduct> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<AppTaobaoProduct>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					AppTaobaoProduct info= new AppTaobaoProduct();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppTitle(json.getString("appTitle"));
					info.setAppPicUrl(json.getString("appPicUrl"));
					info.setAppPrice(json.getString("appPrice"));
					info.setAppVolume(json.getLong("appVolume"));
					info.setAppNumIid(json.optString("appNumIid"));
					info.setStatus(jsonObject.getBoolean("status"));
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	/**
	 * Returns true only when firstDeal2 reports success. Null input, invalid JSON, a missing
	 * status or a failure message all give false.
	 */
	public static boolean chatinfoAdd(String strJson){
		boolean boo=false;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return boo;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			if(str.equals(SERVICE)){
				boo=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return boo;
	}
	/**
	 * Same outcome rule as chatinfoAdd: true only for a "status" of true.
	 */
	public static boolean bugBack(String strJson){
		boolean boo=false;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return boo;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			if(str.equals(SERVICE)){
				boo=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return boo;
	}
	/**
	 * Same outcome rule as chatinfoAdd: true only for a "status" of true.
	 */
	public static boolean cancelCollect(String strJson){
		boolean boo=false;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return boo;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			if(str.equals(SERVICE)){
				boo=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return boo;
	}
	public static List<AppTaobaoProduct> getSendAdvertiseList(String strJson){
		List<AppTaobaoProduct> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<AppTaobaoProduct>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					AppTaobaoProduct info= new AppTaobaoProduct();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppNumIid(json.optString("appNumIid"));
					info.setAppTitle(json.getString("appTitle"));
					info.setAppPicUrl(json.getString("appPicUrl"));
					info.setAppPrice(json.getString("appPrice"));
					info.setAppVolume(json.getLong("appVolume"));
					// Stocks use optLong and become 0 when absent, while the volume uses getLong
					// and ends the loop if it is missing or not numeric.
					info.setAppStocks(json.optLong("appStocks"));
					info.setStatus(jsonObject.getBoolean("status"));
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	public static NotifyDetailInfo getNotifyDetailInfo(String strJson){
		NotifyDetailInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			info=new NotifyDetailInfo();
			if(str.equals(SERVICE)){
				JSONObject dataJsonObject = jsonObject.getJSONObject("data");
				// appIsclickout decides which fields are required: true needs only appHtmlurl,
				// false needs appContent, appIsunionproduct and appType. A missing required key
				// throws before status is set.
				info.setAppId(dataJsonObject.getString("appId"));
				info.setAppIsclickout(dataJsonObject.getBoolean("appIsclickout"));
				if(info.isAppIsclickout()){
					info.setAppHtmlurl(dataJsonObject.getString("appHtmlurl"));;
				}else{
					info.setAppContent(dataJsonObject.getString("appContent"));;
					info.setAppIsunionproduct(dataJsonObject.getBoolean("appIsunionproduct"));
					info.setAppType(dataJsonObject.getString("appType"));
				}
				// status is written last, so a NotifyDetailInfo whose status was never set marks a
				// throw part way through the success branch.
				info.setStatus(jsonObject.getBoolean("status"));
			}else{
				info.setErrormessage(jsonObject.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	public static ServiceInfo getServiceinfo(String strJson){
		ServiceInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			// The object is created only on success, so a failure status returns null here, while
			// getAboutUsInfo returns an empty ServiceInfo.
			if(str.equals(SERVICE)){
				info=new ServiceInfo();
				JSONObject json=jsonObject.getJSONObject("data");
				info.setState(jsonObject.optBoolean("status"));
				info.setAppDescription(json.optString("appDescription"));
				info.setAppTelephone1(json.optString("appTelephone1"));
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

	/**
	 * Reads the same five category keys as getCategory, in a different order, with the same rule
	 * that a missing key ends the loop.
	 */
	public static List<AppTaobaoProducttype> getHomeCategory(String strJson){
		List<AppTaobaoProducttype> ls=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return ls;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			ls=new ArrayList<AppTaobaoProducttype>();
			if(str.equals(SERVICE)){
				JSONArray jsArray=jsonObject.getJSONArray("data");
				for(int i=0;i<jsArray.length();i++){
					AppTaobaoProducttype info= new AppTaobaoProducttype();
					JSONObject json=jsArray.getJSONObject(i);
					info.setAppName(json.getString("appName"));
					info.setAppPicUrl(json.getString("appPicUrl"));
					info.setAppFathertypechain(json.getString("appFathertypechain"));
					info.setAppIsleaf(json.getBoolean("appIsleaf"));
					info.setAppCid(json.getLong("appCid"));
					ls.add(info);
				}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return ls;
	}
	public static ServiceInfo getAboutUsInfo(String strJson){
		ServiceInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			// Created before the status check, so a failure response returns a ServiceInfo with no
			// fields set and no error message.
			info=new ServiceInfo();
			if(str.equals(SERVICE)){
				
				JSONObject json=jsonObject.getJSONObject("data");
				info.setAppDescription(json.optString("appDescription"));
				info.setAppTelephone1(json.optString("appTelephone1"));
				info.setState(jsonObject.optBoolean("status"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	public static VersionInfo checkVersionInfo(String strJson){
		VersionInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			// On failure, state is set to false explicitly next to the message, but a missing
			// "msg" throws first and skips that assignment.
			info=new VersionInfo();
			if(str.equals(SERVICE)){
				
				JSONObject json=jsonObject.getJSONObject("data");
				info.setState(jsonObject.optBoolean("status"));
				info.setAppFilepath(json.optString("appFilepath"));
			}else{
				info.setErrormessage(jsonObject.getString("msg"));
				info.setState(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}
	public static EnterInfo getEnterinfo(String strJson){
		EnterInfo info=null;
		String str=firstDeal2(strJson);
		if(str==null||str.equals("")){
			return info;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(strJson);
			
			
			// As in getServiceinfo, the EnterInfo is built only on success, so any failure status
			// returns null.
			if(str.equals(SERVICE)){
				info=new EnterInfo();
				JSONObject json=jsonObject.getJSONObject("data");
				info.setState(jsonObject.optBoolean("status"));
				info.setAppAboutus(json.optString("appAboutus"));
				info.setAppTelephone(json.optString("appTelephone"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return info;
	}

}
