/*
 * Shows a fixed text as a toast, using the LmMobAdWebView's application context, each time it is
 * run.
 */
package cn.obrevik.advertise.sdk;

import android.widget.Toast;

final class ToastRunnable
  implements Runnable
{
  final LmMobAdWebView v1;

  ToastRunnable(LmMobAdWebView v, String text)
  {
    this.v1 = v;
    this.text1 = text;
  }

  private final String text1;

  @Override
  public final void run()
  {
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(this.v1.getApplicationContext(), this.text1, 0).show();
  }
}
