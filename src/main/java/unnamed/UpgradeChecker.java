/*
 * Holds one version check's settings and starts it on a new UpgradeThread, which reads these
 * fields. The context must be a TaoBaoActivity, or the constructor's cast throws.
 */
package unnamed;

import android.content.Context;

import com.cyvino.taobao.demo.m1.TaoBaoActivity;

public class UpgradeChecker{
	UpgradeCallback callback;
	boolean showDialog;
    
	TaoBaoActivity activity;
	public static boolean isRunning = false;
	private static UpgradeChecker instance;

	public UpgradeChecker(Context context, boolean showDialog, UpgradeCallback c) {
		callback = c;
		activity = (TaoBaoActivity)context;
		this.showDialog = showDialog;
	}

	public void startCheck() {
		if(activity!=null)
		{
			new UpgradeThread(this).start();
		}
	}
}
