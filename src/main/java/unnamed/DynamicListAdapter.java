/*
 * Fills post rows from DynamicInfo entries with nickname, content, time and avatar. Each row is
 * inflated once and reused through a DynamicHolder tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 帖子列表适配器
 */
public class DynamicListAdapter extends ArrayAdapter<DynamicInfo> {

    private ImageLoader imageLoader;

    public DynamicListAdapter(Context context) {
        super(context);

        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicHolder holder = null;
        // With no recycled view, item_post_holder is inflated and its four child views cached; a
        // recycled view already carries its holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_post_holder, null);
            holder = new DynamicHolder(DynamicListAdapter.this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.image);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.iphone);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (DynamicHolder) convertView.getTag();
        }
        DynamicInfo item = list.get(position);
        holder.nicknameView.setText(item.getAppClientusernickname());
        holder.contentView.setText(item.getAppContent());
        holder.timeView.setText(item.getAppAddtime());
        String headImg = item.getAppClientusericon();
        // Unlike the comment adapter, this passes the icon URL to the loader without a null or
        // empty check. When images are off, nothing is done to the avatar view.
        if (!AppSettings.noImg) {
            imageLoader.displayImage(headImg, holder.avatarView, ImageLoaderHelper.defaultOptions);
        }

        return convertView;
    }
}
