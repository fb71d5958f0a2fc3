/*
 * A list adapter for products. Each row shows the product picture, loaded asynchronously with the
 * default options, and its title. A ProductViewHolder is kept as the row's tag, and item ids are
 * the products' numeric ids.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductListAdapter2 extends ArrayAdapter<ProductInfo>
{
  private ImageLoader imageLoader;
  private Context ownerContext;

  public ProductListAdapter2(Context context)
  {
    super(context);
    this.ownerContext = context;
    this.imageLoader = ImageLoaderHelper.getImageLoader(this.mContext);
  }

  @Override
  public long getItemId(int position)
  {
    // Returns -1 when the list is null, the position is past its end, the item is null or its id
    // is null. An id of "12345" gives 12345, while a non-numeric id throws NumberFormatException.
    long l = -1L;
    if ((this.list != null) && (position < this.list.size()))
    {
      ProductInfo productInfo = (ProductInfo)this.list.get(position);
      if (productInfo != null)
      {
        String str = productInfo.getAppNumIid();
        if (str != null)
          l = Long.parseLong(str);
      }
    }
    return l;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    ProductViewHolder holder;
    if (convertView == null)
    {
      convertView = this.mInflater.inflate(R.layout.product_list_item, null);
      // A holder is created only for a newly inflated row and attached as its tag, so recycled
      // rows skip the view lookups.
      holder = new ProductViewHolder(this);
      holder.imageView = ((ImageView)convertView.findViewById(R.id.item_image));
      holder.titleView = ((TextView)convertView.findViewById(R.id.product_list_title));
      holder.contentLayout = ((LinearLayout)convertView.findViewById(R.id.product_list_content));
      convertView.setTag(holder);
    }
    // The holder is read back from the tag on both paths, so new and recycled rows run the same
    // code below.
    holder = (ProductViewHolder)convertView.getTag();
    ProductInfo productInfo = (ProductInfo)this.list.get(position);
    String str = productInfo.getAppPicUrl();
    if (!AppSettings.noImg)
      this.imageLoader.displayImage(str, holder.imageView, ImageLoaderHelper.defaultOptions);
    // The title is set even when images are switched off.
    holder.titleView.setText(productInfo.getAppTitle());
    return convertView;
  }
}
