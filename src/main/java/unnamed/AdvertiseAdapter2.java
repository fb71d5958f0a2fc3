/*
 * Binds Advertise items to rows of a news list layout, inflated through the owning activity's
 * inflater. Each new row gets a ViewHolder stored as its tag, so recycled rows skip the view
 * lookups. getView fills in the title and add time, then splits the parsed add time into a month
 * label and a day label. getItemId returns the item's app id, or -1 when there is no item at the
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity10;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

/**
 * 新闻列表
 *
 */
public class AdvertiseAdapter2 extends ArrayAdapter<Advertise> {

    /**
     * Supplies the layout inflater for newly created rows.
     */
    private final NavHomeActivity10 activity;

    public AdvertiseAdapter2(NavHomeActivity10 activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // Guards against a null list and positions past the end, so a stale position yields -1
        // instead of an exception.
        if(list != null && position<list.size()){
            Advertise id = (Advertise) list.get(position);
            if(id != null){
                return id.getAppId();
            }
        }
        return -1;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        // A holder is built only for freshly inflated rows; a recycled view already carries one in
        // its tag.
        if(view == null){
            view = activity.getInflater().inflate(R.layout.news_list_item, null);
            ViewHolder holder = new ViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.label_title);
            holder.dateView = (TextView) view.findViewById(R.id.label_date);
            holder.monthView = (TextView) view.findViewById(R.id.label_month);
            holder.dayView = (TextView) view.findViewById(R.id.label_day);
            view.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) view.getTag();
        Advertise category = (Advertise) list.get(index);
        holder.titleView.setText(category.getAppTitle());
        holder.dateView.setText(category.getAppAddtime());

        // Month and day are set when the add time parses and cleared when it does not.
        Date date = DateUtils.parseDate(category.getAppAddtime());
        if(date != null){
            // Date.getMonth is zero-based, hence the +1: a March date gives 2 here, so the label
            // shows "3月".
            int month = date.getMonth()+1;
            int day = date.getDate();
            holder.monthView.setText(month+"月");
            holder.dayView.setText(""+day);
        } else {
            // Clearing matters for recycled rows, which would otherwise keep the previous item's
            // month and day.
            holder.monthView.setText("");
            holder.dayView.setText("");
        }
        return view;
    }
}
