/*
 * Binds CommentInfo entries to rows that show time, nickname, text and avatar. Each row is
 * inflated once and reused through a CommentHolder stored as its tag, and avatars load through the
 * shared image loader unless images are switched off.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommentListAdapter extends ArrayAdapter<CommentInfo> {

    private Context context;
    private ImageLoader imageLoader;

    public CommentListAdapter(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // child views cached in a holder set as the tag. Otherwise the holder from an earlier call
        // is reused.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_comment_holder, null);
            holder = new CommentHolder(CommentListAdapter.this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.comment_avatar);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.iphone);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        CommentInfo item = list.get(position);
        holder.timeView.setText(item.getAppAddtime());
        // The nickname is shown with a trailing colon, e.g. "nick:".
        holder.nicknameView.setText(item.getAppClientusernickname() + ":");
        holder.contentView.setText(item.getAppContent());
        String headImg = item.getAppClientusericon();
        // Recycled rows keep their previous image. When images are off or the icon URL is null or
        // empty, the pending load is cancelled and the drawable cleared rather than left showing
        // another comment's avatar.
        if (!AppSettings.noImg && headImg != null && !headImg.equals("")) {
            imageLoader.displayImage(headImg, holder.avatarView,
                    ImageLoaderHelper.defaultOptions);
        } else {
            imageLoader.cancelDisplayTask(holder.avatarView);
            holder.avatarView.setImageDrawable(null);
        }
        return convertView;
    }

}
