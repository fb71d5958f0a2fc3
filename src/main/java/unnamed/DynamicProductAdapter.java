/*
 * Renders shared-product posts: poster nickname, time, avatar, product picture, and a bold
 * recommendation label joined with the product name. The product image and name carry the product
 * id as their tag and share this adapter as click listener, so a tap opens ProductInfoActivity for
 * that id.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.ProductInfoActivity;
import com.cyvino.taobao.demo.m1.vo.DynamicInfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 晒晒列表适配器
 */
public class DynamicProductAdapter extends ArrayAdapter<DynamicInfo> implements View.OnClickListener {

    private Context context;
    private ImageLoader imageLoader;

    public DynamicProductAdapter(Context context) {
        super(context);

        this.context = context;
        imageLoader = ImageLoaderHelper.getImageLoader(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DynamicProductHolder holder = null;
        if (convertView == null) {
            // Rows are inflated once, and the five child views are kept in a DynamicProductHolder
            // stored as the tag for reuse.
            convertView = mInflater.inflate(R.layout.item_post_goods, null);
            holder = new DynamicProductHolder(DynamicProductAdapter.this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.productImageView = (ImageView) convertView.findViewById(R.id.image);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.iphone);
            holder.productNameView = (TextView) convertView.findViewById(R.id.des);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (DynamicProductHolder) convertView.getTag();
        }
        DynamicInfo item = list.get(position);
        holder.nicknameView.setText(item.getAppClientusernickname());
        holder.timeView.setText(item.getAppAddtime());
        // This plain-text name is replaced by the HTML label set just below, so only the formatted
        // version is ever shown.
        holder.productNameView.setText(item.getAppProductname());
        String reco = context.getString(R.string.recommended);

        // the link color resource is read as text so it lands in the font tag as "#aarrggbb"
        String content = "<font color='black'><b>" + reco
                + "</b></font><b><font color="
                + context.getString(R.color.link) + ">" + item.getAppProductname()
                + "</b></font>";

        // Html.fromHtml turns the markup into styled text: the recommended string in bold black,
        // then the product name in bold link color.
        holder.productNameView.setText(Html.fromHtml(content));
        String avatarUrl = item.getAppClientusericon();
        String productImgUrl = item.getAppProductpic();
        // Both images load only when images are enabled; otherwise the image views are not
        // touched.
        if (!AppSettings.noImg) {
            imageLoader.displayImage(avatarUrl, holder.avatarView, ImageLoaderHelper.defaultOptions);
            imageLoader.displayImage(productImgUrl, holder.productImageView,
                    ImageLoaderHelper.defaultOptions);
        }
        // The tag is set on every bind, so a recycled row always points at its current product id.
        holder.productImageView.setTag(item.getAppProductid());
        holder.productImageView.setOnClickListener(this);
        holder.productNameView.setTag(item.getAppProductid());
        holder.productNameView.setOnClickListener(this);
        return convertView;
    }

    /**
     * One listener serves every row. The clicked view's tag becomes a String through
     * String.valueOf, so a null tag arrives as "null", and it is passed as the num_iid extra.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, ProductInfoActivity.class);
        intent.putExtra("num_iid", String.valueOf(v.getTag()));
        mContext.startActivity(intent);
    }

}
