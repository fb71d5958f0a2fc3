/*
 * Receives the result of a next-page request started by AdListScrollListener, appends its entries
 * to the activity's adList and asks the adapter to refresh so the new rows appear. The dialog is
 * shown on state 1 and hidden on states 2 to 5 while the activity is attached, and state 4 shows
 * the error text.
 */
package cn.obrevik.advertise.sdk;

import android.util.Log;
import android.widget.Toast;

import cn.obrevik.advertise.sdk.api.HttpResult;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class AdListPageListener
  implements StateListener
{
  final AdListScrollListener parent;

  AdListPageListener(AdListScrollListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void onStateChange(CacheableTask task, int state, Object data, Object extra)
  {
    Log.i(getClass().getName(), "onStateChange>>>" + state);
    switch (state)
    {
    case 1:
    {
    	if (parent.activity6.attached) {
    		parent.activity6.progressDialog.show();
    	}
      break;
    }
    case 2:
    case 3:
    case 5:
    {
      Object page = ((HttpResult)data).getData();
      // A payload of any other type counts as no data, so nothing is appended.
      JSONArray jsonArray = page instanceof JSONArray ? (JSONArray) page : null;
      // Appending needs a list from the first load; without one the page is dropped and only
      // logged.
      if (this.parent.activity6.adList != null && jsonArray != null)
      {
        JSONObject jsonObject;
        int i;
        Log.i("-----", this.parent.activity6.adList.toString());
        for (i = 0; i < jsonArray.length(); i++) {
          // An element that is not a JSON object is skipped with a printed trace, and the loop
          // goes on with the next one.
          try
          {
            jsonObject = jsonArray.getJSONObject(i);
            this.parent.activity6.adList.put(jsonObject);
          }
          catch (JSONException e)
          {
            e.printStackTrace();
          }
        }
        // The adapter is still null if the first load returned no list.
        if (this.parent.activity6.adapter != null) {
        	this.parent.activity6.adapter.notifyDataSetChanged();
        }
      }
      else
      {
        Log.e("-----", "null content");
      }
      if (this.parent.activity6.attached) {
    	  this.parent.activity6.progressDialog.hide();
      }
      break;
    }
    case 4:
    {
      if (data != null) {
        Log.e("-----", data.toString());
        Toast.makeText(this.parent.activity6.context, data.toString(), 2000).show();
      }
      if (this.parent.activity6.attached) {
    	  this.parent.activity6.progressDialog.hide();
      }
    	  break;
    }
    }
  }
}
