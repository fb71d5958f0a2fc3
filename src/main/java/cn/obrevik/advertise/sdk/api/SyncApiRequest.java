package cn.obrevik.advertise.sdk.api;

import android.content.Context;
import android.util.Log;

import cn.obrevik.advertise.sdk.SDK;
import com.ixtaza.io.CacheReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api 调用请求
 * 
 *
 */
public final class SyncApiRequest {

	private static final String url = ApiConfig.dispatcherUrl;

	private HttpRequest2 request;

	private Context context;

	/**
	 * 实例化，设置参数
	 * 
	 * @param request HttpRequest2
	 * @param context Context
	 */
	public SyncApiRequest(HttpRequest2 request, Context context) {
		this.request = request;
		this.context = context;
	}

	/**
	 * 执行网络请求任务
	 * @return HttpResult
	 */
	public final HttpResult execute() {
		HttpResult res = new HttpResult();
		JSONObject json = null;
		HttpURLConnection connection = null;
		try {
			Log.v("HTTP", "[Request] " + url + "?method="
					+ request.getMethodName());
			URL mUrl = new URL(url);
			connection = (HttpURLConnection) mUrl
					.openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			connection.setDoInput(true);
			connection.setDoOutput(true);
			OutputStream os = connection.getOutputStream();

			request.sign(SDK.getSecret(), context);

			os.write(request.toBytes(context, "UTF-8"));

			Log.v("HTTP", "[Params] " + request);
			os.flush();
			os.close();

			InputStream is = connection.getInputStream();
			CacheReader reader = new CacheReader(is);
			String response = reader.readString("UTF-8");
			is.close();

			Log.v("HTTP", "[Response] " + request.getMethodName() + ": "
					+ response);

			json = new JSONObject(response);
			res.setStatus(json.getBoolean("status"));
			res.setMsg(json.getString("msg"));
			res.setData(json.getJSONObject("data"));
		} catch (JSONException e) {
			if (json != null)
				try {
					res.setData(json.getJSONArray("data"));
				} catch (JSONException e1) {
					try {
						res.setData(json.get("data"));
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return res;
	}
}
