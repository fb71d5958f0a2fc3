/*
 * Shows CommentInfo entries with nickname, text and either a source icon or a star rating. Rows
 * are reused through a CommentRatingHolder stored in the view tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ui.StarBar;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.nordalia.widget.ArrayAdapter;

public class CommentRatingAdapter extends ArrayAdapter<CommentInfo> {

    private Context context;

    public CommentRatingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentRatingHolder holder = null;
        // The first use of a row inflates the rating layout and caches its views; later calls take
        // the holder back from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_rating_view, null);
            holder = new CommentRatingHolder(CommentRatingAdapter.this);
            holder.sourceIcon = (ImageView) convertView.findViewById(R.id.rating_source);
            holder.contentView = (TextView) convertView.findViewById(R.id.rating_content);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.iphone);
            holder.ratingBar = (StarBar) convertView.findViewById(R.id.rating);
            convertView.setTag(holder);
        } else {
            holder = (CommentRatingHolder) convertView.getTag();
        }
        CommentInfo item = list.get(position);
        holder.nicknameView.setText(item.getAppClientusernickname() + ":");
        holder.contentView.setText(item.getAppContent());
        // A comment whose source matches the literal shows only the source icon, never the stars.
        // Every other comment hides the icon and falls through to the score check.
        if (item.getAppSource().equals("taobao")) {
            holder.sourceIcon.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.sourceIcon.setVisibility(View.GONE);
            int rating = item.getAppScore();
            // A score of 0 hides the bar. Any other value is passed with the chosen drawable and
            // the constant 5 to StarBar.setup before the bar is shown, so a recycled row always
            // gets its visibility reset.
            if (rating != 0) {
                holder.ratingBar.setup(R.drawable.chosen, 5, rating);
                holder.ratingBar.setVisibility(View.VISIBLE);
            } else {
                holder.ratingBar.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

}
