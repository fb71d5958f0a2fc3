package com.a.net;

public class ApiException2 extends Exception {

    /**
     * Stays -1 unless the (message, errorCode) constructor supplies a code, such as an HTTP
     * status.
     */
    private int errorCode = -1;

    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(Exception cause) {
        super(cause);
    }
    
    /**
     * Constructs an ApiException
     *
     * @param message the detail message
     * @param cause   the cause
     */
    public ApiException2(String message, Exception cause) {
        super(message, cause);
    }

    /**
     * Constructs an ApiException
     *
     * @param message the detail message
     * @param errorCode the error code
     */
    public ApiException2(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }


}
