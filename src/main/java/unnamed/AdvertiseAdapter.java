/*
 * Shows advertisements as news_list_item rows. Each row's four TextViews are kept in an
 * AdvertiseViewHolder stored in the row's tag. The adapter fills in the title, the raw add time,
 * and the month and day parsed from that time. Item ids are the advertisements' app ids.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.NavHomeActivity;
import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.model.Advertise;
import com.nordalia.widget.ArrayAdapter;

import java.util.Date;

public class AdvertiseAdapter extends ArrayAdapter<Advertise> {
	final NavHomeActivity activity ;

	public AdvertiseAdapter(NavHomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public long getItemId(int position) {
		// A null list, a position at or beyond the list size, or a null entry gives -1.
		if (list != null && position < list.size()) {
			Advertise item = list.get(position);
			if (item != null) {
				return (long) item.getAppId();
			}
		}
		return -1;
	}

	/**
	 * 填充项目列表
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// 第一次装载完成后，使用缓存
		if (view == null) {
			view = activity.getInflater().inflate(R.layout.news_list_item, null);
			AdvertiseViewHolder holder = new AdvertiseViewHolder(this);
			holder.titleView = (TextView) view
					.findViewById(R.id.news_list_item_title);
			holder.dateView = (TextView) view
					.findViewById(R.id.news_list_item_date);
			holder.monthView = (TextView) view
					.findViewById(R.id.news_list_item_month);
			holder.dayView = (TextView) view.findViewById(R.id.news_list_item_day);
			view.setTag(holder);
		}

		// The holder is read from the tag for new and recycled views alike, so every convertView
		// must come from this adapter.
		AdvertiseViewHolder holder = (AdvertiseViewHolder) view.getTag();

		Advertise appAdvertise = list.get(position);
		holder.titleView.setText(appAdvertise.getAppTitle());
		holder.dateView.setText(appAdvertise.getAppAddtime());

		// Month and day are set when the date parses and cleared when it does not.
		Date date = DateUtils.parse(appAdvertise.getAppAddtime());
		if (date != null) {
			// Date.getMonth counts from 0, so a March date gives 2 + 1 = 3 and shows as 3月.
			int month = date.getMonth() + 1;
			int day = date.getDate();
			holder.monthView.setText(month + "月");
			holder.dayView.setText("" + day);
		} else {
			holder.monthView.setText("");
			holder.dayView.setText("");
		}
		return view;
	}
}
