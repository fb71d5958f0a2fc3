/*
 * A gallery adapter that loads one image per URL into a gallery_image_item view. In plain mode,
 * each image is sized to the screen width and the stored height and stretched with FIT_XY. In
 * suffix mode, a size suffix is appended to the URL. The image then either fills a square of the
 * large width or fills its parent with 10-pixel top and bottom margins. Inflated views are cached
 * per position.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.widget.ArrayAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ImageGalleryAdapter extends ArrayAdapter<String>
{
  private View[] cachedViews;
  private DisplayImageOptions displayOptions;
  private ImageLoader imageLoader;
  private int itemHeight;
  private int itemWidth;
  private boolean largeSize;
  private String sizeSuffix;
  private int suffixWidth;
  private boolean useSizeSuffix;

  /**
   * The height is set after delegation, and only this constructor sets it; the two-argument form
   * leaves it at 0, giving plain-mode images zero height.
   */
  public ImageGalleryAdapter(Context context, int height, List<String> urls)
  {
    this(context, false, false, urls);
    this.itemHeight = height;
  }

  public ImageGalleryAdapter(Context context, List<String> urls)
  {
    this(context, false, false, urls);
  }

  public ImageGalleryAdapter(Context context, boolean useSizeSuffix, boolean largeSize, List<String> urls)
  {
    super(context);
    // There is one slot per URL given here; getView indexes this array by position, so positions
    // must stay below this count.
    this.cachedViews = new View[urls.size()];
    this.imageLoader = ImageLoaderHelper.getImageLoader(context);
    // Suffix mode decodes with power-of-two sampling; plain mode uses exact scaling.
    this.displayOptions = ImageLoaderHelper.createScaledOptions(R.drawable.default_ad, useSizeSuffix ? ImageScaleType.IN_SAMPLE_POWER_OF_2 : ImageScaleType.EXACTLY);
    this.itemWidth = Utils.getWidth(context);
    // The suffix fields stay false, 0 and null unless suffix mode is on.
    if (useSizeSuffix)
    {
      this.useSizeSuffix = useSizeSuffix;
      this.largeSize = largeSize;
      if (largeSize)
      {
        this.suffixWidth = Utils.getLargeWidth(context);
        this.sizeSuffix = Utils.getSuffix(this.suffixWidth);
      }
      else
      {
        this.suffixWidth = Utils.getSmallWidth(context);
        this.sizeSuffix = Utils.getSuffix(this.suffixWidth);
      }
    }
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View resultView = convertView;
    Logger.e("ImageGralleryAdapter", "getView");
    Logger.e("ImageGralleryAdapter", "" + position);
    Logger.e("getView", "" + convertView);
    if (resultView == null)
    {
      Logger.e("viewArray[]", "" + this.cachedViews.length);
      // A null convertView falls back to this position's own cached view, so each position reuses
      // only the view it inflated first.
      if (this.cachedViews[position] != null)
      {
        resultView = this.cachedViews[position];
      }
      else
      {
        resultView = this.mInflater.inflate(R.layout.gallery_image_item, null);
        this.cachedViews[position] = resultView;
      }
    }
    ImageView imageView = (ImageView)resultView.findViewById(R.id.item_image);

    String url = (String)this.list.get(position);
    // An empty or null URL leaves the view with no new layout and no image.
    if (!TextUtils.isEmpty(url))
    {
      if (this.useSizeSuffix)
      {
        url = url + this.sizeSuffix;
        if (this.largeSize)
          imageView.setLayoutParams(new LinearLayout.LayoutParams(this.suffixWidth, this.suffixWidth));
        else
        {
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
          params.setMargins(0, 10, 0, 10);
          imageView.setLayoutParams(params);
        }
      }
      else
      {
        imageView.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      }

      // With the global no-image setting on, layout is still applied, but nothing is loaded.
      if (!AppSettings.noImg) {
        this.imageLoader.displayImage(url, imageView, this.displayOptions);
      }
    }
    Logger.e("convertView", "" + resultView);
    return resultView;
  }
}
