/*
 * Delayed task for the splash screen: it opens the login target with the home class the splash
 * activity supplies, then finishes the splash.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.SplashActivity;

public class FinishStartupRunnable implements Runnable {
    final SplashActivity activity;

    public FinishStartupRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
            SplashActivity.openLoginTarget(activity , SplashActivity.getHomeClass(activity));
            activity.finish();
    }
}
