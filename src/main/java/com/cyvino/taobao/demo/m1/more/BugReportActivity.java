/*
 * Collects a contact and a problem description and posts them as feedback. The static wrappers let
 * outside classes validate input, send the report, forward the response, and read the handler and
 * error message. sendReport shows the dialog and fires an async request. The listener passes the
 * answer to handleResult, which parses a boolean and posts it to the handler under successCode.
 */
package com.cyvino.taobao.demo.m1.more;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.ixrivan.ui.asyncdata.AsyncListener;

import java.util.regex.Pattern;

import unnamed.ApiRequestFactory;
import unnamed.ApiUrls;
import unnamed.BugReportClickListener;
import unnamed.BugReportDataListener;
import unnamed.BugReportHandler;
import unnamed.RegexPatterns;

public class BugReportActivity extends TaoBaoActivity {
    
     /**
      * Set by each validateInput call: empty after success, otherwise the message for the first
      * check that failed.
      */
     private String errorMessage;
     
     private final int noneCode = 0;
     
     private final int successCode = 1;
     
     /**
      * Created with the instance, so it exists before any response is forwarded.
      */
     private Handler handler = new BugReportHandler(BugReportActivity.this);
     
     @SuppressWarnings("unused")
    private void handleResult(Object response) {
         boolean result = JsonParser.bugBack(response.toString());
         // The parsed boolean travels boxed as the message obj, with what set to successCode.
         Message msg = handler.obtainMessage(successCode, result);
         handler.sendMessage(msg);
     }
     
     @SuppressWarnings("unused")
    private boolean validateInput(String contactField, String contentField) {
         // Contact is checked before content, so when both are blank only tip_contact_format_1 is
         // reported.
         errorMessage = "";
         if (contactField != null && !contactField.equals("")) {
             // A non-empty contact passes if it matches either RegexPatterns.email or
             // RegexPatterns.digits8To11; failing both gives tip_contact_format_2.
             if (!Pattern.matches(RegexPatterns.email, contactField)) {
                 if (!Pattern.matches(RegexPatterns.digits8To11, contactField)) {
                     errorMessage = this.getString(R.string.tip_contact_format_2);
                     return false;
                 }
             }
         }else {
             errorMessage = this.getString(R.string.tip_contact_format_1);
             return false;
         }
         // Content is checked only for null or empty; any non-empty text passes, whitespace
         // included.
         if (contentField == null || contentField.equals("")) {
             errorMessage = this.getString(R.string.tip_problem_format);
             return false;
         }
         
         return true;
     }
     
     AsyncListener listener = new BugReportDataListener(BugReportActivity.this);
     
     @SuppressWarnings("unused")
    private void sendReport(String contact, String content) {
         super.showPopDialog();
         showPopDialog();
         // The factory takes content before contact, the reverse of this method's parameter order.
         ApiRequestFactory.createFeedbackContactApi(ApiUrls.getBugBackUrl(), content, contact, context).getAsyncData(listener);
     }

    @Override
    public View instanceBottom() {
        return null;
    }

    @Override
    public View instanceCenter() {
        View view = this.getInflater().inflate(R.layout.bugreport_layout, null);
        final EditText contact = (EditText)view.findViewById(R.id.bugreport_contact_field);
        final EditText content = (EditText)view.findViewById(R.id.bugreport_content_field);
        Button submit = (Button)view.findViewById(R.id.bugreport_submit);
        submit.setOnClickListener(new BugReportClickListener(BugReportActivity.this,contact, content));
        return view;
    }

    @Override
    public View instanceTop() {
        View view = super.instanceTop();
        TextView title = (TextView)view.findViewById(R.id.common_title_text);
        title.setText(getString(R.string.lang_bugreport));
        return view;
    }

    public static boolean isValidInput(BugReportActivity a, String contact, String content) { return a.validateInput(contact, content); }
    public static void submitReport(BugReportActivity a, String contact, String content) { a.sendReport(contact, content); }
    public static void forwardResult(BugReportActivity a, Object response) { a.handleResult(response); }
    public static Handler getHandler(BugReportActivity a) { return a.handler; }
    public static String getErrorMessage(BugReportActivity a) { return a.errorMessage; }
}
