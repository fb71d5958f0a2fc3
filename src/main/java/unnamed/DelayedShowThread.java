/*
 * Waits three seconds on its own thread, then re-enables the About screen's check through
 * setCheckEnabled(true). An exception during the sleep, such as an interrupt, skips the
 * re-enabling.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.more.AboutActivity;

public class DelayedShowThread extends Thread {
	
	final AboutActivity activity;
	
	private DelayedShowThread(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	public DelayedShowThread(AboutActivity activity, AboutActivityTag tag) {
		this(activity);
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
			AboutActivity.setCheckEnabled(activity, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
