/*
 * Fills news rows from a list of Advertise items. getView inflates a row once, keeps its four text
 * views in a ViewHolder3 stored as the view's tag, and reuses them when a view is recycled;
 * getItemId exposes each item's app id.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity3;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

public class AdvertiseAdapter4 extends ArrayAdapter<Advertise> {

	final NavHomeActivity3 activity;

	public AdvertiseAdapter4(NavHomeActivity3 activity_p, Context context) {
		super(context);
		activity = activity_p;
	}

	/**
	 * Returns the item's app id, or -1 when the list is null, the index is at or past its size, or
	 * the entry is null; with 3 items, id 3 gives -1.
	 */
	public long getItemId(int id) {
		long defaultVal = -1;
		if (list != null && id < list.size()) {
			Advertise product = list.get(id);
			if (product != null) {
				defaultVal = product.getAppId();
			}
		}
		return defaultVal;
	} // end of getItemId()

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder3 holder = null;
		if (view == null) {
			LayoutInflater vi = activity.getInflater();
			view = vi.inflate(R.layout.feature_news_item, null);
			holder = new ViewHolder3(this);
			holder.titleView = (TextView) view.findViewById(R.id.news_title);
			holder.dateView = (TextView) view.findViewById(R.id.news_date);
			holder.monthView = (TextView) view.findViewById(R.id.news_month);
			holder.dayView = (TextView) view.findViewById(R.id.news_day);
			view.setTag(holder);
		}
		// The holder is read back from the tag on both paths, so fresh and recycled views are
		// handled alike.
		holder = (ViewHolder3) view.getTag();
		Advertise advertise = list.get(position);
		holder.titleView.setText(advertise.getAppTitle());
		holder.dateView.setText(advertise.getAppAddtime());
		Date date = DateUtils.parseDate(advertise.getAppAddtime());
		// If the date cannot be parsed, the month and day views are cleared.
		if (date != null) {
			// Date.getMonth is zero-based, so a January date gives 0 and is shown as 1; getDate is
			// the day of the month.
			int month = date.getMonth() + 1;
			int day = date.getDate();
			holder.monthView.setText(month + "\u6708");
			holder.dayView.setText(day + "");
		} else {
			// Without this, a recycled row would keep the previous item's month and day.
			holder.monthView.setText("");
			holder.dayView.setText("");
		}
		return view;
	} // end of getView()

}
