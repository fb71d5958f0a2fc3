/*
 * Carries a failed page load as a Throwable with its message, numeric error code and the URL that
 * failed; the two getters are package-private.
 */
package cn.obrevik.pingpang.qq;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;
	private int mErrorCode;
	private String mFailingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	int getErrorCode() {
		return mErrorCode;
	}

	String getFailingUrl() {
		return mFailingUrl;
	}

}
