/*
 * Handles a tap on a list row's download button: unless an APK download is already running, it
 * reads the row position from the button's tag, looks up that entry in the activity's ad list and
 * starts a download with its ad id and name.
 */
package cn.obrevik.advertise.sdk;

import android.view.View;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class AdDownloadClickListener
  implements View.OnClickListener
{
  final AdListAdapter adapter;

  AdDownloadClickListener(AdListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view)
  {
    // Only one download runs at a time; while one is active, a short toast asks the user to try
    // again later.
    if (ApkDownloadTask.isDownloading())
    {
      Toast.makeText(this.adapter.activity3.getApplicationContext(), "有任务正在下载，请稍候再试", 0).show();
    }
    else
    {
      // The tag is set to an Integer by AdListAdapter.bindRow, so the position matches the row
      // shown.
      int position = ((Integer)view.getTag()).intValue();
      try
      {
        JSONObject object = this.adapter.activity3.adList.getJSONObject(position);
        AdListActivity.startDownload(this.adapter.activity3, object.getInt("advertiseidAd"), object.getString("softnameAd"));
      }
      catch (JSONException e)
      {
        Toast.makeText(this.adapter.activity3.context, e.toString(), 200).show();
      }
    }
  }
}
