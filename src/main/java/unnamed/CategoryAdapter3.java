/*
 * Lists product categories. Each category's cid is used as its row id, and its name is shortened
 * into a compact label. A new row is inflated for every position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;

import java.util.List;

public class CategoryAdapter3 extends ArrayAdapter<AppTaobaoProducttype> {

        final NavHomeActivity9 activity;

        public CategoryAdapter3(NavHomeActivity9 activity, Context context) {
            super(context);
            this.activity = activity;
        }

        /**
         * -1 marks an unset list, an index past the end, or a null entry. Otherwise the cid
         * becomes the id that item click listeners receive.
         */
        @Override
        public long getItemId(int index) {
            List<AppTaobaoProducttype> categories = list;
            if (categories == null || index >= categories.size())
                return -1;
            AppTaobaoProducttype category = categories.get(index);
            if (category != null)
                return category.getAppCid();
            else
                return -1;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is never reused, so no holder
            // or tag is involved.
            View view = activity.getInflater().inflate(R.layout.category_list_row, null);
            AppTaobaoProducttype category = list.get(index);
            TextView categoryLabel = (TextView) view.findViewById(R.id.category_label);
            String appName = category.getAppName();
            // The name goes through TextUtil.truncate2 with a limit of 4 and ".." as the marker
            // before it is shown.
            appName = TextUtil.truncate2(appName,4,"..");
            categoryLabel.setText(appName);
            return view;
        }
    }
