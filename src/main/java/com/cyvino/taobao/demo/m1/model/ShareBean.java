/*
 * Carries one shared product entry as a serializable bean: the product id, title, price and image,
 * the share text and time, and the sharing client user's id, icon and nickname, each with a getter
 * and setter.
 */
package com.cyvino.taobao.demo.m1.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 分享信息
 *
 */
@SuppressWarnings("serial")
public class ShareBean implements Serializable{
    
    /**
     * productId and appClientuserid are longs that default to 0, so an unset id reads the same as
     * 0.
     */
    private long productId;
    
    private String appTitle;
    
    private double productPrice;
    
    private String productImage;
    
    private String appContent;
    
    /**
     * Here appAddtime is a Date, whereas Advertise keeps its appAddtime as a String, so code
     * moving times between the two must convert.
     */
    private Date appAddtime;
    
    private long appClientuserid;
    
    /**
     * The icon is held as a String; nothing checks its form.
     */
    private String appClientuserIcon;
    
    private String appClientusernickname;

    public Date getAppAddtime() {
        return appAddtime;
    }

    public String getAppClientuserIcon() {
        return appClientuserIcon;
    }

    public long getAppClientuserid() {
        return appClientuserid;
    }

    public String getAppClientusernickname() {
        return appClientusernickname;
    }

    public String getAppContent() {
        return appContent;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductImage() {
        return productImage;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setAppAddtime(Date appAddtime) {
        this.appAddtime = appAddtime;
    }

    public void setAppClientuserIcon(String appClientuserIcon) {
        this.appClientuserIcon = appClientuserIcon;
    }

    public void setAppClientuserid(long appClientuserid) {
        this.appClientuserid = appClientuserid;
    }

    public void setAppClientusernickname(String appClientusernickname) {
        this.appClientusernickname = appClientusernickname;
    }

    public void setAppContent(String appContent) {
        this.appContent = appContent;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    @Override
    public String toString() {
        // Prints every field; appAddtime goes through Date.toString, and a null field prints as
        // null.
        return "ShareBean [productId=" + productId + ", appTitle=" + appTitle + ", productPrice=" + productPrice
                + ", productImage=" + productImage + ", appContent=" + appContent + ", appAddtime=" + appAddtime
                + ", appClientuserid=" + appClientuserid + ", appClientuserIcon=" + appClientuserIcon
                + ", appClientusernickname=" + appClientusernickname + "]";
    }
}
