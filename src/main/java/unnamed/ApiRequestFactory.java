/*
 * Builds signed request parameters for the app's HTTP API. Each create method fills a fresh map
 * with the shared key, usercode, loginid and timestamp through addCommonParams, then adds its own
 * fields. It hands the map and the encrypt resource to SignUtil.sign, stores the result under
 * "sign", and wraps url and map in an API object. buildSignedUrl and buildSignString use a second
 * signing path: buildQueryString sorts and filters the parameters into a query string, computeMd5
 * hashes the encrypt resource plus that string, and toHex renders the digest as lowercase hex.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.ItemAPI;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public class ApiRequestFactory {

    /**
     * Builds the union listing request. The int type goes out as the unionid string, so 3 becomes
     * "3", while union_type travels separately as uniontype.
     */
    public static API createUnionApi(String url, int type, String union_type, String page_size,
                                     String page_no, Context context) {
        Map<String, String> unionParams = new HashMap<String, String>();
        // addCommonParams fills and returns the same map instance, so this reassignment keeps the
        // map that the later puts extend.
        unionParams = addCommonParams(unionParams, context);
        unionParams.put("pageno", page_no);
        unionParams.put("pagesize", page_size);
        unionParams.put("unionid", "" + type);
        unionParams.put("uniontype", union_type);

        // The signature is computed before "sign" is put, so it covers every other parameter but
        // never itself; moving the put above this call would change what is signed.
        String sign = SignUtil.sign(unionParams,
                context.getString(R.string.encrypt));
        unionParams.put("sign", sign);

        // API receives the url and this same map object; every factory in this class passes
        // Long.MIN_VALUE as the third argument.
        API tApi = new API(url, unionParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * Sub-category request: the only extra key is fathertypeid, taken verbatim from the caller.
     */
    public static API createSubCategoryApi(String url, String fathertypeId, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("fathertypeid", fathertypeId);

        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);

        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * createListApi, createRecommendListApi and createHomeListApi build the same parameter set,
     * the common keys plus pagesize and pageno, and differ only in the url the caller passes.
     */
    public static API createListApi(String url, String pageSize, String pageNo, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("pagesize", pageSize);
        catParams.put("pageno", pageNo);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * 推荐列表API
     */
    public static API createRecommendListApi(String url, String pageSize, String pageNo,
                                             Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("pagesize", pageSize);
        catParams.put("pageno", pageNo);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    public static API createHomeListApi(String url, String pageSize, String pageNo, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("pagesize", pageSize);
        catParams.put("pageno", pageNo);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * createProductDetailApi and createItemDetailApi both send the id under the key appNumIid, so
     * they produce the same parameter set for the same id.
     */
    public static API createProductDetailApi(String url, String appNumIid, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("appNumIid", appNumIid);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    public static API createItemDetailApi(String url, String numIid, Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map = addCommonParams(map, context);
        map.put("appNumIid", numIid);
        String sign = SignUtil.sign(map, context.getString(R.string.encrypt));
        map.put("sign", sign);
        API tApi = new API(url, map, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * Adds a type key to the paging keys; all three values are caller strings and are signed as
     * given.
     */
    public static API createTypedListApi(String url, String type, String pageSize, String pageNo,
                                         Context context) {
        Map<String, String> map = new HashMap<String, String>();
        map = addCommonParams(map, context);
        map.put("type", type);
        map.put("pagesize", pageSize);
        map.put("pageno", pageNo);
        String sign = SignUtil.sign(map, context.getString(R.string.encrypt));
        map.put("sign", sign);
        API tApi = new API(url, map, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * 客户评价API
     */
    public static API createProductCommentsApi(String url, String productId, String pageSize,
                                               String pageNo, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("productid", productId);
        catParams.put("pagesize", pageSize);
        catParams.put("pageno", pageNo);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * Category listing carries catid, orderby and ordertype alongside pagesize and pageno, five
     * caller values in all on top of the common keys.
     */
    public static API createCategoryProductsApi(String url, String catId, String orderBy,
                                                String orderType, String pageSize, String pageNo,
                                                Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("catid", catId);
        catParams.put("orderby", orderBy);
        catParams.put("ordertype", orderType);
        catParams.put("pagesize", pageSize);
        catParams.put("pageno", pageNo);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * 提交评论API
     */
    public static API createCommentApi(String url, String productId, String content, String score,
                                       Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("productid", productId);
        catParams.put("content", content);
        // score is sent as the caller's string; no range or format check happens here.
        catParams.put("score", score);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * 反馈API
     */
    public static API createFeedbackApi(String url, String content, Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("content", content);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * 反馈联系方式
     */
    public static API createFeedbackContactApi(String url, String content, String contactWay,
                                               Context context) {
        Map<String, String> catParams = new HashMap<String, String>();
        catParams = addCommonParams(catParams, context);
        catParams.put("content", content);
        // contactway is added next to content; createFeedbackApi builds the same map without it.
        catParams.put("contactway", contactWay);
        String sign = SignUtil.sign(catParams, context.getString(R.string.encrypt));
        catParams.put("sign", sign);
        API tApi = new API(url, catParams, Long.MIN_VALUE, context);
        return tApi;
    }

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss". A new SimpleDateFormat per call avoids
     * sharing that non-thread-safe class between callers.
     */
    public static String currentTimestamp() {
        Date currentDate = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Pinning the zone to GMT+08:00 makes the string independent of the device zone: an
        // instant at 23:30 UTC renders as 07:30 on the next calendar day.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(currentDate);
    }

    /**
     * Hashes the sorted, filtered query built from inputParams and returns a full URL whose only
     * query parameter is that hex signature.
     */
    public static String buildSignedUrl(String baseUrl, Map<String, String> inputParams,
                                        Context context) {
        String queryStr = buildQueryString(inputParams);
        byte[] sign = computeMd5(queryStr, context);
        String signHex = toHex(sign);
        // Only the signature goes into the query; the parameters themselves are hashed but not
        // appended, and ItemAPI.getRoot is prefixed to baseUrl.
        String fullUrl = ItemAPI.getRoot + baseUrl + "?sign=" + signHex;
        return fullUrl;
    }

    /**
     * Produces key=value pairs joined by "&", skipping pairs that ParamFilter.accepts rejects.
     */
    public static String buildQueryString(Map<String, String> inputParams) {
        // TreeMap orders keys by natural String order, so {b=2, a=1} becomes "a=1&b=2", and the
        // hash no longer depends on the input map's iteration order.
        Map<String, String> map = new TreeMap<String, String>();
        if (inputParams != null && inputParams.size() > 0) {
            map.putAll(inputParams);
        }
        Set<Map.Entry<String, String>> paramsSet = map.entrySet();
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> param : paramsSet) {
            // Entries rejected here are left out of both the returned string and any hash built
            // from it.
            if (ParamFilter.accepts(param.getKey(), param.getValue())) {
                builder.append("&").append(param.getKey()).append("=").append(param.getValue());
            }
        }
        // Every kept entry starts with "&", so the first character is dropped. Keeping nothing
        // yields an empty string, and so does a null or empty input.
        return builder.length() > 0 ? builder.toString().substring(1) : "";
    }

    /**
     * Converts a digest to lowercase hex, two characters per byte.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder strbuilder = new StringBuilder();
        String str;
        for (int i = 0; i < buffer.length; ++i) {
            // Masking with 0xff turns a signed byte into 0..255, so -1 becomes "ff" rather than a
            // negative hex string.
            str = Integer.toHexString(buffer[i] & 0xff);
            // Single-digit values are zero-padded, e.g. 0x0A gives "0a", keeping two characters
            // per byte; a 16-byte MD5 digest therefore becomes 32 characters.
            if (str.length() == 1) {
                strbuilder.append("0");
            }
            strbuilder.append(str.toLowerCase());
        }
        return strbuilder.toString();
    }

    /**
     * Mutates and returns the given map. A null context leaves it unchanged, so no common keys or
     * timestamp are added.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params, Context context) {
        if (context != null) {
            Resources rs = context.getResources();
            // Values come from the "userinfo" preferences file; a missing usercode or login id is
            // sent as an empty string rather than omitted.
            SharedPreferences prefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
            params.put("key", rs.getString(R.string.password));
            params.put("usercode", prefs.getString("appclientusernum", ""));
            params.put("loginid", prefs.getString(Constants.loginId, ""));
            // A fresh timestamp per call means two otherwise identical requests carry different
            // timestamps and so hash differently.
            params.put("timestamp", currentTimestamp());
        }
        return params;
    }

    // MD5 over the configured secret prefix followed by the query string
    private static byte[] computeMd5(String queryStr, Context context) {
        byte[] result = null;
        try {
            byte[] bytes = (context.getString(R.string.encrypt) + queryStr)
                    .getBytes("UTF-8");
            result = MessageDigest.getInstance("MD5").digest(bytes);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same hash as buildSignedUrl but returns only "sign=" plus the hex digest, leaving
     * the caller to attach it. The raw Map goes straight to buildQueryString.
     */
    public static String buildSignString(Map params, Context context) {
        String queryStr = buildQueryString(params);
        byte[] sign = computeMd5(queryStr, context);
        String signString = "sign=" + toHex(sign);
        return signString;
    }
}
