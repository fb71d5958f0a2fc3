package com.a.net;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Logs each response's status line and, since HttpClient2 asks for gzip, unpacks a gzip-encoded
 * body by wrapping the entity in GzipEntity.
 */
final class ResponseLogInterceptor implements HttpResponseInterceptor {

    @Override
    public final void process(HttpResponse response, HttpContext context) {
        Log.d("MyHttpClient", "Response: " + response.getStatusLine());
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return;
        }
        Header encoding = entity.getContentEncoding();
        if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
            response.setEntity(new GzipEntity(entity));
        }
    }
}
