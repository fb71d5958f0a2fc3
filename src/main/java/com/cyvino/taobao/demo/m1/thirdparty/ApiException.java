/*
 * Checked error for ApiClient calls; the constructors pass message and cause to Exception, so a
 * wrapped library error stays reachable via getCause.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

public class ApiException extends Exception {

    private static final long serialVersionUID = 949664794010453310L;

    public ApiException() {
        super();
    }

    public ApiException(String msg) {
        super(msg);
    }

    public ApiException(String msg, Throwable t) {
        super(msg, t);
    }

    public ApiException(Throwable t) {
        super(t);
    }

}
