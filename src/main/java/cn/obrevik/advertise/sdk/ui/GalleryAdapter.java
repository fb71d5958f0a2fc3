/*
 * Feeds the detail view's Gallery from a JSON array of image URLs. Each position gets a plain
 * ImageView, and that position's row values are a single BitmapLoadTask for the URL at the same
 * index, using the shared image cache. ImageLoadingAdapter decides when these tasks run and where
 * their bitmaps go.
 */
package cn.obrevik.advertise.sdk.ui;

import android.view.View;
import android.widget.ImageView;

import com.ixtaza.adapter.ImageLoadingAdapter;
import com.ixtaza.bitmap.BitmapLoadTask;
import com.ixtaza.comm.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

final class GalleryAdapter extends ImageLoadingAdapter {

	final AppDetailView instance;

	private final JSONArray images;

	GalleryAdapter(AppDetailView instance, View view, JSONArray images) {
		super(view);
		this.instance = instance;
		this.images = images;
	}

	@Override
	public final View createView() {
		return new ImageView(this.instance.getContext());
	}

	@Override
	public final Object[] loadRowValues(int index) {
		Object[] task = new Object[1];
		try {
			String url = this.images.getString(index);
			task[0] = new BitmapLoadTask(url, AppUtils.getImageCache(), (byte) 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return task;
	}

	@Override
	public final View[] createHolders(View view) {
		return new View[] { view };
	}

	@Override
	public final int getCount() {
		// The count follows the array length, so an empty softimgsAd array gives an empty gallery.
		return images.length();
	}

}
