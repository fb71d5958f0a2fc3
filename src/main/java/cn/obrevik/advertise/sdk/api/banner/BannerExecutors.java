/*
 * Builds the server URL constants from ApiConfig.baseUrl and holds one small shared thread pool
 * for background report tasks.
 */
package cn.obrevik.advertise.sdk.api.banner;

import cn.obrevik.advertise.sdk.api.ApiConfig;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BannerExecutors {

	// HOST地址
	public static final String HOST = ApiConfig.baseUrl;
	// API接口前缀
	public static final String API_BASE = HOST + "advertiseanswer/api/";
	// 分拣器访问地址
	public static final String DISPATCHER_URL = HOST + "advertiseanswer/dispatcher.do?";
	// 激活接口
	public static final String ACTIVE_URL = API_BASE + "banner/active";
	// 获取应用规格
	public static final String APP_SPEC_URL = API_BASE + "banner/getAppSpec";
	// 获取广告
	public static final String BANNER_AD_URL = API_BASE + "banner/getBannerAd";

	public static final ThreadPoolExecutor EXECUTOR;

	static {
		// One core thread runs tasks and up to 3 more tasks wait in the queue; new threads, up to
		// 3 in all, start only when the queue is full. Example: seven tasks arriving together give
		// 1 running, 3 queued and 2 new threads, and the seventh evicts the oldest queued task.
		// Extra threads end after 3 s idle.
		EXECUTOR = new ThreadPoolExecutor(1, 3, 3L, TimeUnit.SECONDS,
				new ArrayBlockingQueue(3),
				new java.util.concurrent.ThreadPoolExecutor.DiscardOldestPolicy());
	}

}
