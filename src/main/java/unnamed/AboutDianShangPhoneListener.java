package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutDianShangActivity;

/**
 * Dials the service phone number of the e-commerce about screen.
 */
public class AboutDianShangPhoneListener extends AboutUsPhoneListener {

	public AboutDianShangPhoneListener(AboutDianShangActivity activity) {
		super(activity);
	}
}
