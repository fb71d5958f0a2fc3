/*
 * Grid adapter for product cells on the product info screen. Each cell shows a square image sized
 * from a third of the width given by Utils.getWidth, plus a shortened title. Images load through
 * the shared ImageLoader from the product's picture URL plus the activity's small-size suffix,
 * unless AppSettings.noImg is set. Item ids are parsed from each product's numeric id string.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.google.chinese.ly.util.Utils;
import com.nordalia.utils.TextUtil;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductGridAdapter3 extends ArrayAdapter<ProductInfo>
{
    final ProductInfoActivity activity;
    private int columnWidth;
    private ImageLoader imageLoader;
    private DisplayImageOptions imageOptions;

    public ProductGridAdapter3(ProductInfoActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
        // For a width of 720 this gives 240, and each image view is then set to 235 by 235.
        this.columnWidth = Utils.getWidth(context) / 3;
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
        // The display options are built once per adapter and reused for every cell.
        this.imageOptions = ImageLoaderHelper.createSizedOptions(R.drawable.default_ad, -1, ProductInfoActivity.getSmallWidth(activity) * ProductInfoActivity.getSmallWidth(activity));
    }

    // The item id is the product's numeric id, or -1 when it is unknown
    @Override
    public long getItemId(int position)
    {
        long itemId = -1L;

        if (this.list != null)
        {
            if (position < this.list.size())
            {
                ProductInfo info = (ProductInfo)this.list.get(position);

                if (info != null)
                {
                    String numIid = info.getAppNumIid();

                    if (numIid != null)
                    {
                        // A non-numeric id makes Long.parseLong throw NumberFormatException
                        // instead of returning -1.
                        itemId = Long.parseLong(numIid);
                    }
                }
            }
        }

        return itemId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Inflates a fresh cell on every call and ignores convertView.
        convertView = this.activity.getInflater().inflate(R.layout.product_grid_cell, (ViewGroup)null);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.grid_cell_image);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(this.columnWidth - 5, this.columnWidth - 5));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        TextView titleView = (TextView)convertView.findViewById(R.id.grid_cell_title);
        ProductInfo info = (ProductInfo)this.list.get(position);

        // When noImg is set, no load is started for the image view.
        if (!AppSettings.noImg)
        {
            this.imageLoader.displayImage(info.getAppPicUrl() + ProductInfoActivity.getSmallSuffix(this.activity), imageView, this.imageOptions);
        }

        // TextUtil.truncate2 is given a limit of 6 and the ".." marker.
        titleView.setText(TextUtil.truncate2(info.getAppTitle(), 6, ".."));
        return convertView;
    }
}
