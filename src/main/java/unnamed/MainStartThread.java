/*
 * Background thread that calls the splash activity's login-id fetch off the UI thread; any
 * exception is only printed.
 */
package unnamed;

import com.cyvino.taobao.demo.m1.SplashActivity;

public class MainStartThread extends Thread{
    final SplashActivity activity;

    public MainStartThread(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            SplashActivity.fetchLoginId(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
