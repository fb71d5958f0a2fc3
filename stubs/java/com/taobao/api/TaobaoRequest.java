/*
 * Stand-in for the Taobao open-platform (TOP) Java SDK's request interface: the API method name,
 * the application parameters sent as text, and the class the reply is read into.
 */
package com.taobao.api;

import java.util.Map;

public interface TaobaoRequest<T extends TaobaoResponse> {

	String getApiMethodName();

	Map<String, String> getTextParams();

	Class<T> getResponseClass();
}
