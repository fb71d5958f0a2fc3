/*
 * List adapter that shows each Keyword's app value in a row inflated from keyword_list_item. It
 * keeps the label lookup in a KeywordViewHolder stored as the row's tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.SearchActivity;
import com.cyvino.taobao.demo.m1.model.Keyword;
import com.nordalia.widget.ArrayAdapter;

public class KeywordAdapter extends ArrayAdapter<Keyword>
{
    final SearchActivity activity;

    public KeywordAdapter(SearchActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Only a new row is inflated and tagged with its holder. A recycled convertView already
        // carries one, so findViewById runs once per row view.
        if (convertView == null)
        {
            convertView = this.activity.getInflater().inflate(R.layout.keyword_list_item, null);
            KeywordViewHolder holder = new KeywordViewHolder(this);
            holder.label = (TextView)convertView.findViewById(R.id.keyword_label);
            convertView.setTag(holder);
        }

        // Reads from the adapter's list field, so position must be inside that list.
        Keyword keyword = (Keyword)this.list.get(position);
        ((KeywordViewHolder)convertView.getTag()).label.setText(keyword.getAppValue());
        return convertView;
    }
}
