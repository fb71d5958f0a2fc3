/*
 * Adapter that renders Advertise items as news rows for NewsListActivity, inflating rows with the
 * activity's inflater and caching their text views in a NewsViewHolder stored as the row's tag.
 * Each row shows the title, the raw add-time string, and a month and day parsed from that string.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.cyvino.taobao.demo.m1.news.NewsListActivity;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

public class NewsListAdapter extends ArrayAdapter<Advertise> {
    final NewsListActivity activity;

    public NewsListAdapter(NewsListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public long getItemId(int position) {
        // Row id is the advertise's app id, so item click handlers receive it as their id
        // argument.
        Advertise ad = list.get(position);
        return ad.getAppId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are built only for fresh rows; recycled rows reuse the holder already set as their
        // tag.
        if (convertView == null) {
            // Inflated with a null parent, so layout parameters on the row XML's root are not
            // applied.
            convertView = activity.getInflater().inflate(
                    R.layout.newslistitem, null);
            NewsViewHolder viewHolder = new NewsViewHolder(this);
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.newslistitemtitle);
            viewHolder.addtimeView = (TextView) convertView
                    .findViewById(R.id.newslistitemdatetime);
            viewHolder.monthView = (TextView) convertView
        			.findViewById(R.id.newslistitemdatemonth);
            viewHolder.dayView = (TextView) convertView
        			.findViewById(R.id.newslistitemdateday);
            convertView.setTag(viewHolder);
        }

        NewsViewHolder viewHolder = (NewsViewHolder) convertView.getTag();

        Advertise ad = list.get(position);

        viewHolder.titleView.setText(ad.getAppTitle());
        viewHolder.addtimeView.setText(ad.getAppAddtime());

        Date date = DateUtils.parse(ad.getAppAddtime());
        if (date != null) {
            // Date.getMonth is zero-based, so a January date gives 0 + 1 = 1 and shows 1月; getDate
            // is the day of the month.
            int month = date.getMonth()+1;
            int day = date.getDate();
        	viewHolder.monthView.setText(month + "月");
        	viewHolder.dayView.setText(day + "");
        } else {
            // Texts are cleared when parsing fails so a recycled row does not keep the previous
            // item's date.
            viewHolder.monthView.setText("");
            viewHolder.dayView.setText("");
        }

        return convertView;
    }
}
