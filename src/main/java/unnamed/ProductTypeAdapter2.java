/*
 * Grid adapter for product categories. Each cell shows the category name, shortened by
 * TextUtil.truncate2 with a limit of 4 and a ".." suffix. Item ids are category ids, and -1 is
 * returned when there is no item.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;

public class ProductTypeAdapter2 extends ArrayAdapter<AppTaobaoProducttype> {

	final NavHomeActivity2 activity;

	public ProductTypeAdapter2(NavHomeActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// Positions past the end, a null list or a null entry give -1.
		if (this.list != null && position < this.list.size()) {
			AppTaobaoProducttype bean = (AppTaobaoProducttype) this.list.get(position);
			if (bean != null) {
				return bean.getAppCid();
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh cell is inflated on every call and convertView is not reused, so no view is
		// recycled.
		convertView = activity.getInflater().inflate(R.layout.producttype_grid_item, null);
		AppTaobaoProducttype bean = this.list.get(position);
		TextView tv = (TextView) convertView.findViewById(R.id.producttype_item_name);
		// Text beyond the limit of 4 is shortened with the ".." suffix by TextUtil.truncate2.
		tv.setText(TextUtil.truncate2(bean.getAppName(), 4, ".."));

		return convertView;
	}
}
