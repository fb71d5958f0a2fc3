/*
 * Handles the submit click on the bug report screen. It reads and trims both fields, checks them
 * with isValidInput, and then either sends message 0 to the activity's handler to show an error or
 * calls submitReport with the trimmed values.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.cyvino.taobao.demo.m1.more.BugReportActivity;

public class BugReportClickListener implements View.OnClickListener {
	
	final BugReportActivity activity;
	final EditText contactNumber;
	final EditText contentNumber;
	

	public BugReportClickListener(BugReportActivity activity, EditText contactNumber, EditText contentNumber) {
		super();
		this.activity = activity;
		this.contactNumber = contactNumber;
		this.contentNumber = contentNumber;
	}

	@Override
	public void onClick(View v) {
		// Because of the trimming, input that is only whitespace reaches the check as an empty
		// string.
		String phoneNumvalue = contactNumber.getText().toString().trim();
		String etValue = contentNumber.getText().toString().trim();
		
		boolean isValid = BugReportActivity.isValidInput(activity, phoneNumvalue, etValue);
		if(!isValid){
			BugReportActivity.getHandler(activity).sendEmptyMessage(0);
		}else {
			BugReportActivity.submitReport(activity, phoneNumvalue, etValue);
		}
	}

}
