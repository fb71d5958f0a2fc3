/*
 * Receives each AsyncData state change with its state code and payload.
 */
package com.ixrivan.ui.asyncdata;

public interface AsyncListener {
	public void onStateChange(AsyncData ad,int state, Object obj);
}
