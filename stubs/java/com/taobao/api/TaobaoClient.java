/*
 * Stand-in for the Taobao open-platform (TOP) Java SDK, which no registry serves: only the members
 * the app calls. The client is DefaultTaobaoClient; the wire format is described at its top.
 */
package com.taobao.api;

public interface TaobaoClient {

	<T extends TaobaoResponse> T execute(TaobaoRequest<T> request) throws ApiException;

	<T extends TaobaoResponse> T execute(TaobaoRequest<T> request, String session) throws ApiException;
}
