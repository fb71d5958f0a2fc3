/*
 * Provider client contract: store authorization with setAuthorizeInfo, then fetch users, follow,
 * or post statuses; each call may throw ApiException.
 */
package com.cyvino.taobao.demo.m1.thirdparty;

import java.io.File;

public interface ApiClient {

    void setAuthorizeInfo(AuthorizeInfo authorizeInfo);

    UserBean getUserInfo(String targetId) throws ApiException;

    boolean follow(String targetId) throws ApiException;

    boolean updateStatus(String status) throws ApiException;

    boolean updateStatus(String status, File pic) throws ApiException;
}
