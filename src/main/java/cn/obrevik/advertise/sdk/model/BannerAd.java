/*
 * A mutable holder for one banner ad, with every attribute kept as a raw string. valueOf builds an
 * instance from a JSON object, copying each of fourteen known keys that is present. adResult,
 * adMessage, adWidth and adHeight are never read there and stay null until their setters are
 * called. Colors, sizes and URLs are stored unparsed, and no validation happens in this class.
 */
package cn.obrevik.advertise.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAd {
    /**
     * 返回信息
     */
    private String adResult;

    /**
     * 广告信息
     */
    private String adMessage;

    /**
     * 广告规格
     */
    private String spec;

    /**
     * 广告类型
     */
    private String adType;

    /**
     * 条幅广告类型
     */
    private String bannerType;

    /**
     * 广告图片“URL”
     */
    private String imageUrl;

    /**
     * “RGB”值（字体颜色）
     */
    private String adFontColor;

    /**
     * “RGB”值（背景颜色）
     */
    private String adBgColor;

    /**
     * “RGB”值（边框颜色）
     */
    private String adBorderColor;

    /**
     * 广告内容区域宽度
     */
    private String adWidth;

    /**
     * 广告内容区域高度
     */
    private String adHeight;

    /**
     * 用户设置的文字
     */
    private String textContent;

    /**
     * 当广告类型为图文混排时，此字段为广告标题“title”
     */
    private String textMixTitle;

    /**
     * 当广告类型为图文混排时，此字段为广告正文“body”
     */
    private String textMixContent;

    /**
     * 图标的URL
     */
    private String bannerIcon;

    /**
     * Taken from the showAdId key by valueOf, and null when that key is absent.
     */
    private String showAdId;

    /**
     * Taken from the clickUrl key by valueOf, as the raw string.
     */
    private String clickUrl;

    /**
     * 用于关联用户的请求
     */
    private String requestToken;

    /**
     * Create a Banner Ad Object from its JSON form
     */
    public static BannerAd valueOf(final JSONObject jsonObject) throws JSONException {
        // A key missing from jsonObject leaves the matching field null, because each getString is
        // guarded by has and would otherwise throw JSONException. Extra keys in the object are
        // ignored. For an object holding only spec and adType, every other field stays null.
        final BannerAd bannerAd = new BannerAd();
        if (jsonObject.has("spec")) bannerAd.setSpec(jsonObject.getString("spec"));
        if (jsonObject.has("adType")) bannerAd.setAdType(jsonObject.getString("adType"));
        if (jsonObject.has("bannerType")) bannerAd.setBannerType(jsonObject.getString("bannerType"));
        if (jsonObject.has("imageUrl")) bannerAd.setImageUrl(jsonObject.getString("imageUrl"));
        if (jsonObject.has("adFontColor")) bannerAd.setAdFontColor(jsonObject.getString("adFontColor"));
        if (jsonObject.has("adBgColor")) bannerAd.setAdBgColor(jsonObject.getString("adBgColor"));
        if (jsonObject.has("adBorderColor")) bannerAd.setAdBorderColor(jsonObject.getString("adBorderColor"));
        if (jsonObject.has("textContent")) bannerAd.setTextContent(jsonObject.getString("textContent"));
        if (jsonObject.has("textMixTitle")) bannerAd.setTextMixTitle(jsonObject.getString("textMixTitle"));
        if (jsonObject.has("textMixContent"))
            bannerAd.setTextMixContent(jsonObject.getString("textMixContent"));
        if (jsonObject.has("bannerIcon")) bannerAd.setBannerIcon(jsonObject.getString("bannerIcon"));
        if (jsonObject.has("showAdId")) bannerAd.setShowAdId(jsonObject.getString("showAdId"));
        if (jsonObject.has("clickUrl")) bannerAd.setClickUrl(jsonObject.getString("clickUrl"));
        if (jsonObject.has("requestToken")) bannerAd.setRequestToken(jsonObject.getString("requestToken"));
        return bannerAd;
    }

    /**
     * Returned exactly as received, with no color parsing.
     */
    public String getAdBgColor() {
        return this.adBgColor;
    }

    public String getAdBorderColor() {
        return this.adBorderColor;
    }

    public String getAdFontColor() {
        return this.adFontColor;
    }

    /**
     * Null unless setAdHeight was called, since valueOf does not read an adHeight key.
     */
    public String getAdHeight() {
        return this.adHeight;
    }

    /**
     * Null unless setAdMessage was called, because valueOf never fills it.
     */
    public String getAdMessage() {
        return this.adMessage;
    }

    /**
     * Null unless setAdResult was called, because valueOf never fills it.
     */
    public String getAdResult() {
        return this.adResult;
    }

    public String getAdType() {
        return this.adType;
    }

    /**
     * Null unless setAdWidth was called, since valueOf does not read an adWidth key.
     */
    public String getAdWidth() {
        return this.adWidth;
    }

    /**
     * Filled by valueOf from the bannerIcon key, but left out of toString.
     */
    public String getBannerIcon() {
        return this.bannerIcon;
    }

    public String getBannerType() {
        return this.bannerType;
    }

    public String getClickUrl() {
        return this.clickUrl;
    }

    /**
     * The raw imageUrl string from the JSON; it is not checked to be a URL.
     */
    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Taken from the requestToken key by valueOf, and null when that key is absent.
     */
    public String getRequestToken() {
        return this.requestToken;
    }

    public String getShowAdId() {
        return this.showAdId;
    }

    /**
     * The spec text as received; valueOf does not turn it into a Specification.
     */
    public String getSpec() {
        return this.spec;
    }

    public String getTextContent() {
        return this.textContent;
    }

    public String getTextMixContent() {
        return this.textMixContent;
    }

    public String getTextMixTitle() {
        return this.textMixTitle;
    }

    /**
     * Each setter stores the given value as it is, null included, with no checks.
     */
    public void setAdBgColor(final String adBgColor) {
        this.adBgColor = adBgColor;
    }

    public void setAdBorderColor(final String adBorderColor) {
        this.adBorderColor = adBorderColor;
    }

    public void setAdFontColor(final String adFontColor) {
        this.adFontColor = adFontColor;
    }

    public void setAdHeight(final String adHeight) {
        this.adHeight = adHeight;
    }

    public void setAdMessage(final String adMessage) {
        this.adMessage = adMessage;
    }

    public void setAdResult(final String adResult) {
        this.adResult = adResult;
    }

    public void setAdType(final String adType) {
        this.adType = adType;
    }

    public void setAdWidth(final String adWidth) {
        this.adWidth = adWidth;
    }

    public void setBannerIcon(final String bannerIcon) {
        this.bannerIcon = bannerIcon;
    }

    public void setBannerType(final String bannerType) {
        this.bannerType = bannerType;
    }

    public void setClickUrl(final String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRequestToken(final String requestToken) {
        this.requestToken = requestToken;
    }

    public void setShowAdId(final String showAdId) {
        this.showAdId = showAdId;
    }

    public void setSpec(final String spec) {
        this.spec = spec;
    }

    public void setTextContent(final String textContent) {
        this.textContent = textContent;
    }

    public void setTextMixContent(final String textMixContent) {
        this.textMixContent = textMixContent;
    }

    public void setTextMixTitle(final String textMixTitle) {
        this.textMixTitle = textMixTitle;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order except bannerIcon, and prints a null field as the
        // word null.
        return "BannerAd [adResult=" + adResult + ", adMessage=" + adMessage + ", spec=" + spec + ", adType=" + adType + ", bannerType=" + bannerType + ", imageUrl=" + imageUrl + ", adFontColor=" + adFontColor + ", adBgColor=" + adBgColor + ", adBorderColor=" + adBorderColor + ", adWidth=" + adWidth + ", adHeight=" + adHeight + ", textContent=" + textContent + ", textMixTitle=" + textMixTitle + ", textMixContent=" + textMixContent + ", showAdId=" + showAdId + ", clickUrl=" + clickUrl + ", requestToken=" + requestToken + "]";
    }
}
