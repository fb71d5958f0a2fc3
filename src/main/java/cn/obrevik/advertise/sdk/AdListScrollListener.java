/*
 * Loads more ads as the user scrolls. onScroll records the index of the last visible row in the
 * activity. When scrolling comes to rest with that index equal to adList.length(), the page index
 * is advanced and the next page is requested with AdListPageListener.
 */
package cn.obrevik.advertise.sdk;

import android.content.Context;
import android.widget.AbsListView;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;

final class AdListScrollListener
  implements AbsListView.OnScrollListener
{
  final AdListActivity activity6;

  AdListScrollListener(AdListActivity activity)
  {
    this.activity6 = activity;
  }

  @Override
  public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    // For example, a first visible row of 10 with 6 rows visible gives 15.
    this.activity6.totalCount = (firstVisibleItem + visibleItemCount - 1);
  }

  @Override
  public final void onScrollStateChanged(AbsListView view, int scrollState)
  {
    // The -1 and +1 cancel, so i is simply the list length.
    int i = this.activity6.adList.length() - 1 + 1;
    // load the next page once scrolling stops at the end of the list
    if ((scrollState == 0) && (this.activity6.totalCount == i)) {
      Context applicationContext = this.activity6.getApplicationContext();
      AdListActivity locaAdListActivity = this.activity6;
      // pageIndex is advanced before the request, so a later idle event at the end asks for the
      // page after it.
      int pageIndex = locaAdListActivity.pageIndex + 1;
      locaAdListActivity.pageIndex = pageIndex;
      AdvertiseApi.getAdList(applicationContext, pageIndex, this.activity6.pageSize, this.activity6.entranceId).run(new AdListPageListener(this), null);
    }
  }
}
