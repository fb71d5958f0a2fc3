/*
 * Binds Advertise items to rows of the navhome_advertise_item layout. Each row shows the title,
 * the raw add-time string, and the month and day parsed from that string. Rows are reused: a newly
 * inflated row gets an AdvertiseHolder stored as its tag, and later calls read that holder back
 * instead of searching the view tree again.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity4;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

public class AdvertiseAdapter5 extends ArrayAdapter<Advertise> {
	
	final NavHomeActivity4 activity;

	public AdvertiseAdapter5(NavHomeActivity4 activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// Returns the ad's app id for an in-range position. A null list, an index past the end or
		// a null entry gives -1.
		if (list != null && position < list.size()) {
			Advertise last = list.get(position);
			if (last != null) {
				return last.getAppId();
			} 
		}
		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AdvertiseHolder holder = null;
		if (convertView == null) {
			LayoutInflater inflater = activity.getInflater();
			convertView = inflater.inflate(R.layout.navhome_advertise_item, null);
			holder = new AdvertiseHolder(this);
			holder.titleView = (TextView)convertView.findViewById(R.id.textview_news_title);
			holder.timeView = (TextView)convertView.findViewById(R.id.textview_news_date);
			holder.monthView = (TextView)convertView.findViewById(R.id.textview_news_month);
			holder.dayView = (TextView)convertView.findViewById(R.id.textview_news_day);
			convertView.setTag(holder);
		}
		// The holder is read back for both new and recycled rows, so it always belongs to this
		// convertView.
		holder = (AdvertiseHolder)convertView.getTag();
		
		Advertise product = list.get(position);
		holder.titleView.setText(product.getAppTitle());
		holder.timeView.setText(product.getAppAddtime());
		// Date months start at zero, so a March date gives 2 and is shown as "3月". A null parse
		// clears month and day.
		Date date = DateUtils.parseDate(product.getAppAddtime());
		if(date!=null) {
			int month = date.getMonth()+1;
			int day = date.getDate();
			holder.monthView.setText(month +"月");
			holder.dayView.setText(day+"");
		} else {
			holder.monthView.setText("");
			holder.dayView.setText("");
		}
		return convertView;
	}
}
