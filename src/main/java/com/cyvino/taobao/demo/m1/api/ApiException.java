/*
 * Checked exception for API errors; its four constructors pass the message and cause straight to
 * Exception, so callers must catch or declare it.
 */
package com.cyvino.taobao.demo.m1.api;

public class ApiException extends Exception {

    private static final long serialVersionUID = 3433923951520453844L;

    public ApiException() {
        //default constructor
    }

    public ApiException(String description) {
        super(description);
    }

    public ApiException(String description, Throwable cause) {
        super(description, cause);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }

}
