/*
 * Background thread that loads stored preferences at startup and picks the next step. If both
 * stored ids exist it fetches the login id; otherwise it requests the soft code first. Exceptions
 * are only printed.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.SplashActivity;
import com.google.chinese.ly.util.Logger;

public class InitThread extends Thread {
    final SplashActivity activity;

    public InitThread(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Logger.e("initStart", "initStart");
            // PrefsUtil has to be initialised with the context before either stored string is
            // read.
            PrefsUtil.init(activity.context);
            String loginId = PrefsUtil.getString("appclientusernum", "");
            // Both reads default to "", which the check below treats the same as null.
            String appdevicesoftid = PrefsUtil.getString("appdevicesoftid", "");
            // both ids already stored: go on with them, otherwise request the soft code first
            if (loginId != null && !loginId.equals("") && appdevicesoftid != null && !appdevicesoftid.equals("")) {
                SplashActivity.fetchLoginId(activity);
            } else {
                SplashActivity.fetchSoftCode(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
