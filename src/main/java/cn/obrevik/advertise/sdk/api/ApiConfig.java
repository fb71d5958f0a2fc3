package cn.obrevik.advertise.sdk.api;

public final class ApiConfig {
	
	public static String baseUrl = "http://api.example:9527/";

	public static String dispatcherUrl = baseUrl + "advertiseanswer/dispatcher.do";

}
