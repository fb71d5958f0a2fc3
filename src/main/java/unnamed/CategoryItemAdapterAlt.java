/*
 * An ItemAdapter that lists product-type names, parsed as HTML, in category_name_item rows. Each
 * row has a single holder slot and a one-element data array.
 */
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

public class CategoryItemAdapterAlt extends ItemAdapter
{
    private FileCache imageCache;
    private Bitmap placeholderBitmap;
    private List<AppTaobaoProducttype> productTypes;
    /**
     * Field initializers run before the constructor body, so this name is set by the time the
     * FileCache below is created.
     */
    private String cacheName = "CategaryAdapter";

    public CategoryItemAdapterAlt(Context context, View view, List<AppTaobaoProducttype> productTypes)
    {
        super(view);
        // The inherited context field is assigned after super(view), because the call to super has
        // to come first.
        this.context = context;
        this.productTypes = productTypes;
        this.imageCache = new FileCache(this.cacheName, 128, context);
    }

    @Override
    public int getCount()
    {
        // The count tracks the list size; a null list throws here.
        return this.productTypes.size();
    }

    @Override
    protected Object[] newItemData(int position)
    {
        // Markup in the type's name becomes styled text through Html.fromHtml; the position must
        // be inside the list.
        return new Object[] { Html.fromHtml(((AppTaobaoProducttype)this.productTypes.get(position)).getAppName()) };
    }

    @Override
    protected View newItemView()
    {
        return LayoutInflater.from(this.context).inflate(R.layout.category_name_item, null);
    }

    @Override
    protected View[] newItemViewHolder(View view)
    {
        View[] views = new View[1];
        // The only holder slot is the category_name view, paired by index with the single data
        // element.
        views[0] = view.findViewById(R.id.category_name);
        return views;
    }
}
