/*
 * Handles the first ad-list request for AdListActivity. State 1 shows the progress dialog, states
 * 2, 3 and 5 store the returned JSONArray as the activity's adList and attach a new AdListAdapter
 * to the list view, and state 4 shows the error in a toast. States 2 to 5 hide the dialog when the
 * activity is attached.
 */
package cn.obrevik.advertise.sdk;

import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.HttpResult;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

import org.json.JSONArray;

final class AdListLoadListener2
  implements StateListener
{
  private final ListView listView;
  final AdListActivity activity2;

  AdListLoadListener2(AdListActivity activity2, ListView listView)
  {
    this.activity2 = activity2;
    this.listView = listView;
  }

  @Override
  public final void onStateChange(CacheableTask task, int state, Object data, Object extra)
  {
    Log.i(getClass().getName(), "onStateChange>>>" + state);
    switch (state)
    {
    case 1:
    {
      if (activity2.attached) {
    	  activity2.progressDialog.show();
       }
    	break;
    }
    case 2:
    case 3:
    case 5:
    {
      // The cast fails if the payload is not a JSONArray; a null payload leaves adList null and no
      // adapter is set.
      activity2.adList = ((JSONArray)((HttpResult)data).getData());
      if (activity2.adList == null)
      {
        Log.e("-----", "null content");
      }
      else
      {
        Log.i("-----", activity2.adList.toString());
        // The adapter is created only after adList is set, because it reads rows and the count
        // from it.
        activity2.adapter = new AdListAdapter(activity2, this.listView);
        this.listView.setAdapter(activity2.adapter);
      }
      if (activity2.attached) {
    	  activity2.progressDialog.hide();
    	  }
        break;
    }
    case 4:
    {
    	if (data != null) {
            Log.e("-----", data.toString());
            Toast.makeText(activity2.context, data.toString(), 2000).show();
         }
         if (activity2.attached) {
        	 activity2.progressDialog.hide();
        	 }
    	 break;
     }
    }
  }
}
