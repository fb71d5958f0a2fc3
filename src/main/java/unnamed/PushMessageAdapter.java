/*
 * Shows push messages as rows with a title line and a content line, reusing rows through a holder
 * kept in the view tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.PushMessage;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PushMessageAdapter extends ArrayAdapter<PushMessage> {
    private ImageLoader imageLoader;
    private Context context;

    public PushMessageAdapter(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PushMessageViewHolder holder;
        // A row is inflated only when nothing is recycled; later calls take the cached views from
        // the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.push_message_item, null);
            holder = new PushMessageViewHolder(this);
            holder.contentView = (TextView) convertView.findViewById(R.id.p_push_list_content);
            holder.titleView = (TextView) convertView.findViewById(R.id.p_push_list_title);
            convertView.setTag(holder);
        } else {
            holder = (PushMessageViewHolder) convertView.getTag();
        }

        // list and mInflater are not declared here; they come from the base ArrayAdapter.
        PushMessage pushMessage = list.get(position);
        // Html.fromHtml turns the font tags into coloured text, so each line shows a red label
        // from the string resources followed by the message's own text in black.
        holder.titleView.setText(Html.fromHtml("<font color='red'>" + context.getString(R.string.push_title_label) + "</font>" + "<font color='black'>" + pushMessage.getAppTitle() + "</font>"));
        holder.contentView.setText(Html.fromHtml("<font color='red'>" + context.getString(R.string.push_content_label) + "</font>" + "<font color='black'>" + pushMessage.getAppContent() + "</font>"));
        return convertView;
    }
}
