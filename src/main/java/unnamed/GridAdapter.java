/*
 * Product grid adapter that shows a price and a small picture for each product. The picture is
 * loaded with Universal Image Loader unless images are switched off. The loader and display
 * options are built once in the constructor and reused for every cell. Each picture URL gets the
 * activity's small-size suffix appended.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GridAdapter extends ArrayAdapter<AppTaobaoProduct> {
	
	final NavHomeActivity4 activity;
	private DisplayImageOptions displayOptions;
	private ImageLoader imageLoader;

	public GridAdapter(NavHomeActivity4 activity, Context context) {
		super(context);
		this.activity = activity;
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		// The last argument is the activity's small width squared, so a width of 120 gives 14400.
		displayOptions = ImageLoaderHelper.createSizedOptions(R.drawable.phuan_bg, -1, NavHomeActivity4.getSmallWidth(activity) * NavHomeActivity4.getSmallWidth(activity));
	}
	
	@Override
	public long getItemId(int position) {
		// The product's NumIid string is parsed as a long. A null id, a null entry or an index
		// past the end gives -1, and a non-numeric id throws NumberFormatException.
		if (list != null && position < list.size()) {
			AppTaobaoProduct last = list.get(position);
			if (last != null) {
				String id = last.getAppNumIid();
				if (id != null) return Long.parseLong(id);
			} 
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a missing row is inflated. Recycled rows are reused, but their child views are
		// looked up again on every call because no holder is kept.
		if (convertView == null) {
			LayoutInflater inflater = activity.getInflater();
			convertView = inflater.inflate(R.layout.navhome_gridview_item, null, false);
		}
		ImageView photoView = (ImageView) convertView.findViewById(R.id.imageview_product_pic);
		TextView priceView  = (TextView)  convertView.findViewById(R.id.textview_product_price);
		FrameLayout layout = (FrameLayout) convertView.findViewById(R.id.gallery_item_layout);
		
		AppTaobaoProduct product = list.get(position);
		
		// A null price gives an empty label rather than "￥null".
		priceView.setText(product.getAppPrice() == null ? "" : "￥" + product.getAppPrice());
		// When AppSettings.noImg is set, no image request is made for the row, and a recycled row's
		// pending load is cancelled and its picture cleared.
		if (!AppSettings.noImg) {
			imageLoader.displayImage(product.getAppPicUrl() + NavHomeActivity4.getSmallSuffix(activity), photoView, displayOptions);
		} else {
			imageLoader.cancelDisplayTask(photoView);
			photoView.setImageDrawable(null);
		}
		
		return convertView;
	}

}
