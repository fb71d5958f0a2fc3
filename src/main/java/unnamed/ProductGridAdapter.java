/*
 * Shows products in a grid of square cells. Each cell is a third of the width minus 10 dp on a
 * side, and shows the product picture loaded by the activity's universal image loader plus the
 * price with a ￥ sign. In no-image mode the cell's pending load is cancelled and its image is
 * cleared. Item ids are the products' numeric num_iid values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ProductGridAdapter extends ArrayAdapter<AppTaobaoProduct> {
	/** 图片尺寸选择 */
	private int itemWidth;
	/**
	 * 缓存图片配置选项
	 */
	private DisplayImageOptions imageOptions;
	final NavHomeActivity activity ;

	public ProductGridAdapter(NavHomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
		// One third of the width Utils.getWidth returns. For example, 1080 gives 360 per cell.
		itemWidth = Utils.getWidth(context) / 3;
		// 加载参数
		imageOptions = ImageLoaderHelper.createSizedOptions(R.drawable.nophoto, -1,
				activity.itemwidth * activity.itemwidth);
		
		
	}

	@Override
	public long getItemId(int position) {
		if (list != null && position < list.size()) {
			AppTaobaoProduct item = list.get(position);
			if (item != null) {
				String str = item.getAppNumIid();
				if (str != null) {
					// The num_iid must be numeric, or Long.parseLong throws NumberFormatException.
					// Positions beyond the list, null items and null ids give -1.
					return Long.parseLong(str);
				}
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = activity.getInflater().
					inflate(R.layout.product_grid_item, null);
		}
		FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.product_grid_item_imgLayout);
		ImageView imageView = (ImageView) view.findViewById(R.id.product_grid_item_imgDisplay);
		TextView priceText = (TextView) view.findViewById(R.id.product_grid_item_price);
		
		// The side of the square is itemWidth minus 10 dp. With itemWidth 360 and 10 dp equal to
		// 30 px, the frame is 330 by 330.
		int rect = itemWidth - Utils.dip2px(activity.context, 10);
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(rect, rect);
		// These margins are raw pixels, not dp.
		frameParams.setMargins(5, 5, 5, 5);
		// The MarginLayoutParams copy constructor keeps the width, the height and the margins set
		// above.
		frameLayout.setLayoutParams(new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) frameParams));
		AppTaobaoProduct product = list.get(position);
		// 判断如果是无图模式的话，则不再进行下面的图片读取操作
		if (AppSettings.noImg) {
			// Cancelling keeps a load started for the product this recycled cell showed before
			// from still landing in it.
			activity.imageloader.cancelDisplayTask(imageView);
			imageView.setImageDrawable(null);
		} else {
			// The activity's suffix is added to the end of every picture URL.
			activity.imageloader.displayImage(product.getAppPicUrl() + activity.suffix,
					imageView, imageOptions);
		}
		if (product.getAppPrice() != null) {
			priceText.setText("￥" + product.getAppPrice());
		} else {
			priceText.setText("");
		}
		
		return view;
	}
}
