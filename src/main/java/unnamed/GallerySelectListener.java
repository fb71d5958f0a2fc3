/*
 * Stores the gallery's newly selected position in the activity's preSelImgIndex and then calls
 * change2 with it, so the field is up to date before change2 runs. Clearing the selection does
 * nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;

public class GallerySelectListener implements AdapterView.OnItemSelectedListener {

	final NavHomeActivity activity ;

	public GallerySelectListener(NavHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		activity.preSelImgIndex = position;
		activity.change2(position);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
