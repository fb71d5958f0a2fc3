/*
 * Adapts the activity's JSON ad list to AppItemView rows on top of ImageLoadingAdapter.
 * createHolders and loadRowValues return arrays that line up by index: icon, title, description
 * and score. bindRow resets the icon to the default drawable, wires the shared download listener
 * and tags the button with the row position before handing the row to the base bindRow.
 */
package cn.obrevik.advertise.sdk;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.obrevik.advertise.sdk.ui.AppItemView;
import cn.obrevik.advertise.sdk.ui.PressableButton;
import cn.obrevik.advertise.sdk.util.DensityUtils;

import com.app.util.TextUtil2;
import com.ixtaza.adapter.ImageLoadingAdapter;
import com.ixtaza.bitmap.BitmapLoadTask;
import com.ixtaza.comm.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AdListAdapter extends ImageLoadingAdapter {
	/**
	 * One listener serves every row; it tells rows apart by the button tag.
	 */
	View.OnClickListener clickListener = new AdDownloadClickListener(this);
	private BitmapDrawable defaultIcon;
	final AdListActivity activity3;

	@Override
	public final View createView() {
		AppItemView holder = new AppItemView(this.activity3.context);
		// Each row is 82 dp tall, converted to pixels for the screen density.
		holder.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this.activity3, 82.0F)));
		return holder;
	}

	@Override
	protected final void bindRow(int position, View view, Object[] values, View[] holders)
	{
		((ImageView)view.findViewById(AppItemView.iconId)).setImageDrawable(this.defaultIcon);
		PressableButton downloadBtn = (PressableButton)view.findViewById(AppItemView.downloadId);
		downloadBtn.setOnClickListener(this.clickListener);
		// the row position is read back by the click listener
		downloadBtn.setTag(Integer.valueOf(position));
		super.bindRow(position, view, values, holders);
	}

	@Override
	public final View[] createHolders(View view)
	{
		View iconView = view.findViewById(AppItemView.iconId);

		View titleView = view.findViewById(AppItemView.titleId);

		View descView = view.findViewById(AppItemView.descId);

		View scoreView = view.findViewById(AppItemView.jifenId);

		return new View[] { iconView, titleView, descView, scoreView };
	}

	@Override
	public final Object[] loadRowValues(int position)
	{
		JSONObject jsonObject;
		String str;

		// If a JSON field is missing, the slots after it stay null and the partly filled array is
		// still returned.
		Object[] values = new Object[4];
		try
		{
			jsonObject = this.activity3.adList.getJSONObject(position);
			values[0] = new BitmapLoadTask(jsonObject.getString("softiconAd"), AppUtils.getImageCache());

			str = TextUtil2.truncate(jsonObject.getString("softnameAd"), "..");
			values[1] = str;
			values[2] = jsonObject.getString("publishwordAd");
			// The score sits between a fixed prefix and SDK.currencynameAd.
			values[3] = ("安装获得" + jsonObject.getString("scoreAd") + SDK.currencynameAd);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return values;
	}

	@Override
	public final int getCount()
	{
		// The count follows the list's current length, so entries appended by paging show up after
		// notifyDataSetChanged.
		return this.activity3.adList.length();
	}

	public AdListAdapter(AdListActivity activity3, View view)
	{
		super(view);
		this.activity3 = activity3;
		this.defaultIcon = new BitmapDrawable(SDK.getDefaultIconBitmap(activity3.context));
	}
}
