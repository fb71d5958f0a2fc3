/*
 * Sign-in contract: authorize reports its result through AuthListener, a UserBean on success or an
 * error string on failure.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

public interface AuthInterface {

    public static final String ERROR_NOT_RESPONSE = "第三方服务器没有返回授权信息";

    public static interface AuthListener {
        public void onAuthSuccess(UserBean userInfo);

        public void onAuthFail(String error);
    }

    void authorize(AuthListener listener);

}
