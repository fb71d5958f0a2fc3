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

  public ProductListAdapter2(Context paramContext)
  {
    super(paramContext);
    this.ownerContext = paramContext;
    this.imageLoader = ImageLoaderHelper.getImageLoader(this.mContext);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The id is the product's numeric item id. It is -1 when the list is missing, the position is
    // past the end, or the item or its id is null. A non-numeric id throws NumberFormatException.
    long l = -1L;
    if ((this.list != null) && (paramInt < this.list.size()))
    {
      ProductInfo localProductInfo = (ProductInfo)this.list.get(paramInt);
      if (localProductInfo != null)
      {
        String str = localProductInfo.getAppNumIid();
        if (str != null)
          l = Long.parseLong(str);
      }
    }
    return l;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ProductViewHolder localProductViewHolder;
    // New rows get a holder stored as their tag. Recycled rows must already carry a
    // ProductViewHolder tag, because it is cast.
    if (paramView == null)
    {
      paramView = this.mInflater.inflate(R.layout.product_list_item, null);
      localProductViewHolder = new ProductViewHolder(this);
      localProductViewHolder.imageView = ((ImageView)paramView.findViewById(R.id.item_image));
      localProductViewHolder.titleView = ((TextView)paramView.findViewById(R.id.product_list_title));
      localProductViewHolder.contentLayout = ((LinearLayout)paramView.findViewById(R.id.product_list_content));
      paramView.setTag(localProductViewHolder);
    }
    localProductViewHolder = (ProductViewHolder)paramView.getTag();
    ProductInfo localProductInfo = (ProductInfo)this.list.get(paramInt);
    String str = localProductInfo.getAppPicUrl();
    // Image loading is skipped when noImg is set, but the title is always bound.
    if (!AppSettings.noImg)
      this.imageLoader.displayImage(str, localProductViewHolder.imageView, ImageLoaderHelper.defaultOptions);
    localProductViewHolder.titleView.setText(localProductInfo.getAppTitle());
    return paramView;
  }
}
