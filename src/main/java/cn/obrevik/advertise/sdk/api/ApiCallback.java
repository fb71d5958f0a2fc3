package cn.obrevik.advertise.sdk.api;

import android.util.Log;

import com.ixtaza.http.HttpCallback;
import com.ixtaza.io.CacheReader;
import com.ixtaza.io.CacheWriter;

import java.io.IOException;

final class ApiCallback implements HttpCallback {

	final AsyncApiRequest owner;
	
	ApiCallback(AsyncApiRequest asyncApiRequest) {
		this.owner=asyncApiRequest;
	}

	@Override
	public final Object onConnect(CacheReader reader) throws IOException {
		try {
			Object result = null;
				
			if (owner.diskCache != null) {
				CacheWriter cacheWriter = null;
				CacheReader cacheReader = null;
				try {
					cacheWriter = owner.diskCache.openForWrite(owner.url);
					cacheWriter.write(reader);
					cacheWriter.flush();
					cacheWriter.close();
					cacheReader = owner.diskCache.openForRead(owner.url, owner.maxAge);
					result = owner.loadFromCache(cacheReader);
					cacheReader.close();
				} catch (Exception e) {
					throw e;
				} finally {
					if (cacheWriter != null)
						try {
							cacheWriter.close();
						} catch (Exception e) {
						}
					if (cacheReader != null)
						try {
							cacheReader.close();
						} catch (Exception e) {
						}
				}
			} else {
				result = owner.loadFromCache(reader);
			}
				
			if (result == null) {
				throw new Exception("can`t load from http:" + owner.url);
			} else {
				return result;
			}
		} catch (Throwable t) {
			throw ApiCallback.<RuntimeException>rethrowUnchecked(t);
		}
	}

	@Override
	public final void onCancel() {
	}

	@Override
	public final void onSuccess(Object data) {
		Log.i("AsyncSDKAPI", "onSuccess");
		HttpResult res = (HttpResult) data;
		if (res.isStatus()) {
			owner.deliverSuccess(res);
		} else {
			owner.fail(res.getMsg());
		}
	}

	@Override
	public final void onFailure(String data) {
		Log.e("AsyncSDKAPI", "onFailure:"+data);
		owner.fail(data);
	}

	// 原样抛出任意异常，不受受检异常声明限制
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
