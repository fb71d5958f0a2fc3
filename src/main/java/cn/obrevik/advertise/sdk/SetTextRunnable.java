/*
 * Sets a fixed text on the LmMobAdWebView's hintView when run, so the change can be posted as a
 * task.
 */
package cn.obrevik.advertise.sdk;

final class SetTextRunnable
  implements Runnable
{
  final LmMobAdWebView v5;

  SetTextRunnable(LmMobAdWebView v, String text)
  {
    this.v5 = v;
    this.text5 = text;
  }

  private final String text5;

  @Override
  public final void run()
  {
    this.v5.hintView.setText(this.text5);
  }
}
