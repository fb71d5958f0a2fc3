/*
 * Shows each ProductInfo as a row with a square picture and its title, reusing rows through a
 * holder kept in the view tag. The constructor fixes the image size, the URL size suffix and the
 * loader's display options once, so getView only binds the title and the picture.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.google.chinese.ly.util.Utils;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ProductInfoAdapter extends ArrayAdapter<ProductInfo> {

    private Context context;
    private LayoutInflater inflater;
    private List<ProductInfo> items;
    private String sizeSuffix;
    private ImageLoader imageLoader;
    private int imageSize;
    private DisplayImageOptions displayOptions;

    /**
     * items is a raw List kept by reference; getView and getItemId cast its elements to
     * ProductInfo, so an element of any other type throws ClassCastException there.
     */
    public ProductInfoAdapter(Context context, List items) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        int smallWidth = Utils.getSmallWidth(context);
        int targetWidth = smallWidth;
        sizeSuffix = Utils.getSmallSuffix(targetWidth);
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
        // Each picture cell is a square one third of the screen width on a side.
        imageSize = Utils.getWidth(context) / 3;
        // The placeholder is default_ad on white, and the last argument is the small width
        // squared; with a small width of 200 it is 40000.
        displayOptions = ImageLoaderHelper.createSizedOptions(
                R.drawable.default_ad, Color.WHITE, targetWidth
                        * targetWidth);
    }

    /**
     * Uses the product's getAppNumIid value, parsed as a long, as the row id. An out-of-range
     * position or a null id gives -1, and a non-numeric id makes Long.parseLong throw
     * NumberFormatException.
     */
    @Override
    public long getItemId(int position) {
        long result = -1;
        if (position >= 0 && position < items.size()) {

            String productIdString = ((ProductInfo) items.get(position))
                    .getAppNumIid();

            if (productIdString != null) {

                result = Long.parseLong(productIdString);

            }

        }

        return result;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TitleImageHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.product_info_item, null);

            holder = new TitleImageHolder(this);

            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.m_productInfo_imgNull1);

            // The square size is set in code each time a row is created, and FIT_CENTER keeps the
            // picture's aspect ratio inside that square.
            holder.imageView.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));

            holder.imageView.setScaleType(ScaleType.FIT_CENTER);

            holder.titleView = (TextView) convertView
                    .findViewById(R.id.m_productInfo_imgNull);

            convertView.setTag(holder);

        } else {

            holder = (TitleImageHolder) convertView.getTag();

        }

        ProductInfo v = (ProductInfo) items.get(position);

        holder.titleView.setText(v.getAppTitle());

        String pictureUrl = v.getAppPicUrl();


        // When AppSettings.noImg is set, no picture is requested and only the title is bound.
        if (!AppSettings.noImg) {

            imageLoader.displayImage(pictureUrl + sizeSuffix, holder.imageView, displayOptions);

        }
        return convertView;
    }

}
