package cn.obrevik.advertise.sdk.api;

import android.content.Context;
import android.util.Log;

import cn.obrevik.advertise.sdk.SDK;
import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.io.CacheReader;
import com.ixtaza.storage.DiskCache;
import com.ixtaza.http.HttpConnection;
import com.ixtaza.http.HttpLoader;
import com.ixtaza.comm.AppUtils;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Api调 用请求
 * 
 *
 */
public final class AsyncApiRequest extends CacheableTask {

	private static final String url2 = ApiConfig.dispatcherUrl;
	
	protected static DiskCache cache = new DiskCache(AppUtils.getBaseDir() + "apicache/", 64);
	
	private HttpRequest2 request;

	private Context context;
	
	private HttpConnection connection = null;

	public AsyncApiRequest(HttpRequest2 request, Context context) {
		super(request.buildBody(), AsyncApiRequest.cache, Long.MIN_VALUE);
		this.request = request;
		this.context = context;
	}

	/** 以成功状态(5)回传结果 */
	final void deliverSuccess(Object result) {
		setResult(5, result);
	}

	@Override
	protected final Object loadFromCache(CacheReader reader) throws IOException {
		Log.i("AsyncSDKAPI", "onConnect");
		String response = reader.readString("UTF-8");
		System.out.println(response);
		
		HttpResult res = new HttpResult();
		JSONObject json = null;
		try {
			json = new JSONObject(response);
			res.setStatus(json.getBoolean("status"));
			res.setMsg(json.getString("msg"));
			res.setData(json.getJSONObject("data"));
		} catch (Exception e) {
			try {
				res.setData(json.getJSONArray("data"));
			} catch (Exception ex) {
				try {
					res.setData(json.get("data"));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
		return res;
	}

	@Override
	protected final void onCancel() {
		if(connection!=null)
			connection.cancel();
	}

	@Override
	public final void execute() {
		connection = HttpLoader.post(AsyncApiRequest.url2, new ApiCallback(this));
		OutputStream os = connection.getOutputStream();
		try {
			request.sign(SDK.getSecret(), context);
			os.write(request.toBytes(context, "UTF-8"));
			os.flush();
		} catch (Exception e) {
			fail(e.toString());
			return;
		}finally{
			if(os!=null){
				try {
					os.close();
				} catch (Exception e) {
				}
			}
		}
		connection.start();
	}
}
