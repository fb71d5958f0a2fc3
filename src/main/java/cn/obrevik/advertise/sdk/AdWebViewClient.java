/*
 * Steers page loads in the ad web view. Each link and each finished page goes through handleUrl,
 * which takes the text after the last dot, minus any query, as the file type. apk, zip and rar
 * start an ApkDownloadThread and send a completion report, jpg, gif and png open
 * LmMobFullImageActivity, and anything else loads normally. A load error replaces the page with a
 * fixed notice and tells the view.
 */
package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.obrevik.advertise.sdk.api.banner.BannerExecutors;
import cn.obrevik.advertise.sdk.api.banner.ReportThread;
import cn.obrevik.advertise.sdk.model.ReportData;

final class AdWebViewClient extends WebViewClient
{
  final LmMobAdWebView view;
  private Context context;

  public AdWebViewClient(LmMobAdWebView view, Context context)
  {
    this.view =  view;
    this.context =  context;
  }

  // downloads archives, opens images full screen; returns true when the url was handled
  private boolean handleUrl(String url)
  {
    Log.i("LmMobAdWebView", "点击链接: " + url);
    String type = "";
    if (url.indexOf(".") > 0)
    {
      type = url.substring(url.lastIndexOf(".") + 1);

      if (type.indexOf("?") > 0) {
        type = type.substring(0, type.indexOf("?"));
      }
      Log.i("WebView", "type:" + type);
    }

    if ((type.equalsIgnoreCase("apk")) || (type.equalsIgnoreCase("zip")) || (type.equalsIgnoreCase("rar")))
    {
      // Once the view is marked to finish, the URL is left unhandled and false is returned.
      if (!this.view.needsFinish)
      {
        // Current work in the view is cancelled before the new download thread takes over
        // webClient.
        this.view.initiativeCancel();
        // The file name is the text after the last slash, with any query included.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        this.view.webClient = new ApkDownloadThread(this.view, this.context);
        this.view.webClient.setUrl(url);
        this.view.webClient.setFileName(filename);
        this.view.webClient.start();
        this.view.loadingBar.setVisibility(View.VISIBLE);

        ReportData data = this.view.reportData;
        // The view's report data is marked completed and sent from the shared banner executor, off
        // the calling thread.
        data.markCompleted();

        ReportThread reportThread = new ReportThread(this.view, data);
        BannerExecutors.EXECUTOR.execute(reportThread);

        return true;
      }

      return false;
    }
    if ((type.equalsIgnoreCase("jpg")) || (type.equalsIgnoreCase("gif")) || (type.equalsIgnoreCase("png")))
    {
      if (!this.view.needsFinish)
      {
        this.view.initiativeCancel();
        Intent intent = new Intent();
        intent.setClass(this.context, LmMobFullImageActivity.class);
        intent.putExtra("operationURL", url);
        // The click record is passed on only when present.
        if (this.view.clickRecord != null) {
          intent.putExtra("lmmob_send_data", this.view.clickRecord);
        }
        this.view.onOpenFullImage();
        this.view.startActivity(intent);

        return true;
      }
      return false;
    }

    return false;
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    this.view.progressBar.setVisibility(View.GONE);
    // A finished page whose own URL is a download or an image is handled here as well.
    if (!handleUrl(url))
      super.onPageFinished(view, url);
  }

  @Override
  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    this.view.progressBar.setVisibility(View.VISIBLE);
    super.onPageStarted(view, url, favicon);
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    view.setScrollBarStyle(0);
    // The failed page is replaced by a fixed HTML notice before the view's error hook runs.
    view.loadDataWithBaseURL("", "<html><body bgcolor=\"000000\" align=\"center\"><br/><font color=\"ffffff\">网络链接失败，请检查网络。</font><br/></body></html>", "text/html", "utf-8", "");
    this.view.onLoadError();
    super.onReceivedError(view, errorCode, description, failingUrl);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (!handleUrl(url)) {
      view.loadUrl(url);
    }
    // Returning true keeps every URL inside this WebView: handled ones are consumed, and the rest
    // are loaded here explicitly.
    return true;
  }
}
