/*
 * On click, passes the activity's share text and the product's first picture URL to
 * AppHelper.share together with a fixed title string.
 */
package unnamed;

import android.view.View;

import com.cyvino.taobao.demo.m1.ShareProductActivity;

public class ShareClickListener2 implements View.OnClickListener
{
    final ShareProductActivity activity;

    public ShareClickListener2(ShareProductActivity activity)
    {
        this.activity = activity;
    }

    // Shares the product together with its first picture, if any
    @Override
    public void onClick(View view)
    {
        // Falls back to an empty string when the picture list is null or empty, so AppHelper.share
        // never receives null from here.
        String picUrl = ShareProductActivity.getProductInfo(this.activity).getAppPicUrls() != null
                && ShareProductActivity.getProductInfo(this.activity).getAppPicUrls().size() > 0
                ? (String)ShareProductActivity.getProductInfo(this.activity).getAppPicUrls().get(0) : "";
        AppHelper.share(this.activity.context, ShareProductActivity.getShareText(this.activity), "\u5206\u4eab\u5230", picUrl);
    }
}
