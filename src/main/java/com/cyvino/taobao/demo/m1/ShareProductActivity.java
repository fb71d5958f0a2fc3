/*
 * Lets the user share a product, either with text typed into an input box or with a message built
 * from the product's title and mobile URL. The product arrives as a serializable intent extra. The
 * share and submit buttons each get a listener object that holds this activity, and each share
 * attempt runs in its own ProductShareTask. Static accessors expose the sharing flag, the handler
 * and the computed share text. An activity result with request code 13 clears the flag and starts
 * sharing again.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;

import unnamed.ParamFilter;
import unnamed.ProductShareTask;
import unnamed.ShareClickListener2;
import unnamed.ShareResultHandler;
import unnamed.ShareSubmitClickListener;

public class ShareProductActivity extends TaoBaoActivity {
    private ProductInfo productInfo;

    /**
     * Starts empty and is only filled in when the input box is empty.
     */
    private String shareText = "";
    private EditText editText;
    private String text;
    private Handler handler;
    /**
     * A sharing flag that setSharing sets and that onActivityResult clears before it retries.
     */
    private boolean sharing;
    
    /*
     * Fields
     */
    public static ProductInfo getProductInfo(ShareProductActivity instance) {
        return instance.productInfo;
    }
    
    /**
     * Rebuilds the text on each call from the current input box. instanceCenter must have run
     * first so that editText is set.
     */
    public static String getShareText(ShareProductActivity a) {
        return a.buildShareText();
    }

    public static Handler getHandler(ShareProductActivity a) {
        return a.handler;
    }
    
    public static boolean setSharing(ShareProductActivity a, boolean v) {
        return a.sharing = v;
    }
    
    public static boolean isSharing(ShareProductActivity a) {
        return a.sharing;
    }
    
    /*
     * Public
     */
    public static void triggerShare(ShareProductActivity a) {
        a.startShare();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The product is read before super.onCreate, so it is already set during anything the
        // superclass does there.
        productInfo = (ProductInfo) intent.getSerializableExtra("shareproduct");
        
        super.onCreate(savedInstanceState);
        
        handler = new ShareResultHandler(this);
        
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 13 is handled; any other code has no effect.
        switch (requestCode) {
            case 13:
                sharing = false;
                // The flag is cleared before the retry, so the new attempt starts from a
                // not-sharing state.
                startShare();
                break;
        }
    }
    
    @Override
    public View instanceCenter() {
        View v = this.getInflater().inflate(R.layout.shareproduct, null);
        
        Button btn_share = (Button) v.findViewById(R.id.btn_share);
        Button btn_editsubmit = (Button) v.findViewById(R.id.btn_editsubmit);
        this.editText = (EditText) v.findViewById(R.id.et_input);
        
        // Both listeners hold this activity and reach its state through the static accessors.
        btn_share.setOnClickListener(new ShareClickListener2(this));
        btn_editsubmit.setOnClickListener(new ShareSubmitClickListener(this));
        
        return v;
    }
    
    @Override
    public View instanceTop() {
        TextView login_title;
        View top = super.instanceTop();
        
        login_title = (TextView) top.findViewById(R.id.login_title);
        // The shared top view's title label is reused to show the share caption.
        login_title.setText(R.string.menu_share);
        
        return top;
    }

    /*
     * Private
     */
    private void startShare() {
        // Each share attempt gets its own task instance.
        ProductShareTask task = new ProductShareTask(this, null);
        task.execute();
    }

    private String buildShareText() {
        // As a side effect, the current input is also stored in the text field.
        text = editText.getText().toString();
        String result;
        // Any non-empty entry is used as typed; for example, typing "nice" shares exactly "nice"
        // and leaves shareText unchanged.
        if (text != null && text.length() > 0)
            result = text;
        else {
            // A null title or URL becomes an empty string, so the literal word null never appears
            // in the message.
            String title = productInfo.getAppTitle() == null ? "" : productInfo
                    .getAppTitle();
            String url = productInfo.getAppWapurl() == null ? "" : productInfo
                    .getAppWapurl();
            // The message puts the shop name between hash marks, then the filtered title, a comma,
            // the URL, and an at-sign before the from-string with a trailing space. Only the title
            // is passed through ParamFilter; the URL is not.
            this.shareText = "#" + getString(R.string.shopname) + "#我正在浏览#"
                    + ParamFilter.filter(title) + "#," + url + " @"
                    + getString(R.string.from_taobao) + " ";
            result = this.shareText;
        }
        
        return result;
    }
}
