/*
 * Click handler for the web page's forward button: it posts message 0 to the activity's message
 * handler, then moves the activity's web view one page forward.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ForwardClickListener implements View.OnClickListener {
    final WebViewInClientActivity webActivity;

    public ForwardClickListener(WebViewInClientActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        WebViewInClientActivity.getMessageHandler(webActivity).sendEmptyMessage(0);
        WebViewInClientActivity.getWebView(webActivity).goForward();
    }
}
