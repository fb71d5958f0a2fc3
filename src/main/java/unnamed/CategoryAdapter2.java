/*
 * Shows product categories by name. Each name goes through TextUtil.truncate2 with a length of 4
 * and a ".." marker, and each item id is the category's cid.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;

public class CategoryAdapter2 extends ArrayAdapter<AppTaobaoProducttype> {
	
	final NavHomeActivity4 activity;

	public CategoryAdapter2(NavHomeActivity4 activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public long getItemId(int position) {
		// Returns the category's cid. A null list, an index past the end or a null entry gives -1.
		if (list != null && position < list.size()) {
			AppTaobaoProducttype product = list.get(position);
			if (product != null) return product.getAppCid();
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so no row is reused.
		// The name view is looked up each time.
		LayoutInflater inflater = activity.getInflater();
		convertView = inflater.inflate(R.layout.navhome_category_item, null);
		AppTaobaoProducttype type = list.get(position);
		TextView nameView = (TextView) convertView.findViewById(R.id.textview_category_name);
		nameView.setText(TextUtil.truncate2(type.getAppName(),4,".."));
		return convertView;
	}

}
