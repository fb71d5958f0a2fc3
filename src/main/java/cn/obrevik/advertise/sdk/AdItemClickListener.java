/*
 * Opens AdDetailActivity for a tapped list row, passing that row's ad id and the activity's
 * entrance id as extras.
 */
package cn.obrevik.advertise.sdk;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

final class AdItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AdListActivity activity1;

  AdItemClickListener(AdListActivity activity1)
  {
    this.activity1 = activity1;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    Intent intent = new Intent(activity1, AdDetailActivity.class);
    try
    {
      // If the entry lacks the id, the JSONException is printed and no activity starts.
      intent.putExtra("advertiseidAd", activity1.adList.getJSONObject(position).getInt("advertiseidAd"));
      intent.putExtra("entranceid", activity1.entranceId);
      activity1.startActivity(intent);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
