/*
 * Calls a microblog open API over OAuth 1.0 with HMAC-SHA1 signing to follow a user, post text,
 * post text with an image, and fetch user info. Each public POST method first writes a fresh nonce
 * and timestamp into the caller's Oauth object. It then builds a signature base with BaseString
 * and signs it with the consumer secret and the token secret through Utils. Finally it sends the
 * same parameters plus the signature as a form or multipart body. The user-info path instead sorts
 * its parameters, signs them with the private generateSignature chain, and issues a GET. The token
 * and token secret are read from static fields of Oauth, so every call uses whichever token was
 * stored there last.
 */
package cn.obrevik.pingpang.qq;

import android.content.Context;

import com.google.chinese.ly.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class WeiboQQAPI {

    /**
     * Tag passed to every Logger call in this class.
     */
    private static final String TAG = "BindHelper";

    /**
     * Each endpoint below serves both as the URL in the signature base and as the request target,
     * so both uses must refer to the same string.
     */
    private static final String INFO_URL = "http://open.t.qq.com/api/user/info";
    private static final String MESSAGE_URL = "http://open.t.qq.com/api/t/add";
    private static final String PIC_MESSAGE_URL = "http://open.t.qq.com/api/t/add_pic";
    private static final String FOLLOW_URL = "http://open.t.qq.com/api/friends/add";

    /**
     * Adds the file part under paramName first, then one UTF-8 text part per pair in list order;
     * the checked exception from StringBody is passed to the caller.
     */
    private static MultipartEntity createMultipartEntity(String paramName,
            File file, List<BasicNameValuePair> params) throws UnsupportedEncodingException {
        MultipartEntity entity = new MultipartEntity();
        entity.addPart(paramName, new FileBody(file));
        for (BasicNameValuePair pair : params) {
            entity.addPart(pair.getName(), new StringBody(pair.getValue(), Charset.forName("UTF-8")));
        }
        return entity;
    }

    /**
     * Joins each name=value pair with "&", percent-encoding both sides through QStr.encode and
     * keeping list order, so callers must sort beforehand if order matters; an empty list yields
     * "". For example, format/json then oauth_version/1.0 gives "format=json&oauth_version=1.0".
     */
    private static String encodeParams(List<QParameter> params) {
        StringBuilder base = new StringBuilder();
        for (QParameter param : params) {
            if (base.length() != 0) {
                base.append("&");
            }
            base.append(QStr.encode(param.getName())).append("=")
                    .append(QStr.encode(param.getValue()));
        }
        return base.toString();
    }

    /**
     * Follows the account named by fopenId and returns the response body on HTTP 200, otherwise
     * the string "false"; overwrites oauth's nonce, timestamp and signature as a side effect.
     */
    public static String follow(Oauth oauth, String fopenId, String clientip, Context context) {
        oauth.oauth_nonce = Utils.getRandomString(32);
        // Timestamp is in whole seconds: 1700000000123 ms becomes "1700000000".
        oauth.oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        BaseString bs = new BaseString();
        bs.setHttpMethod("POST");
        bs.setURL(FOLLOW_URL);
        bs.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
        bs.addParams("oauth_token", Oauth.oauth_token);
        bs.addParams("oauth_nonce", oauth.oauth_nonce);
        bs.addParams("oauth_timestamp", oauth.oauth_timestamp);
        bs.addParams("oauth_signature_method", "HMAC-SHA1");
        bs.addParams("oauth_version", "1.0");
        bs.addParams("format", "json");
        // The base string gets the name already passed through URLEncoder's one-argument form,
        // which uses the platform default charset; the form body below sends the raw fopenId and
        // leaves encoding to UrlEncodedFormEntity.
        bs.addParams("name", URLEncoder.encode(fopenId));
        bs.addParams("clientip", clientip);
        bs.addParams("jing", "");
        bs.addParams("wei", "");
        String baseString = bs.getBaseString();
        // The signing key joins the two secrets with "&" without percent-encoding either half,
        // unlike the private generateSignature, which encodes both.
        String key = oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret;
        oauth.oauth_signature = Utils.getSignature(baseString, key);
        Logger.i(TAG, oauth.toString());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(FOLLOW_URL);
            HttpParams hp = post.getParams();
            // 20000 ms read timeout on the socket; no connect timeout is set here, so the client
            // default applies.
            hp.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(20000));
            // Every signed parameter reappears here with the same value, plus oauth_signature,
            // which is not part of the base string.
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("oauth_consumer_key", oauth.oauth_consumer_key));
            params.add(new BasicNameValuePair("oauth_token", Oauth.oauth_token));
            params.add(new BasicNameValuePair("oauth_version", "1.0"));
            params.add(new BasicNameValuePair("oauth_signature_method", "HMAC-SHA1"));
            params.add(new BasicNameValuePair("oauth_signature", oauth.oauth_signature));
            params.add(new BasicNameValuePair("oauth_nonce", oauth.oauth_nonce));
            params.add(new BasicNameValuePair("oauth_timestamp", oauth.oauth_timestamp));
            params.add(new BasicNameValuePair("format", "json"));
            params.add(new BasicNameValuePair("name", fopenId));
            params.add(new BasicNameValuePair("clientip", clientip));
            params.add(new BasicNameValuePair("jing", ""));
            params.add(new BasicNameValuePair("wei", ""));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse response = httpClient.execute(post);
            StatusLine status = response.getStatusLine();
            int statusCode = status.getStatusCode();
            // Only 200 counts as success; any other status is logged and control falls through to
            // the "false" result.
            if (statusCode == 200) {
                String result = EntityUtils.toString(response.getEntity());
                Logger.i(TAG, "result: " + result);
                return result;
            } else {
                Logger.e(TAG, statusCode + " " + status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A new client is created per call, so its connection manager is shut down on every
            // path, success or failure.
            httpClient.getConnectionManager().shutdown();
        }
        // The string "false" is the failure sentinel; callers cannot tell it apart from a response
        // body that is literally "false".
        return "false";
    }

    /**
     * Key is the encoded app secret, "&", then the encoded token secret, or nothing after "&" when
     * tokenSecret is null; the HMAC-SHA1 digest of the base string's default-charset bytes is
     * Base64-encoded. Any exception is swallowed and the method then returns null.
     */
    private String generateSignature(String signatureBase, String appKeySecret,
            String tokenSecret) {
        String signature = null;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            StringBuilder sb = new StringBuilder();
            sb.append(QStr.encode(appKeySecret)).append("&")
                    .append(tokenSecret == null ? "" : QStr.encode(tokenSecret));
            SecretKeySpec spec = new SecretKeySpec(sb.toString().getBytes(), "HmacSHA1");
            mac.init(spec);
            byte[] byteHMAC = mac.doFinal(signatureBase.getBytes());
            signature = new String(Base64Encoder.encode(byteHMAC));
        } catch (Exception e) {
        }
        return signature;
    }

    /**
     * Builds the signature base from the URL, method and parameters, then signs it with the two
     * secrets.
     */
    private String generateSignature(URL url, String appKeySecret, String tokenSecret,
            String methodType, List<QParameter> params) {
        String sbs = generateSignatureBase(url, methodType, params);
        return generateSignature(sbs, appKeySecret, tokenSecret);
    }

    /**
     * Produces METHOD&encoded-URL&encoded-params. For a GET to the info endpoint this starts
     * "GET&" followed by the encoded normalized URL. Parameters keep the caller's order, so they
     * must already be sorted.
     */
    private String generateSignatureBase(URL url, String methodType, List<QParameter> params)
    {
        StringBuilder base = new StringBuilder();
        base.append(methodType.toUpperCase()).append("&").append(QStr.encode(getNormalizedUrl(url)))
                .append("&").append(QStr.encode(encodeParams(params)));
        return base.toString();
    }

    private static String getNormalizedUrl(URL url) {
        String ret = null;
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(url.getProtocol());
            sb.append("://");
            sb.append(url.getHost());
            if ((url.getProtocol().equals("http")) || (url.getProtocol().equals("https"))) {
                if (url.getPort() != -1) {
                    sb.append(":");
                    sb.append(url.getPort());
                }
            }
            sb.append(url.getPath());
            ret = sb.toString();
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Posts a text message with optional coordinates jing and wei, signing and sending the same
     * way as follow, and returns the body on 200 or "false".
     */
    public static String sendMessage(Oauth oauth, String content, String clientip, String jing,
            String wei, Context context) {
        oauth.oauth_nonce = Utils.getRandomString(32);
        oauth.oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        BaseString bs = new BaseString();
        bs.setHttpMethod("POST");
        bs.setURL(MESSAGE_URL);
        bs.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
        bs.addParams("oauth_token", Oauth.oauth_token);
        bs.addParams("oauth_nonce", oauth.oauth_nonce);
        bs.addParams("oauth_timestamp", oauth.oauth_timestamp);
        bs.addParams("oauth_signature_method", "HMAC-SHA1");
        bs.addParams("oauth_version", "1.0");
        bs.addParams("format", "json");
        // Content goes into the base string pre-encoded by QStr and into the form body raw.
        bs.addParams("content", QStr.encode(content));
        bs.addParams("clientip", clientip);
        bs.addParams("jing", jing);
        bs.addParams("wei", wei);
        String baseString = bs.getBaseString();
        String key = oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret;
        oauth.oauth_signature = Utils.getSignature(baseString, key);
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(MESSAGE_URL);
            HttpParams hp = post.getParams();
            hp.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(20000));
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("oauth_consumer_key", oauth.oauth_consumer_key));
            params.add(new BasicNameValuePair("oauth_token", Oauth.oauth_token));
            params.add(new BasicNameValuePair("oauth_nonce", oauth.oauth_nonce));
            params.add(new BasicNameValuePair("oauth_timestamp", oauth.oauth_timestamp));
            params.add(new BasicNameValuePair("oauth_signature", oauth.oauth_signature));
            params.add(new BasicNameValuePair("oauth_signature_method", "HMAC-SHA1"));
            params.add(new BasicNameValuePair("oauth_version", "1.0"));
            params.add(new BasicNameValuePair("format", "json"));
            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("clientip", clientip));
            params.add(new BasicNameValuePair("jing", jing));
            params.add(new BasicNameValuePair("wei", wei));
            post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
            HttpResponse resp = httpClient.execute(post);
            int statusCode = resp.getStatusLine().getStatusCode();
            // The body is read before the status check, so a non-200 body is discarded unlogged,
            // and a read failure on any status ends in "false".
            String entity = EntityUtils.toString(resp.getEntity());
            if (statusCode == 200) {
                return entity;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return "false";
    }

    /**
     * Posts a text message with an image file; only the text parameters enter the signature base,
     * and the image travels unsigned in the multipart body.
     */
    public static String sendPicMessage(Oauth oauth, String content, File pic, String clientip,
            String jing, String wei, Context context) {
        oauth.oauth_nonce = Utils.getRandomString(32);
        oauth.oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);

        BaseString bs = new BaseString();
        bs.setHttpMethod("POST");
        bs.setURL(PIC_MESSAGE_URL);
        bs.addParams("oauth_consumer_key", oauth.oauth_consumer_key);
        bs.addParams("oauth_token", Oauth.oauth_token);
        bs.addParams("oauth_nonce", oauth.oauth_nonce);
        bs.addParams("oauth_timestamp", oauth.oauth_timestamp);
        bs.addParams("oauth_signature_method", "HMAC-SHA1");
        bs.addParams("oauth_version", "1.0");
        bs.addParams("format", "json");
        bs.addParams("content", QStr.encode(content));
        bs.addParams("clientip", clientip);
        bs.addParams("jing", jing);
        bs.addParams("wei", wei);
        String baseString = bs.getBaseString();
        String key = oauth.oauth_consumer_secret + "&" + Oauth.oauth_token_secret;
        oauth.oauth_signature = Utils.getSignature(baseString, key);
        Logger.i(TAG, oauth.toString());
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost post = new HttpPost(PIC_MESSAGE_URL);
            HttpParams hp = post.getParams();
            hp.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(20000));
            List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
            params.add(new BasicNameValuePair("oauth_consumer_key", oauth.oauth_consumer_key));
            params.add(new BasicNameValuePair("oauth_token", Oauth.oauth_token));
            params.add(new BasicNameValuePair("oauth_version", "1.0"));
            params.add(new BasicNameValuePair("oauth_signature_method", "HMAC-SHA1"));
            params.add(new BasicNameValuePair("oauth_signature", oauth.oauth_signature));
            params.add(new BasicNameValuePair("oauth_nonce", oauth.oauth_nonce));
            params.add(new BasicNameValuePair("oauth_timestamp", oauth.oauth_timestamp));
            params.add(new BasicNameValuePair("format", "json"));
            params.add(new BasicNameValuePair("content", content));
            params.add(new BasicNameValuePair("clientip", clientip));
            params.add(new BasicNameValuePair("jing", jing));
            params.add(new BasicNameValuePair("wei", wei));
            // The image part is named "pic", and each text parameter becomes a UTF-8 string part
            // after it.
            MultipartEntity entity = createMultipartEntity("pic", pic, params);
            post.setEntity(entity);
            HttpResponse response = httpClient.execute(post);
            StatusLine status = response.getStatusLine();
            int statusCode = status.getStatusCode();
            if (statusCode == 200) {
                String result = EntityUtils.toString(response.getEntity());
                Logger.i(TAG, "result: " + result);
                return result;
            } else {
                Logger.e(TAG, statusCode + " " + status);
            }
        } catch (ClientProtocolException e) {
            // falls through to the failure result
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return "false";
    }

    /**
     * Sends a GET to the info endpoint with the signed query from userInfo and returns the body,
     * or "" on a non-200 status or IOException. Connect timeout is 30000 ms and read timeout is
     * 20000 ms.
     */
    public String getUserInfo(Oauth oauth) {
        String qDataString = userInfo(oauth);
        StringBuffer sb = new StringBuffer();
        try {
            String infoUrl = (new StringBuilder()).append(INFO_URL).append("?")
                    .append(qDataString).toString();
            URL url = new URL(infoUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("GET");
            con.setConnectTimeout(3000 * 10);
            con.setReadTimeout(2000 * 10);
            con.setDoInput(true);
            int responseCode = con.getResponseCode();
            if (responseCode == 200) {
                InputStream is = con.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
                try {
                    String temp;
                    while ((temp = br.readLine()) != null) {
                        // Each line is re-terminated with "\n", so a non-empty result always ends
                        // in a newline.
                        sb.append(temp).append("\n");
                    }
                    return sb.toString();
                } finally {
                    // Closes the reader and disconnects even if reading throws, before the
                    // IOException reaches the outer catch.
                    br.close();
                    con.disconnect();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the signed query string for the info request and writes a fresh nonce and timestamp
     * into oauth.
     */
    public String userInfo(Oauth oauth) {
        String url = INFO_URL;
        oauth.oauth_nonce = Utils.getRandomString(32);
        oauth.oauth_timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        List<QParameter> params = new ArrayList<QParameter>();
        params.add(new QParameter("format", "json"));
        params.add(new QParameter("oauth_consumer_key", oauth.oauth_consumer_key));
        params.add(new QParameter("oauth_token", Oauth.oauth_token));
        params.add(new QParameter("oauth_nonce", oauth.oauth_nonce));
        params.add(new QParameter("oauth_timestamp", oauth.oauth_timestamp));
        params.add(new QParameter("oauth_signature_method", "HMAC-SHA1"));
        params.add(new QParameter("oauth_version", "1.0"));
        // Sorting by QParameter's natural order fixes the sequence used both in the signature base
        // and in the query sent, so the two stay consistent.
        Collections.sort(params);

        String encodedParams = encodeParams(params);
        // With seven parameters always present this check always passes; the query appended here
        // is stripped again by getNormalizedUrl when signing.
        if (null != encodedParams && !encodedParams.equals("")) {
            url = (new StringBuilder(String.valueOf(INFO_URL))).append("?").append(encodedParams)
                    .toString();
        }
        // If parsing fails, U stays null and the error is only printed to standard error.
        URL U = null;
        try {
            U = new URL(url);
        } catch (MalformedURLException ex) {
            System.err.println("URL parse error:" + ex.getLocalizedMessage());
        }
        String ret = generateSignature(U, oauth.oauth_consumer_secret, Oauth.oauth_token_secret,
                "GET", params);
        // Result is the sorted, encoded parameters followed by "&oauth_signature=" and the
        // percent-encoded signature, ready to append after "?".
        String sig = encodedParams + "&oauth_signature=";
        String encodedSign = QStr.encode(ret);
        sig += encodedSign;
        return sig;
    }

}
