/*
 * ApiException2 subtype for failures while reading or parsing a response body.
 */
package com.a.net;

public final class RequestException extends ApiException2 {
    public RequestException(String message, Exception cause) {
        super(message, cause);
    }
}
