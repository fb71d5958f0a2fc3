package com.nordalia.http;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * One shared Apache HttpClient for form posts and multipart posts. Each post reads the whole
 * reply before it returns; a reply with a status other than 2xx, or any I/O error, is thrown as
 * SimpleHttpException.
 */
public class SimpleHttpClient {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private static SimpleHttpClient instance;

	private DefaultHttpClient client;

	private SimpleHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 20 * 1000);
		HttpConnectionParams.setSoTimeout(params, 20 * 1000);
		// The pooling manager lets several tasks post at the same time.
		client = new DefaultHttpClient(new PoolingClientConnectionManager(), params);
	}

	public static synchronized SimpleHttpClient getInstance() {
		if (instance == null) {
			instance = new SimpleHttpClient();
		}
		return instance;
	}

	/**
	 * Posts the pairs as an application/x-www-form-urlencoded body in UTF-8.
	 */
	public Response post(String url, List<NameValuePair> params) throws SimpleHttpException {
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		} catch (IOException e) {
			throw new SimpleHttpException(e.getMessage(), e);
		}
		return execute(post);
	}

	/**
	 * Posts multipart/form-data: each pair as a UTF-8 text part, each file as a file part named by
	 * its key.
	 */
	public Response post(URI uri, List<NameValuePair> params, Map<String, File> files) throws SimpleHttpException {
		HttpPost post = new HttpPost(uri);
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, null, UTF8);
		try {
			for (NameValuePair pair : params) {
				entity.addPart(pair.getName(), new StringBody(pair.getValue(), UTF8));
			}
		} catch (IOException e) {
			throw new SimpleHttpException(e.getMessage(), e);
		}
		for (Map.Entry<String, File> file : files.entrySet()) {
			entity.addPart(file.getKey(), new FileBody(file.getValue()));
		}
		post.setEntity(entity);
		return execute(post);
	}

	private Response execute(HttpPost post) throws SimpleHttpException {
		try {
			HttpResponse response = client.execute(post);
			int status = response.getStatusLine().getStatusCode();
			// Reading the entity to the end gives the connection back to the pool.
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			if (status < 200 || status >= 300) {
				throw new SimpleHttpException(response.getStatusLine() + ": " + body, null);
			}
			return new Response(body);
		} catch (SimpleHttpException e) {
			throw e;
		} catch (IOException e) {
			post.abort();
			throw new SimpleHttpException(e.getMessage(), e);
		}
	}

	/**
	 * The body of a reply, already read.
	 */
	public static class Response {
		private final String body;

		Response(String body) {
			this.body = body;
		}

		public String asString() {
			return body;
		}
	}
}
