package cn.obrevik.advertise.sdk;

import android.view.View;

import cn.obrevik.advertise.sdk.api.AdvertiseApi;

/**
 * "下一页" loads the next page and appends it to the list, as scrolling to the end does.
 */
final class AdListLoadMoreClickListener implements View.OnClickListener {
	final AdListActivity activity;

	AdListLoadMoreClickListener(AdListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.pageIndex = activity.pageIndex + 1;
		AdvertiseApi.getAdList(activity.getApplicationContext(), activity.pageIndex, activity.pageSize, activity.entranceId)
				.run(new AdListPageListener(new AdListScrollListener(activity)), null);
	}
}
