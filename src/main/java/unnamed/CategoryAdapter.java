package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;

/**
 * Adapter that shows product categories as grid cells holding the category name.
 */
public class CategoryAdapter extends ArrayAdapter<AppTaobaoProducttype> {
    public CategoryAdapter(NavHomeActivity10 activity, Context mContext) {
        super(mContext);
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the category's cid. It falls back to -1 when there is no list, the
        // position is past its end, or the entry is null.
        if (null != list && position < list.size()) {
            AppTaobaoProducttype info = list.get(position);
            if (null != info) {
                return info.getAppCid();
            }
        }
        return -1;
    }

    @Override
    public View getView(final int index, View view, ViewGroup parent) {
        // A new cell is inflated on every call and the recycled view passed in is not reused. The
        // index must be inside the list because list.get is called directly.
        view = activity.getInflater().inflate(R.layout.nav_category_grid_item, null);
        AppTaobaoProducttype info = list.get(index);
        TextView txt = ((TextView) view.findViewById(R.id.categoryItemTextView));
        // The name is passed to TextUtil.truncate2 with 4 and "..".
        txt.setText(TextUtil.truncate2(info.getAppName(), 4, ".."));
        return view;
    }

    final NavHomeActivity10 activity;
}
