/*
 * Presents AppTaobaoProduct entries as grid cells with an 80x80 image, a shortened title, volume
 * and price. Cells are reused through a ProductGridHolder tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表适配器
 *
 */
public class ProductGridAdapter9 extends ArrayAdapter<AppTaobaoProduct> {

    private Context context;
    private ImageLoader imageLoader;

    public ProductGridAdapter9(Context context) {
        super(context);
        this.context = context;
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
    }

    /**
     * Uses the product's numeric id as the item id. A position outside the list or a null id gives
     * -1, and an id that Long.parseLong cannot read throws NumberFormatException.
     */
    @Override
    public long getItemId(int location) {
        long value = -1;
        if (location >= 0 && location < list.size()) {
            AppTaobaoProduct item = list.get(location);
            if (item.getAppNumIid() != null) {
                value = Long.parseLong(list.get(location).getAppNumIid());
            }
        }
        return value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGridHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pro0, null);
            holder = new ProductGridHolder(ProductGridAdapter9.this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            // New cells get FILL_PARENT width and WRAP_CONTENT height as AbsListView params; a
            // recycled cell keeps the params it was given on creation.
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.FILL_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.volumeView = (TextView) convertView
                    .findViewById(R.id.pro0_volume);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            convertView.setTag(holder);
        } else {
            holder = (ProductGridHolder) convertView.getTag();
        }

        AppTaobaoProduct item = list.get(position);
        DisplayUtil.pxToDp(context, 80.0F);
        String imgUrl = item.getAppPicUrl();
        // The size suffix is appended to the stored URL, e.g. ".../a.jpg" becomes
        // ".../a.jpg_80x80.jpg".
        imgUrl += "_80x80.jpg";
        // With images off, any pending load is cancelled and the image cleared, so a reused cell
        // does not keep another product's picture.
        if (!AppSettings.noImg) {
            imageLoader.displayImage(imgUrl, holder.imageView, ImageLoaderHelper.defaultOptions);
        } else {
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        holder.titleView.setText(TextUtil.truncate2(item.getAppTitle(), 12, ".."));
        // Appending "" turns the volume into text whatever its type; a null price shows nothing
        // instead of "￥null".
        holder.volumeView.setText(item.getAppVolume() + "");
        holder.priceView.setText(item.getAppPrice() == null ? "" : "￥" + item.getAppPrice());
        return convertView;
    }
}
