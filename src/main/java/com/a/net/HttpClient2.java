/*
 * Process-wide HTTP client built on Apache DefaultHttpClient, with a thread-safe pool of up to 10
 * connections for http on port 80 and https on port 443. GET and POST both go through execute.
 * execute builds the request, sets 30-second connect and read timeouts, installs RetryHandler,
 * asks for gzip and UTF-8, and runs the request. Transport errors and every status other than 200
 * become ApiException2, carrying the status code and, for most codes, the response body. get
 * returns the body text, while post returns the ApiResponse2 for the caller to read.
 */
package com.a.net;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpResponseInterceptor;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;

public final class HttpClient2 {
    private static boolean debugEnabled = false;
    private static HttpRequestInterceptor requestInterceptor = new AuthInterceptor();
    private static HttpResponseInterceptor responseInterceptor = new ResponseLogInterceptor();
    private static HttpRequestRetryHandler retryHandler = new RetryHandler();

    private static HttpClient2 httpClient = null;

    private DefaultHttpClient client;
    private BasicHttpContext context;
    
    /**
     * Each construction raises the java.util.logging levels for the Apache HTTP loggers and builds
     * a fresh connection manager; getInstance creates one instance on first use and reuses it.
     */
    public HttpClient2() {
        Log.d("MyHttpClient", "enable apache.http debug");
        Logger.getLogger("org.apache.http").setLevel(Level.FINEST);
        Logger.getLogger("org.apache.http.wire").setLevel(Level.FINER);
        Logger.getLogger("org.apache.http.headers").setLevel(Level.OFF);

        BasicHttpParams params = new BasicHttpParams();
        // Caps pooled connections at 10 across all hosts.
        ConnManagerParams.setMaxTotalConnections(params, 10);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        this.client = new DefaultHttpClient(cm, params);
        // The response interceptor is added once here and applies to every request this client
        // runs.
        this.client.addResponseInterceptor(responseInterceptor);
        
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized HttpClient2 getInstance() {
        if (httpClient == null) {
            httpClient = new HttpClient2();
        }
        return httpClient; 
    }

    private ApiResponse2 execute(String url, HttpEntity entity, String method) throws ApiException2 {
        Log.d("MyHttpClient", "Sending " + method + " request to " + url);
        

        // An unparsable URL becomes an ApiException2 with the message "Invalid URL." before any
        // request is built.
        URI uri = toUri(url);
        HttpUriRequest request = null;
        if (entity != null) {
            request = createRequest(method, uri, entity);
        } else {
            request = createRequest(method, uri, null);
        }

        // Both timeouts are 30,000 ms and are set on the request's own params, so they apply per
        // request rather than to the shared client.
        HttpConnectionParams.setConnectionTimeout(request.getParams(), 30000);
        HttpConnectionParams.setSoTimeout(request.getParams(), 30000);
        // The retry handler is set on the shared client on every call. RetryHandler stops after
        // three executions and never retries an SSL handshake failure.
        client.setHttpRequestRetryHandler(retryHandler);

        // Add Accept-Encoding: gzip header by default
        request.addHeader("Accept-Encoding", "gzip, deflate");
        request.addHeader("Accept-Charset", "UTF-8,*;q=0.5");
        
        ApiResponse2 apiResponse = null;
        HttpResponse res = null;
        try {
            // Protocol and I/O failures are both wrapped with the original as cause, so callers
            // only need to handle ApiException2.
            res = client.execute(request, context);
            apiResponse = new ApiResponse2(res);
        } catch (ClientProtocolException e) {
            Log.e("MyHttpClient", e.getMessage(), e);
            throw new ApiException2(e.getMessage(), e);
        } catch (IOException e) {
            throw new ApiException2(e.getMessage(), e);
        }
        if(res != null) {
            int statusCode = res.getStatusLine().getStatusCode();
            String message = "";
            // The first switch picks a description per status and unknown codes get an empty one;
            // for example, 418 yields the message "418:" followed by a newline.
            switch (statusCode) {
                case 304:
                    message = null;
                    break;
                case 400:
                    message = "The request was invalid.  An accompanying error message will explain why. This is the status code will be returned during rate limiting.";
                    break;
                case 401:
                    message = "Authentication credentials were missing or incorrect.";
                    break;
                case 403:
                    message = "The request is understood, but it has been refused.  An accompanying error message will explain why.";
                    break;
                case 404:
                    message = "The URI requested is invalid or the resource requested, such as a user, does not exists.";
                    break;
                case 406:
                    message = "Returned by the Search API when an invalid format is specified in the request.";
                    break;
                case 500:
                    message = "Something is broken.  Please post to the group so the team can investigate.";
                    break;
                case 502:
                    message = "Server is down or being upgraded.";
                    break;
                case 503 :
                    message = "Service Unavailable: The servers are up, but overloaded with requests. Try again later. The search and trend methods use this to indicate when you are being rate limited.";
                    break;
                default : message = "";
            }
            message = statusCode + ":" + message + "\n";
            // The second switch decides the outcome, and only 200 returns. For 304, 400, 401, 404,
            // 406 and unknown codes, the response body is appended to the message. For 403, 500,
            // 502 and 503, the body is discarded through consumeEntity, which releases the pooled
            // connection.
            switch (statusCode) {
                case 200:
                    break;
                case 304:
                case 400:
                case 404:
                case 406:
                    // getBody can itself throw RequestException, a subclass of ApiException2, if
                    // reading fails.
                    throw new ApiException2(message + apiResponse.getBody(), statusCode);
                case 401:
                    throw new ApiException2(message + apiResponse.getBody(), statusCode);
                case 403:
                    consumeEntity(res);
                    throw new ApiException2(message, statusCode);
                case 500:
                case 502:
                case 503:
                    consumeEntity(res);
                    throw new ApiException2(message, statusCode);
                default:
                    throw new ApiException2(message + apiResponse.getBody(), statusCode);
            }   
        } else {
            Log.e("MyHttpClient", "Http Response is null");
        }
        return apiResponse;
    }

    /**
     * Drains the entity so its connection goes back to the pool; read errors are only logged.
     */
    private static void consumeEntity(HttpResponse res) {
        HttpEntity body = res.getEntity();
        if (body != null) {
            try {
                body.consumeContent();
            } catch (IOException e) {
                Log.e("MyHttpClient", e.getMessage(), e);
            }
        }
    }

    /**
     * Method names match case-insensitively. Anything other than POST or DELETE becomes a GET, and
     * the entity is attached only to a POST.
     */
    private static HttpUriRequest createRequest(String method, URI uri, HttpEntity entity) {
        HttpUriRequest request = null;
        if (method.equalsIgnoreCase("POST")) {
            HttpPost post = new HttpPost(uri);
            // Turns off Expect: 100-continue, so the body is sent without waiting for an interim
            // reply from the server.
            post.getParams().setBooleanParameter("http.protocol.expect-continue", false);
            if (entity != null) {
                post.setEntity(entity);
            }
            request = post;
        } else if (method.equalsIgnoreCase("DELETE")) {
            request = new HttpDelete(uri);
        } else {
            request = new HttpGet(uri);
        }
        return request;
    }

    private static URI toUri(String url) throws ApiException2 {
        try {
            return new URI(url);
        } catch (URISyntaxException e) {
            Log.e("MyHttpClient", e.getMessage(), e);
            throw new ApiException2("Invalid URL.");
        }
    }

    public final ApiResponse2 post(String url, String entity) throws ApiException2 {
        HttpEntity he = null;
        try {
            // If UTF-8 were unsupported, he would stay null and the POST would be sent without a
            // body.
            he = new StringEntity(entity, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return this.execute(url, he, "POST");
    }

    /**
     * Reads the whole body as UTF-8 text; a non-200 status never reaches this point because
     * execute throws first.
     */
    public final String get(String url) throws ApiException2 {
        ApiResponse2 res = this.execute(url, null, "GET");
        return res.getBody();
    }

}
