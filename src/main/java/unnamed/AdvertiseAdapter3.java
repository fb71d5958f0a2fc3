/*
 * Binds advertisement items to a news-style list row, showing each item's title, its raw add-time
 * string, and a month/day badge parsed from that same string. Rows are inflated once through the
 * activity's inflater. Their four text views are cached in a ViewHolder2 stored as the row's tag,
 * so a recycled row skips the view lookups. Item ids come from each advertisement's app id.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity2;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

public class AdvertiseAdapter3 extends ArrayAdapter<Advertise> {

	final NavHomeActivity2 activity;

	public AdvertiseAdapter3(NavHomeActivity2 activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// Positions at or past the end, a null list, or a null entry all give -1 rather than an
		// exception.
		if (this.list != null && position < this.list.size()) {
			Advertise bean = (Advertise) this.list.get(position);
			if (bean != null) {
				return bean.getAppId();
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder2 holder = null;
		// Only a newly inflated row needs its views looked up. A recycled row already carries its
		// holder as the tag, which is read back just below.
		if (convertView == null) {
			convertView = activity.getInflater().inflate(R.layout.news_list_item, null);
			holder = new ViewHolder2(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.timeView = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.monthView = (TextView) convertView.findViewById(R.id.news_item_month);
			holder.dayView = (TextView) convertView.findViewById(R.id.news_item_day);
			convertView.setTag(holder);
		}
		holder = (ViewHolder2) convertView.getTag();
		Advertise bean = this.list.get(position);
		holder.titleView.setText(bean.getAppTitle());
		holder.timeView.setText(bean.getAppAddtime());

		// The time text is shown verbatim above, while the badge needs a parsed Date.
		Date d = DateUtils.parseDate(bean.getAppAddtime());
		// An unparseable add time clears the month and day views.
		if (d == null) {
			holder.monthView.setText("");
			holder.dayView.setText("");
		} else {
			// Date.getMonth is zero-based, so a March date gives 2 and is shown as "3月".
			int month = d.getMonth() + 1;
			int day = d.getDate();
			holder.monthView.setText(month + "月");
			holder.dayView.setText(day + "");
		}
		return convertView;
	}
}
