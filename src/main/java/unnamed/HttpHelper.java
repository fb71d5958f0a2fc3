/*
 * Wraps an Apache HttpClient for plain GET requests and form-encoded POST requests, each returning
 * the response as a string. createClient must run first: it builds the shared params and client
 * fields with 20-second connect and read timeouts, an 8192-byte socket buffer, redirect following
 * and a fixed browser User-Agent. Both request methods fold every outcome into the returned string
 * and log it before returning.
 */
package unnamed;

import com.google.chinese.ly.util.Logger;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {

	/**
	 * Stays null until createClient runs. Without that call, execute throws a
	 * NullPointerException, which the generic catch turns into the returned text.
	 */
	private HttpClient client;
	private HttpParams params;

	/**
	 * 发起Get请求
	 */
	public String httpGet(String url) {
		String strResult = "";
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse response = client.execute(httpGet);
			// Only status 200 returns the body. Any other status returns "Error Response: " plus
			// the status line, and an exception returns its message, or "null" when it has none,
			// so callers cannot tell a failure from a body by type.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				strResult = "Error Response: "
						+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		}
		Logger.v("strResult", strResult);
		return strResult;
	}

	/**
	 * Post方式提交数据，并返回结果
	 */
	public String httpPost(String url, List<NameValuePair> params) {
		String strResult = "";
		HttpPost httpPost = new HttpPost(url);
		try {
			// Parameters are sent as a URL-encoded form in UTF-8, and status codes and failures
			// are handled as in httpGet.
			httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse response = client.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				strResult = EntityUtils.toString(response.getEntity());
			} else {
				strResult = "Error Response: "
						+ response.getStatusLine().toString();
			}
		} catch (ClientProtocolException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			strResult = String.valueOf(e.getMessage());
			e.printStackTrace();
		}
		Logger.v("strResult", strResult);
		return strResult;
	}

	public HttpClient createClient() {
		// Each call replaces both params and client with new instances.
		params = new BasicHttpParams();
		// 设置连接超时和 Socket 超时
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpClientParams.setRedirecting(params, true);
		HttpProtocolParams.setUserAgent(params,
				"Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
		client = new DefaultHttpClient(params);
		return client;
	}
}
