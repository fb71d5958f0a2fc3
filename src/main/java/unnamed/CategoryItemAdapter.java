package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProducttype;
import com.ixrivan.cache.FileCache;
import com.ixrivan.ui.ItemAdapter;

import java.util.List;

/**
 * Lists product types by name through ItemAdapter. Each row holds one view, filled from
 * newItemData.
 */
public class CategoryItemAdapter extends ItemAdapter
{
    private FileCache imageCache;
    private Bitmap placeholderBitmap;
    private List<AppTaobaoProducttype> productTypes;
    private String cacheName = "CategaryAdapter";

    public CategoryItemAdapter(Context paramContext, View paramView, List<AppTaobaoProducttype> paramList)
    {
        super(paramView);
        this.context = paramContext;
        this.productTypes = paramList;
        this.imageCache = new FileCache(this.cacheName, 128, paramContext);
    }

    @Override
    public int getCount()
    {
        return this.productTypes.size();
    }

    @Override
    protected Object[] newItemData(int paramInt)
    {
        // The app name is parsed as HTML, so tags in it render as styling instead of literal text.
        return new Object[] { Html.fromHtml(((AppTaobaoProducttype)this.productTypes.get(paramInt)).getAppName()) };
    }

    @Override
    protected View newItemView()
    {
        return LayoutInflater.from(this.context).inflate(R.layout.category_name_item, null);
    }

    @Override
    protected View[] newItemViewHolder(View paramView)
    {
        // Holds exactly one view, matching the one-element array that newItemData returns.
        View[] localView = new View[1];
        localView[0] = paramView.findViewById(R.id.category_name);
        return localView;
    }
}
