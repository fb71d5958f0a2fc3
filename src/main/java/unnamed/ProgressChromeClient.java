/*
 * Reports web page loading progress, posting message 0 to the activity's handler only when a load
 * reaches 100.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ProgressChromeClient extends WebChromeClient {
    final WebViewInClientActivity webActivity;

    public ProgressChromeClient(WebViewInClientActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress values below 100 are ignored, so the handler runs once per finished load, not
        // once per step.
        if (newProgress == 100) {
            WebViewInClientActivity.getMessageHandler(webActivity).sendEmptyMessage(0);
        }
    }
}
