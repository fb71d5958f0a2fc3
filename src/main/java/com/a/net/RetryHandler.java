package com.a.net;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

final class RetryHandler implements HttpRequestRetryHandler {
    // retry 3 times by default
    private static final int DEFAULT_RETRY_COUNT = 3;
    @Override
    public final boolean retryRequest(IOException e, int executionCount, HttpContext httpContext) {
        // executionCount is the number of attempts so far. At 3 retrying stops, so a request is
        // tried at most 3 times: once plus 2 retries.
        if (executionCount >= DEFAULT_RETRY_COUNT) {
            // Do not retry if over max retry count
            return false;
        }
        // Checked before the idempotency test, so a dropped connection is retried even for a POST.
        if (e instanceof NoHttpResponseException) {
            // Retry if the server dropped connection on us
            return true;
        }
        // A handshake failure is returned as final and never retried.
        if (e instanceof SSLHandshakeException) {
            // Do not retry on SSL handshake exception
            return false;
        }
        HttpRequest request = (HttpRequest) httpContext.getAttribute(ExecutionContext.HTTP_REQUEST);
        // Requests with an entity (POST) count as non-idempotent; GET and DELETE are retried on
        // other IOExceptions.
        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
        if (idempotent) {
            // Retry if the request is considered idempotent
            return true;
        }
        return false;
    }
}
