/*
 * A checked exception that can carry an int status code. The constructors mirror those of
 * Exception, with an optional code added.
 */
package cn.obrevik.pingpang.qq;

/**
 * Exception carrying an optional status code.
 */
public class WeiboException extends Exception {
    /**
     * Stays -1 unless a constructor that takes statusCode, or setStatusCode, assigns it.
     */
    private int statusCode = -1;
    private static final long serialVersionUID = 475022994858770424L;

    public WeiboException(Exception cause) {
        super(cause);
    }

    public WeiboException(String msg) {
        super(msg);
    }

    public WeiboException(String msg, int statusCode) {
        super(msg);
        this.statusCode = statusCode;
    }

    public WeiboException(String msg, Exception cause) {
        super(msg, cause);
    }

    public WeiboException(String msg, Exception cause, int statusCode) {
        super(msg, cause);
        this.statusCode = statusCode;
    }

    public WeiboException() {
    }

    public WeiboException(int statusCode) {
        super();
        this.statusCode = statusCode;
    }

    /**
     * When an argument's static type is Exception, the overloads taking Exception are the ones
     * chosen, and these behave the same.
     */
    public WeiboException(String message, Throwable cause) {
        super(message, cause);
    }

    public WeiboException(Throwable cause) {
        super(cause);
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
