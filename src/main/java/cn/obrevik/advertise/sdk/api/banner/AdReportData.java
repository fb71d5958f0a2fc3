/*
 * Holds the identity and timing data for one banner ad request, show and click cycle. create fills
 * the app id, udid, ad type and request start time from BannerSdkConfig. Callers then record
 * request, show and click times through the setters. endShow closes the show period and hands the
 * same object to an executor as a ReportTask, so the show start should be set before endShow is
 * called.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 广告统计数据类
 */
public final class AdReportData implements Serializable {

	/**
	 * The context must be an Activity, because getUdid goes through
	 * BannerSdkConfig.saveAppIdForActivity, which casts it. The udid is read from preferences and
	 * is null unless initClientInfo has stored one.
	 */
	public static AdReportData create(Context context) {
		AdReportData adReportData = new AdReportData();
		adReportData.appId = BannerSdkConfig.getAppId();
		adReportData.udid = BannerSdkConfig.getUdid(context);
		adReportData.requestBegin = new Date().getTime();
		// The logged time comes from a second Date call, so it can differ from requestBegin by a
		// few milliseconds.
		Log.d("LmMobSendDataAdapter", "广告开始请求时间:" + new Date().getTime());
		// 请求完成
		adReportData.type = 1;
		// 请求类型
		adReportData.adType = BannerSdkConfig.getAdStandard();
		return adReportData;
	}

	// 调用的广告 id
	private long id;
	// 该应用ID
	private String appId;
	// 请求的设备UDID
	private String udid;
	// 返回广告 id
	private String adId;
	// 广告展示的页面
	private String adPosition;
	// 开发者请求的广告类型
	private int adType;
	// 类型：1:请求->返回
	private int type;
	// 数据发送到服务器成功返回的接口
	private String sendUrl;
	// 发送的数据
	private String sendData;
	// 请求时间
	private long requestBegin = 0;
	private long requestEnd = 0;
	/**
	 * requestTimes is never derived here; callers supply it through setRequestTimes.
	 */
	private long requestTimes = 0;
	// 是否请求成功
	private int requestStatus = 0;
	// 展示时间
	private long showBegin = 0;
	private long showEnd = 0;
	private long showTimes = 0;
	// 点击时间
	private long clickBegin = 0;
	private long clickEnd = 0;
	private long clickTimes = 0;
	// 是否已点击
	private int clickStatus = 0;

	/**
	 * 结束展示，计算展示时长并提交发送任务
	 * 
	 * @param report
	 *            AdReportData
	 * @param executor
	 *            执行发送任务的线程池
	 * @return AdReportData
	 */
	public static AdReportData endShow(final AdReportData report,
			ThreadPoolExecutor executor) {
		// 展示结束的时候
		report.showEnd = new Date().getTime();
		Log.d("LmMobSendDataAdapter", "广告展示结束时间:" + report.showEnd);
		// Example: showBegin 1000 and showEnd 4500 give showTimes 3500 ms. If setShowBegin was
		// never called, showBegin stays 0 and the result is the whole epoch time.
		report.showTimes = (report.showEnd - report.showBegin);
		Log.d("LmMobSendDataAdapter", "广告展示时长:" + report.showTimes);
		// The task goes to whatever pool is passed in. With BannerExecutors.EXECUTOR, a full pool
		// drops the oldest waiting task, not this one.
		executor.execute(new ReportTask(report));
		return report;
	}

	public final long getRequestBegin() {
		return requestBegin;
	}

	public final void setRequestStatus(int status) {
		this.requestStatus = status;
	}

	public final void setRequestEnd(long time) {
		this.requestEnd = time;
	}

	public final long getRequestEnd() {
		return requestEnd;
	}

	public final void setRequestTimes(long time) {
		this.requestTimes = time;
	}

	public final long getRequestTimes() {
		return requestTimes;
	}

	public final void setShowBegin(long showBegin) {
		this.showBegin = showBegin;
	}

	public final int getRequestStatus() {
		return requestStatus;
	}

	public final void setClickBegin(long clickBegin) {
		this.clickBegin = clickBegin;
	}

	public final long getShowBegin() {
		return showBegin;
	}

	public final void setClickEnd(long clickEnd) {
		this.clickEnd = clickEnd;
	}

	public final long getClickBegin() {
		return clickBegin;
	}

	public final void setClickTimes(long clickTimes) {
		this.clickTimes = clickTimes;
	}

	public final long getClickEnd() {
		return clickEnd;
	}

	public final long getClickTimes() {
		return clickTimes;
	}

	public final int getClickStatus() {
		return clickStatus;
	}

	/**
	 * The status only moves from 0 to 1; nothing in this class resets it.
	 */
	public final void markClicked() {
		clickStatus = 1;
	}

	@Override
	public final String toString() {
		return "SendData [id=" + id + ", appId=" + appId + ", udid=" + udid
				+ ", adId=" + adId + ", adPosition=" + adPosition + ", adType="
				+ adType + ", type=" + type + ", sendUrl=" + sendUrl
				+ ", sendData=" + sendData + ", requestBegin=" + requestBegin
				+ ", requestEnd=" + requestEnd + ", requestTimes="
				+ requestTimes + ", requestStatus=" + requestStatus
				+ ", showBegin=" + showBegin + ", showEnd=" + showEnd
				+ ", showTimes=" + showTimes + ", clickBegin=" + clickBegin
				+ ", clickEnd=" + clickEnd + ", clickTimes=" + clickTimes
				+ ", clickStatus=" + clickStatus + "]";
	}

}
