/*
 * Shows product categories, truncating each name with TextUtil.truncate2 and the arguments 4 and
 * "..". Item ids are the categories' cids, or -1 for positions beyond the list and for null
 * entries.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;

public class ProductTypeAdapter extends ArrayAdapter<AppTaobaoProducttype> {
	final NavHomeActivity activity ;

	public ProductTypeAdapter(NavHomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		if (list != null && position < list.size()) {
			AppTaobaoProducttype item = list.get(position);
			if (item != null) {
				return item.getAppCid();
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no row is ever
		// reused.
		View view = activity.getInflater().inflate(R.layout.home_categary_item, null);
		AppTaobaoProducttype taobaoProducttype = list.get(position);
		TextView textView = (TextView) view
				.findViewById(R.id.home_categary_gridCatName);
		//系统分类名称最多4个字
		String appName = taobaoProducttype.getAppName();
		appName = TextUtil.truncate2(appName,4,"..");
		textView.setText(appName);
		return view;
	}
}
