/*
 * Stand-in for the Taobao open-platform (TOP) Java SDK's ApiException: thrown when the call cannot
 * be made or its reply cannot be read (an error reply comes back as a response instead).
 */
package com.taobao.api;

public class ApiException extends Exception {

	private static final long serialVersionUID = 1L;

	public ApiException(String message) {
		super(message);
	}

	public ApiException(String message, Throwable cause) {
		super(message, cause);
	}
}
