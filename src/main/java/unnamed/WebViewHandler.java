/*
 * Runs on the UI thread for the web screen. Each message ends the loading indicator. Code -1 shows
 * a failure toast and the no-network view, and code 0 refreshes the back and forward button
 * backgrounds from the web view's history.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.os.Handler;
import android.os.Message;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class WebViewHandler extends Handler {
    final WebViewInClientActivity webActivity;

    public WebViewHandler(WebViewInClientActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // endLoading runs before the switch, so it runs even for codes that match no case.
        webActivity.endLoading();
        switch (msg.what) {
            // WebPageClient sends -1 when a page fails to load.
            case -1:
                webActivity.toastshow("加载失败");
                webActivity.shownonet();
                break;
            case 0:
                // update the back/forward button backgrounds from the history state
                if (WebViewInClientActivity.getWebView(webActivity).canGoBack()) {
                    WebViewInClientActivity.getNavButtonLeft(webActivity).setBackgroundResource(R.drawable.webview_back_enabled);
                }
                if (WebViewInClientActivity.getWebView(webActivity).canGoForward()) {
                    WebViewInClientActivity.getNavButtonRight(webActivity).setBackgroundResource(R.drawable.webview_forward_enabled);
                }
                break;
            default:
                break;
        }
    }
}
