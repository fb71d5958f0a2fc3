/*
 * Builds each server endpoint address by appending a fixed action path to the one base address
 * from getBaseUrl, so changing that method moves every endpoint at once. Every path except
 * getTaobaoListUrl sits under "taobaoapi/"; getTaobaoListUrl uses "taobao/clienthome/". Each
 * getter concatenates a new string on every call, with nothing cached or read from configuration.
 */
package unnamed;

public class ApiUrls {
    /**
     * getProductCollectUrl and getCollectProductUrl point at different actions despite their
     * similar names: "productCollect" versus "getCollectProduct".
     */
    public static String getProductCollectUrl() {
        return getBaseUrl() + "taobaoapi/productCollect.action";
    }

    public static String getCollectProductUrl() {
        return getBaseUrl() + "taobaoapi/getCollectProduct.action";
    }

    public static String getOtherProductUrl() {
        return getBaseUrl() + "taobaoapi/getOtherProduct.action";
    }

    public static String getCancelCollectUrl() {
        return getBaseUrl() + "taobaoapi/cancelCollect.action";
    }

    public static String getServiceInfoUrl() {
        return getBaseUrl() + "taobaoapi/getServiceinfo.action";
    }

    public static String getEnterInfoUrl() {
        return getBaseUrl() + "taobaoapi/getEnterinfo.action";
    }

    public static String getBaseUrl() {
        // The base ends with a slash, so every appended path starts without one; for example the
        // version check becomes this base followed by "taobaoapi/checkVersion.action".
        return "http://shop-server.example/tb/";
    }

    public static String getTaobaoListUrl() {
        return getBaseUrl() + "taobao/clienthome/list.action";
    }

    public static String getCheckVersionUrl() {
        // UpgradeThread posts its signed version-check form to this address through
        // HttpUtil.postForm.
        return getBaseUrl() + "taobaoapi/checkVersion.action";
    }

    public static String getSoftCodeUrl() {
        return getBaseUrl() + "taobaoapi/getSoftCodeAndUserCode.action";
    }

    /**
     * 获取登录ID的Url
     */
    public static String getLoginIdUrl() {
        return getBaseUrl() + "taobaoapi/getLoginId.action";
    }

    public static String getPushMessageListUrl() {
        return getBaseUrl() + "taobaoapi/getPushmessageList.action";
    }

    public static String getPushedInfoEffectUrl() {
        return getBaseUrl() + "taobaoapi/getPushedInfoEffect.action";
    }

    public static String getCategoryUrl() {
        return getBaseUrl() + "taobaoapi/getCategory.action";
    }

    public static String getProductListUrl() {
        return getBaseUrl() + "taobaoapi/getProductList.action";
    }

    public static String getClickBuyUrl() {
        return getBaseUrl() + "taobaoapi/clickBuyButton.action";
    }

    public static String getAdvertiseEffectUrl() {
        return getBaseUrl() + "taobaoapi/getAdvertiseEffect.action";
    }

    public static String getUnionProductsUrl() {
        return getBaseUrl() + "taobaoapi/getUnionProducts.action";
    }

    public static String getHomeAdvertiseUrl() {
        return getBaseUrl() + "taobaoapi/getHomeAdvertise.action";
    }

    public static String getUnionProductsAltUrl() {
        // Builds exactly the same address as getUnionProductsUrl, so either getter reaches the
        // same action.
        return getBaseUrl() + "taobaoapi/getUnionProducts.action";
    }

    public static String getHomeCategoryUrl() {
        return getBaseUrl() + "taobaoapi/getHomeCategory.action";
    }

    public static String getSearchProductUrl() {
        return getBaseUrl() + "taobaoapi/getSearchProduct.action";
    }

    public static String getDynamicListUrl() {
        return getBaseUrl() + "taobaoapi/getDynamicList.action";
    }

    public static String getCommentListUrl() {
        return getBaseUrl() + "taobaoapi/getCommentList.action";
    }

    /**
     * 获取添加聊天信息的Url
     */
    public static String getChatInfoAddUrl() {
        return getBaseUrl() + "taobaoapi/chatinfoAdd.action";
    }

    /**
     * 获取Bug反馈的Url
     */
    public static String getBugBackUrl() {
        return getBaseUrl() + "taobaoapi/bugBack.action";
    }

    public static String getMyCommentUrl() {
        return getBaseUrl() + "taobaoapi/getMyComment.action";
    }

    public static String getMyCommentAltUrl() {
        // Differs from getMyCommentUrl only by the "1" at the end of the action name, so the two
        // reach separate server actions.
        return getBaseUrl() + "taobaoapi/getMyComment1.action";
    }

    public static String getProductCommentUrl() {
        return getBaseUrl() + "taobaoapi/productComment.action";
    }

    public static String getMyChatUrl() {
        return getBaseUrl() + "taobaoapi/getMyChat.action";
    }

    public static String getMyChatAltUrl() {
        // Like getMyChatUrl, but targets the "getMyChat1" action instead.
        return getBaseUrl() + "taobaoapi/getMyChat1.action";
    }

    public static String getProductDetailUrl() {
        return getBaseUrl() + "taobaoapi/getProductDetail.action";
    }
}
