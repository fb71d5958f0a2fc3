package com.nordalia.http;

import java.io.IOException;

/**
 * A request that could not be sent, answered with an error status, or whose reply could not be
 * read or parsed.
 */
public class SimpleHttpException extends IOException {

	public SimpleHttpException(String message, Exception cause) {
		super(message, cause);
	}
}
