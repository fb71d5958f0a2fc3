/*
 * Lists AppTaobaoProduct entries as rows with a square image and a title. Sizes are fixed in the
 * constructor: the image side is a third of the width returned by Utils.getWidth, and the image
 * URL suffix and loader options come from Utils.getSmallWidth. Rows are reused through a
 * ProductListHolder tag.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductListAdapter extends ArrayAdapter<AppTaobaoProduct> {

    private Context context;
    private List<AppTaobaoProduct> items;
    private int columnWidth;
    private String imageSuffix;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public ProductListAdapter(Context context, List items) {
        super(context);
        this.context = context;
        // items refers to the inherited list field, so getItemId and getView read the adapter's
        // own backing list.
        this.items = list;
        int smallWidth = Utils.getSmallWidth(context);
        imageSuffix = Utils.getSmallSuffix(smallWidth);
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
        // This is integer division: a width of 1080 gives 360-pixel columns, and 1000 gives 333.
        columnWidth = Utils.getWidth(context) / 3;
        imageOptions = ImageLoaderHelper.createSizedOptions(R.drawable.icon_goods, -1, smallWidth * smallWidth);
    }

    /**
     * Follows the grid adapter's rule: -1 for an out-of-range position or a null id, otherwise the
     * parsed numeric id.
     */
    @Override
    public long getItemId(int location) {
        long value = -1;
        if (location >= 0 && location < items.size()) {
            AppTaobaoProduct item = items.get(location);
            if (item.getAppNumIid() != null) {
                value = Long.parseLong(items.get(location).getAppNumIid());
            }
        }
        return value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pro3, null);
            holder = new ProductListHolder(ProductListAdapter.this);
            holder.imageView = (ImageView) convertView.findViewById(R.id.pro3_image);
            // The image view is sized to a columnWidth square once, at inflation; FIT_CENTER
            // scales the picture to fit inside it without cropping.
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(columnWidth, columnWidth));
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.titleView = (TextView) convertView.findViewById(R.id.pro3_title);
            convertView.setTag(holder);
        } else {
            holder = (ProductListHolder) convertView.getTag();
        }

        AppTaobaoProduct item = items.get(position);
        holder.titleView.setText(item.getAppTitle());
        String imgUrl = item.getAppPicUrl();
        // Logs the final image URL at error level on each bind.
        Logger.e("picurl", imgUrl + imageSuffix);
        // With images off, the pending load is cancelled and the picture cleared, so a reused row
        // drops its old image.
        if (!AppSettings.noImg) {
            imageLoader.displayImage((imgUrl + imageSuffix), holder.imageView, imageOptions);
        } else {
            imageLoader.cancelDisplayTask(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        return convertView;
    }


}
