/*
 * Sends HTTP requests and hands back the response body as an InputStream, or null when the request
 * fails. Plain GETs go through HttpURLConnection, multipart photo uploads through
 * commons-httpclient's PostMethod, and URL-encoded form posts through DefaultHttpClient. The
 * caller owns the returned stream and must read and close it; caught exceptions are printed or
 * ignored rather than rethrown.
 */
package unnamed;

import com.google.chinese.ly.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpUtil {

	/*
	 * 获取输入流
	 */
	public static InputStream getControlStream() {
		InputStream is = null;
		try {
			URL url = new URL("http://10.0.2.2:8080/Server/Control");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// Connect and read each wait at most 5 seconds (5 * 1000 ms) before an IOException,
			// which ends in a null result.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			// 设置连接超时和读取超时的时间

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				is = conn.getInputStream();// 获取请求服务器成功之后，然后就拿到了服务器返回给客户端的输入流。
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null here means a bad URL, an I/O failure or any status other than 200.
		return is;
	}

	/**
	 * 用url打开输入流
	 */
	public static InputStream openStream(String s) {
		InputStream is = null;
		try {

			URL url = new URL(s);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			// 设置连接超时和读取超时的时间

			is = new BufferedInputStream(conn.getInputStream(), 8 * 1024);
			// 拿到服务器返回给客户端的输入流
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// No status check is made here; HttpURLConnection.getInputStream throws IOException for
		// error statuses such as 404, which also ends in null. Successful bodies are wrapped in an
		// 8 KB buffer.
		return is;
	}

	/**
	 * 通过HTTP POST方式,上传图片（说吧）
	 * 
	 * @param path
	 *            上传请求路径
	 * @param content
	 *            文字内容
	 * @param photoImgFile
	 *            照片文件
	 */
	public static InputStream uploadSaidan(String path, String content,
			File photoImgFile, String userName, String mypwd, String enterid,
			String orderid) {
		InputStream is = null;
		PostMethod post = new PostMethod(path);

		// post表单参数处理
		int size = 4;
		// The array is sized for exactly four parts, filled in the order the server receives them.
		org.apache.commons.httpclient.methods.multipart.Part[] parts = new org.apache.commons.httpclient.methods.multipart.Part[size];
		try {
			org.apache.commons.httpclient.methods.multipart.FilePart fp = new org.apache.commons.httpclient.methods.multipart.FilePart(
					"pic", photoImgFile);
			fp.setContentType("image/pjpeg");
			parts[0] = fp;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			// A missing or unreadable photo file ends the upload before any request is made,
			// returning null.
			return is;
		}
		// content must not be null; the title below takes its first five characters, so "Hello
		// world" becomes "Hello", and shorter text is used whole.
		parts[1] = new StringPart("saidan.appContent", content, "utf-8");
		// 标题取内容的前5个字符
		parts[2] = new StringPart("saidan.appTitle",
				content.substring(0, Math.min(5, content.length())), "utf-8");
		parts[3] = new StringPart("saidan.appUsername", userName, "utf-8");

		org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity mre = new org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity(
				parts, post.getParams());
		post.setRequestEntity(mre);

		// 发送数据
		HttpClient client = new HttpClient();
		client.getParams().setContentCharset("utf-8");
		try {
			// Any status code is accepted; the body stream is returned whatever the server
			// answered.
			client.executeMethod(post);

			is = post.getResponseBodyAsStream();

		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}

	/**
	 * 发送post方法
	 * 
	 * @param Map
	 *            表单参数
	 * @param url
	 *            请求地址
	 * @return 响应内容的输入流,失败时为null
	 */
	public static InputStream postForm(Map<String, String> Map, String url) {
		InputStream is = null;
		Logger.v("NetWorkTool", "传输的url" + url);
		Logger.v("NetWorkTool", "传输的值" + Map);

		try {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// A null map posts an empty form rather than failing.
			if (Map != null) {
				Iterator<String> it = Map.keySet().iterator();
				String key;
				while (it.hasNext()) {

					key = it.next();
					params.add(new BasicNameValuePair(key, Map.get(key)));
				}
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);

			// Pairs are URL-encoded as UTF-8 in the map's iteration order, for example {a=1, b=x
			// y} becomes a=1&b=x+y.
			httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

			HttpResponse httpResp = httpClient.execute(httpPost);
			HttpEntity entity = httpResp.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
		}
		// Any exception, including an unreachable host or a bad URL, leaves the result null, and
		// the status code is not examined.
		return is;
	}

	/**
	 * 通过HTTP POST方式,上传图片（投诉）
	 * 
	 * @param path
	 *            上传请求路径
	 * @param content
	 *            文字内容
	 * @param photoImgFile
	 *            照片文件
	 */
	public static InputStream uploadComplaint(String path, String content,
			File photoImgFile, String userName, String mypwd, String enterid,
			String orderid) {
		InputStream is = null;
		PostMethod post = new PostMethod(path);

		// post表单参数处理
		int size = 8;
		// Eight parts: order id, photo, content, user name under two field names, password, and
		// enterid under two field names.
		org.apache.commons.httpclient.methods.multipart.Part[] parts = new org.apache.commons.httpclient.methods.multipart.Part[size];
		parts[0] = new StringPart("tousu.appOrderid", orderid);

		try {
			org.apache.commons.httpclient.methods.multipart.FilePart fp = new org.apache.commons.httpclient.methods.multipart.FilePart(
					"pic", photoImgFile);
			fp.setContentType("image/pjpeg");
			parts[1] = fp;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return is;
		}
		parts[2] = new StringPart("tousu.appContent", content, "utf-8");
		parts[3] = new StringPart("tousu.appUsername", userName, "utf-8");
		parts[4] = new StringPart("myname", userName, "utf-8");
		// Parts built without a charset argument use StringPart's default charset instead of the
		// explicit UTF-8 given above.
		parts[5] = new StringPart("mypwd", mypwd);
		parts[6] = new StringPart("enterid", enterid);
		parts[7] = new StringPart("tousu.appEnterid", enterid);
		org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity mre = new org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity(
				parts, post.getParams());
		post.setRequestEntity(mre);

		// 发送数据
		HttpClient client = new HttpClient();
		client.getParams().setContentCharset("utf-8");
		try {
			client.executeMethod(post);

			is = post.getResponseBodyAsStream();

		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return is;
	}
}
