/*
 * Click handler that reloads the activity's web view and then shows the activity's pop dialog.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.WebViewInClientActivity;

public class ReloadClickListener3 implements View.OnClickListener {
    final WebViewInClientActivity webActivity;

    public ReloadClickListener3(WebViewInClientActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        WebViewInClientActivity.getWebView(webActivity).reload();
        webActivity.showPopDialog();
    }
}
