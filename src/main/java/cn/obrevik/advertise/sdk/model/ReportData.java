/*
 * A serializable report about one ad. It holds the ad id, the request token, an operation type
 * code and a payload that ReportThread passes to the API as its app key. toString leaves out the
 * payload.
 */
package cn.obrevik.advertise.sdk.model;

import java.io.Serializable;

/**
 * 数据回传对象
 */
public final class ReportData implements Serializable {

    private String adId;
    private String payload;
    /**
     * 操作类型
     */
    private int opType;
    private String requestToken;

    public ReportData() {
    }

    /**
     * Sets opType to 2; markCompleted later changes it to 3, and the no-argument constructor
     * leaves it at 0.
     */
    public ReportData(final String adId, final String requestToken) {
        this.adId = adId;
        this.opType = 2;
        this.requestToken = requestToken;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final int getOpType() {
        return this.opType;
    }

    public final String getPayload() {
        return this.payload;
    }

    public final String getRequestToken() {
        return this.requestToken;
    }

    public final void markCompleted() {
        this.opType = 3;
    }

    public final void setPayload(final String _payload) {
        this.payload = _payload;
    }

    @Override
    public final String toString() {
        return "ReportData [adId=" + this.adId + ", opType=" + this.opType + ", requestToken=" + this.requestToken + "]";
    }
}
