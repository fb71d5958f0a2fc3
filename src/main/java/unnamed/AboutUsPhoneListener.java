package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;

/**
 * Opens the dialer with the phone number shown in the about screen's phone row.
 */
public class AboutUsPhoneListener implements View.OnClickListener {

	final Activity activity;

	public AboutUsPhoneListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CharSequence phone = ((TextView) activity.findViewById(R.id.about_phone_text)).getText();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
