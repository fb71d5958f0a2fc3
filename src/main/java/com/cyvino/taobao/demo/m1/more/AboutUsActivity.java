/*
 * Shows the appAboutus text and a phone number on the same dianshang_layout as the service screen.
 * onCreate opens the pop dialog and sends a request built by buildSignedApi. The listener returns
 * the result through forwardResult to parseEnterInfo, or through forwardIgnored to the empty
 * onLoadFailed. Parsing renders the text as HTML and makes the content visible, plus the phone row
 * for a non-empty telephone.
 */
package com.cyvino.taobao.demo.m1.more;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.vo.EnterInfo;
import com.google.chinese.ly.util.Logger;

import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.AboutUsListener;
import unnamed.AboutUsPhoneListener;

public class AboutUsActivity extends TaoBaoActivity {
    
    private LinearLayout contentLayout;
    private LinearLayout phoneLayout;
    
    private TextView contentText;
    
    private TextView phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadEnterInfo();
    }
    
    private void loadEnterInfo(){
        showPopDialog();
        ApiRequests.buildSignedApi(ApiUrls.getEnterInfoUrl(),context).getAsyncData(new AboutUsListener(AboutUsActivity.this));
    }
    
    private void onLoadFailed(Object result) {
    }
    
    private void parseEnterInfo(Object result) {
        // The views used below come from instanceCenter, which must run before the response
        // arrives.
        EnterInfo enter = JsonParser.getEnterinfo(result.toString());
        if (enter != null) {
            contentText.setText(Html.fromHtml(enter.getAppAboutus()));
            contentLayout.setVisibility(View.VISIBLE);
            String phone = enter.getAppTelephone();
            // A null or "" telephone leaves phoneText and phoneLayout untouched while the about
            // text still shows.
            if (phone != null && !phone.equals("")) {
                phoneText.setText(enter.getAppTelephone());
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // Only logs when parsing yields null; nothing is shown.
            Logger.e(AboutUsActivity.class.getSimpleName(), "about null");
        }
    }
    
    private void onLoadCancelled(Object result) {
    }

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        // Reuses dianshang_layout, so it needs the same view ids as the service screen.
        View view = this.getInflater().inflate(R.layout.dianshang_layout, null);
        contentText = (TextView)view.findViewById(R.id.about_content_text);
        phoneText = (TextView)view.findViewById(R.id.about_phone_text);
        contentLayout = (LinearLayout)view.findViewById(R.id.about_contetnt);
        phoneLayout = (LinearLayout)view.findViewById(R.id.about_phone_row);
        phoneLayout.setOnClickListener(new AboutUsPhoneListener(AboutUsActivity.this));
        return view;
    }

    @Override
    public View instanceTop() {
        return null;
    }

    public static void forwardResult(AboutUsActivity a, Object result) { a.parseEnterInfo(result); }
    public static void forwardIgnored(AboutUsActivity a, Object result) { a.onLoadFailed(result); }
}
