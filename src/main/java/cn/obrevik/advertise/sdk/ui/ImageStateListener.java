/*
 * Reacts to state changes from an image load. When the data is non-null and the state is 0 to 3 or
 * 5, it sets that data as the bitmap of the ImageView passed as userData; in every other case the
 * view is left untouched. The AppDetailView reference is stored but never read here.
 */
package cn.obrevik.advertise.sdk.ui;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

final class ImageStateListener implements StateListener {

	final AppDetailView instance;

	ImageStateListener(AppDetailView instance) {
		this.instance = instance;
	}

	@Override
	public final void onStateChange(CacheableTask task, int state, Object data, Object userData) {
		ImageView view = (ImageView) userData;
		if (null != data) {
			switch (state) {
			case 0:
			case 1:
			case 2:
			case 3:
				view.setImageBitmap((Bitmap) data);
				break;
			case 5:
				view.setImageBitmap((Bitmap) data);
				break;
			default:
				break;
			}
		}
	}

}
