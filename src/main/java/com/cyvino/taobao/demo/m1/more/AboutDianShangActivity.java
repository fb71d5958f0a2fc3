/*
 * Shows the service description and phone number. onCreate opens the pop dialog and sends an async
 * request; its listener hands the raw result to parseServiceInfo through forwardResult, or to the
 * empty onLoadFailed through forwardIgnored. Parsing renders the description as HTML and makes the
 * sections visible only after a successful parse, with the phone row added only for a non-empty
 * number.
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
import com.cyvino.taobao.demo.m1.vo.ServiceInfo;
import com.google.chinese.ly.util.Logger;

import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.AboutDianShangListener;
import unnamed.AboutDianShangPhoneListener;

public class AboutDianShangActivity extends TaoBaoActivity {

    private TextView descriptionText;
    private TextView phoneText;
    private LinearLayout phoneLayout;
    private LinearLayout descriptionLayout;
    
    private void loadServiceInfo(){
        showPopDialog();
        // Returns at once; the answer arrives later on the listener.
        ApiRequests.buildApi(ApiUrls.getServiceInfoUrl(), context).getAsyncData(new AboutDianShangListener(AboutDianShangActivity.this));
    }
    
    private void onLoadFailed(Object result) {
    }
    
    private void parseServiceInfo(Object result) {
        // Reads the text views and layouts that instanceCenter sets, so that method must have run
        // before the response arrives.
        ServiceInfo service = JsonParser.getServiceinfo(result.toString());
        if (service != null) {
            descriptionText.setText(Html.fromHtml(service.getAppDescription()));
            descriptionLayout.setVisibility(View.VISIBLE);
            String phone = service.getAppTelephone1();
            // A null or empty telephone leaves the phone row as the layout declared it; e.g. ""
            // skips both the text and the visibility change.
            if (phone != null && !phone.equals("")) {
                phoneText.setText(service.getAppTelephone1());
                phoneLayout.setVisibility(View.VISIBLE);
            }
        }else {
            // A result that parses to null is only logged; nothing is shown.
            Logger.e(AboutDianShangActivity.class.getSimpleName(), "about null");
        }
    }
    
    private void onLoadCancelled(Object result) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.loadServiceInfo();
    }
    
    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View view = this.getInflater().inflate(R.layout.dianshang_layout, null);
        
        descriptionText = (TextView)view.findViewById(R.id.about_content_text);
        phoneText = (TextView)view.findViewById(R.id.about_phone_text);
        descriptionLayout = (LinearLayout)view.findViewById(R.id.about_contetnt);
        phoneLayout = (LinearLayout)view.findViewById(R.id.about_phone_row);
        phoneLayout.setOnClickListener(new AboutDianShangPhoneListener(AboutDianShangActivity.this));
        return view;
    }

    @Override
    public View instanceTop() {
        return null;
    }

    public static void forwardResult(AboutDianShangActivity a, Object result) { a.parseServiceInfo(result); }
    public static void forwardIgnored(AboutDianShangActivity a, Object result) { a.onLoadFailed(result); }
}
