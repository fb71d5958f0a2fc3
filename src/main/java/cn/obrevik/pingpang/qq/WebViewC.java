/*
 * Drives QQWebDialog's WebView: it keeps every navigation inside the view, toggles the dialog's
 * progress indicator around page loads, and watches each started URL for the verifier. Once the
 * verifier is found, it exchanges tokens and fetches the user's profile on a worker thread, then
 * hands a Bundle to authListener on the UI thread and closes the dialog.
 */
package cn.obrevik.pingpang.qq;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewC extends WebViewClient {
	final QQWebDialog dialog;

	WebViewC(QQWebDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		// Loading the URL here and returning true keeps redirects inside this WebView instead of
		// an outside browser.
		view.loadUrl(url);
		return true;
	}

	private void handleRedirectUrl(String url) {
		Bundle values = Utility.parseUrl(url);
		dialog.authListener.onComplete(values);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any certificate error cancels the load rather than proceeding.
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (dialog.progressBar.isShowing()) {
			dialog.progressBar.dismiss();
		}
		dialog.webview.setVisibility(View.VISIBLE);
		dialog.webview.requestFocusFromTouch();
	}

	@Override
	public void onPageStarted(final WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (!dialog.progressBar.isShowing()) {
			dialog.progressBar.show();
		}
		if (url != null && url.contains("&v=")) {
			// Takes exactly six characters after the last &v=, so for ...&v=ABC123&x=1 the
			// verifier is ABC123.
			String oauth_verifier = url.substring(url.lastIndexOf("&v=") + 3,
					url.lastIndexOf("&v=") + 9);
			Oauth.oauth_verifier = oauth_verifier;
			// The token exchange and the user info request go over the network, so they run on a
			// worker thread; the result is handed back on the UI thread.
			new Thread() {
				@Override
				public void run() {
					Oauth oauth = Oauth.getInstance(dialog.mAppKey, dialog.mAppSecret);
					oauth = OauthClient.accessToken(oauth, dialog.getContext());
					WeiboQQAPI qqAPI = new WeiboQQAPI();
					String userInfo = qqAPI.getUserInfo(oauth);

					final Bundle bundle = new Bundle();
					bundle.putString("bind_kind", "qq");
					bundle.putString("userInfo", userInfo);
					bundle.putSerializable("oauth", oauth);
					// Posting through the view runs the callback and dismiss on the UI thread.
					view.post(new Runnable() {
						@Override
						public void run() {
							dialog.authListener.onComplete(bundle);
							dialog.dismiss();
						}
					});
				}
			}.start();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// A load error is reported to the listener with its code and failing URL, and the dialog
		// is closed.
		dialog.authListener.onError(new DialogError(description, errorCode,
				failingUrl));
		dialog.dismiss();
	}

}
