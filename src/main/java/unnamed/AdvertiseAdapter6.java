/*
 * Supplies Advertise rows to a list view. Each item's app id becomes its row id. Each row shows
 * the title, the add time, and the month and day parsed from that add time. A row layout is
 * inflated through the activity's inflater only when there is no row to recycle, and a ViewHolder4
 * kept as the row's tag lets later calls just rebind the text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity9;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;
import java.util.List;

public class AdvertiseAdapter6 extends ArrayAdapter<Advertise> {

        final NavHomeActivity9 activity;

        public AdvertiseAdapter6(NavHomeActivity9 activity, Context context) {
            super(context);
            this.activity = activity;
        }

        /**
         * Returns -1 when the backing list is unset, the index is past its end, or the entry is
         * null. Otherwise it returns the advertise's app id, which item click listeners receive as
         * the id argument.
         */
        @Override
        public long getItemId(int index) {
            List<Advertise> advertiseList = list;
            if (advertiseList == null || index >= advertiseList.size())
                return -1;
            Advertise advertise = advertiseList.get(index);
            if (advertise != null)
                return advertise.getAppId();
            else
                return -1;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // A null convertView means there is no row to recycle. The layout is inflated, its
            // four text views are cached in a holder, and the holder is kept as the tag so that
            // reused rows skip findViewById.
            if (convertView == null) {
                LayoutInflater li = activity.getInflater();
                View rowView =li.inflate(R.layout.advertise_list_row, null);
                ViewHolder4 viewHolder = new ViewHolder4(this);
                viewHolder.titleView = (TextView) rowView.findViewById(R.id.advertise_title);
                viewHolder.dateView = (TextView) rowView.findViewById(R.id.advertise_date);
                viewHolder.monthView = (TextView) rowView.findViewById(R.id.advertise_month);
                viewHolder.dayView = (TextView) rowView.findViewById(R.id.advertise_day);
                rowView.setTag(viewHolder);
                convertView = rowView;
            }
            // Both new and recycled rows reach this point, and either way the tag holds the
            // ViewHolder4 set in the branch above.
            ViewHolder4 holder = (ViewHolder4) convertView.getTag();
            Advertise advertise = list.get(index);

            holder.titleView.setText(advertise.getAppTitle());
            holder.dateView.setText(advertise.getAppAddtime());

            Date  date =DateUtils.parse(advertise.getAppAddtime());
            // Month and day are set when the add time parses and cleared when it does not.
            if(date!=null) {
                // Date months are zero-based, so 1 is added to get the calendar month. An add time
                // in March gives getMonth 2, shown as "3月", and getDate gives the day of the
                // month.
                int month = date.getMonth()+1;
                int day = date.getDate();
                holder.monthView.setText(month + "月");
                holder.dayView.setText("" + day);
            } else {
                holder.monthView.setText("");
                holder.dayView.setText("");
            }
            return convertView;
        }
    }
