package cn.obrevik.pingpang.qq;

import android.os.Bundle;

/**
 * Your application must implement the WeiboDialogListener interface
 * to handle the various outcomes of the dialog.
 *
 */
public interface WeiboDialogListener {

    /**
     * Called when the dialog has completed successfully.
     *
     * @param values key-value string pairs extracted from the response.
     */
    public void onComplete(Bundle values);

    /**
     * Called when the dialog is cancelled by the user.
     */
    public void onCancel();

    /**
     * Called when the dialog fails with a WeiboException.
     *
     * @param e the exception
     */
	void onWeiboException(WeiboException e);

    /**
     * Called when the dialog has an error.
     *
     * @param e the error
     */
	void onError(DialogError e);
}
