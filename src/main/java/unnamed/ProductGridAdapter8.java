/*
 * Lays out a flat product list as list rows of three products each, alternating two mirrored
 * layouts: even rows have one large square cell on the left beside two stacked small cells, and
 * odd rows have the small cells on the left and the large one on the right. The constructor
 * derives every cell size from the screen width and an image-size suffix from the screen density.
 * getCount fixes the row count that getView then uses to slice three products per row. Cells are
 * built in code with fixed numeric ids, cached in a holder kept as the row's tag, and rebound on
 * each getView call with prices, images and click listeners.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter8 extends BaseAdapter {

    /**
     * Package-visible so the per-cell click listeners can cast it to TaoBaoActivity and build the
     * detail intent from it.
     */
    Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * This is the caller's list itself, not a copy; getCount and getView both index into it on
     * every call.
     */
    private List<AppTaobaoProduct> products;
    /**
     * Endings such as "_320x320.jpg" appended to each product picture URL; the large suffix goes
     * with the big cell and the small suffix with the two half-height cells.
     */
    private String largeImageSuffix;
    private String smallImageSuffix;
    /**
     * Row count as last computed by getCount; getView uses it to tell the last row, which may be
     * short, from full rows.
     */
    private int rowCount;
    /**
     * Both row-type values equal position % 2, so rows 0, 2, 4 are even rows and rows 1, 3, 5 are
     * odd rows; getItemViewType returns the same values.
     */
    private final int oddRowType = 1;
    private final int evenRowType = 0;

    /**
     * Screen width minus a 10 dp margin; the cell sizes below are fractions of it.
     */
    private int gridWidth;
    private int columnWidth;
    private int largeImageSize;
    private int smallImageSize;
    private int rowHeight;
    /**
     * cellPadding (5 dp) insets each image inside its frame, and textPadding (2 dp) is applied
     * only to the right of each price label.
     */
    private int cellPadding;
    private int textPadding;

    private int columnCount = 3;
    private final int maxItems = 10;

    public ProductGridAdapter8(Context context, List<AppTaobaoProduct> products) {

        this.inflater = LayoutInflater.from(context);
        this.imageLoader = ImageLoaderHelper.getImageLoader(context);
        this.products = products;
        int width = Utils.getWidth(context);
        gridWidth = width - Utils.dip2px(context, 10);
        this.context = context;
        // The division happens before the multiplication: with gridWidth 1000, gridWidth / 3 is
        // 333, so rowHeight is 666 and columnWidth is 333, and one large cell plus one column fill
        // 999 of the 1000 pixels.
        rowHeight = gridWidth / 3 * 2;
        columnWidth = gridWidth / 3 * 1;
        cellPadding = Utils.dip2px(context, 5);
        textPadding = Utils.dip2px(context, 2);
        // Chooses the requested image size by screen density: 160 for low, 200 for medium, and 320
        // for high, extra-high and any other density; every branch sets the small size to half the
        // large one.
        switch (Utils.getDensityDpi(this.context)) {

            case DisplayMetrics.DENSITY_LOW:

                largeImageSize = 160;

                smallImageSize = largeImageSize / 2;

                break;

            case DisplayMetrics.DENSITY_MEDIUM:

                largeImageSize = 200;

                smallImageSize = largeImageSize / 2;

                break;

            case DisplayMetrics.DENSITY_HIGH:

                largeImageSize = 320;

                smallImageSize = largeImageSize / 2;

                break;
            case DisplayMetrics.DENSITY_XHIGH:

                largeImageSize = 320;

                smallImageSize = largeImageSize / 2;

                break;

            default:

                largeImageSize = 320;

                smallImageSize = largeImageSize / 2;

                break;

        }

        // On a medium-density screen this gives "_200x200.jpg", and the line below gives
        // "_100x100.jpg".
        this.largeImageSuffix = "_" + largeImageSize + "x" + largeImageSize + ".jpg";

        this.smallImageSuffix = "_" + smallImageSize + "x" + smallImageSize + ".jpg";

    }

    /**
     * Builds an even row. On the left is a frame rowHeight square holding the large image and its
     * price label. On the right is a vertical LinearLayout one column wide holding two half-height
     * frames, each with an image and a price. The ids set here (images 0, 1 and 2; prices 3, 8 and
     * 9) are the ones getView looks up, so the two places must change together.
     */
    private View createEvenRow(Context context) {
        LinearLayout rowLayout = new LinearLayout(context);

        // The row uses AbsListView params because the list is its parent; the fixed rowHeight
        // gives every row the same height.
        rowLayout.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER);

        FrameLayout left = new FrameLayout(context);
        // The large cell is rowHeight wide and high, which is two columns; the padding leaves a
        // gap between neighbouring cells.
        left.setLayoutParams(new FrameLayout.LayoutParams(rowHeight, rowHeight));
        left.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        ImageView leftImageView = new ImageView(context);
        leftImageView.setLayoutParams(new ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
        leftImageView.setId(0);
        leftImageView.setImageResource(R.drawable.default_img);
        // FIT_XY stretches each picture to fill its cell exactly, ignoring the picture's aspect
        // ratio.
        leftImageView.setScaleType(ScaleType.FIT_XY);
        leftImageView.setBackgroundColor(Color.WHITE);

        TextView leftPriceTextView = new TextView(context);
        leftPriceTextView.setId(3);
        leftPriceTextView.setTextColor(Color.WHITE);
        leftPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        leftPriceTextView.setBackgroundColor(context.getResources().getColor(R.color.red));
        leftPriceTextView.setSingleLine(true);
        // Each price label is a single line cut off with an ellipsis at its end, and is anchored
        // to the bottom-right corner of its frame, on top of the image.
        leftPriceTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        leftPriceTextView.setLayoutParams(layoutParams1);
        leftPriceTextView.setPadding(0, 0, textPadding, 0);

        left.addView(leftImageView);
        left.addView(leftPriceTextView);
        rowLayout.addView(left);

        LinearLayout right = new LinearLayout(context);
        right.setLayoutParams(new ViewGroup.LayoutParams(columnWidth,
                rowHeight));
        right.setOrientation(LinearLayout.VERTICAL);

        // Both right-hand images share this one params object, and each fills its own half-height
        // frame.
        ViewGroup.LayoutParams imageLayoutParams2 = new ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);

        ImageView rightImageView1 = new ImageView(context);
        rightImageView1.setLayoutParams(imageLayoutParams2);
        rightImageView1.setImageResource(R.drawable.default_img);
        rightImageView1.setId(1);
        rightImageView1.setScaleType(ScaleType.FIT_XY);
        rightImageView1.setBackgroundColor(Color.WHITE);

        TextView righPriceTextView1 = new TextView(context);
        righPriceTextView1.setId(8);
        righPriceTextView1.setTextColor(Color.WHITE);
        righPriceTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        righPriceTextView1.setBackgroundColor(context.getResources().getColor(R.color.red));
        righPriceTextView1.setSingleLine(true);
        righPriceTextView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        righPriceTextView1.setLayoutParams(layoutParams2);
        righPriceTextView1.setPadding(0, 0, textPadding, 0);

        ImageView rightImageView2 = new ImageView(context);
        rightImageView2.setLayoutParams(imageLayoutParams2);
        rightImageView2.setImageResource(R.drawable.default_img);
        rightImageView2.setId(2);
        rightImageView2.setScaleType(ScaleType.FIT_XY);
        rightImageView2.setBackgroundColor(Color.WHITE);

        TextView righPriceTextView2 = new TextView(context);
        righPriceTextView2.setId(9);
        righPriceTextView2.setTextColor(Color.WHITE);
        righPriceTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        righPriceTextView2.setBackgroundColor(context.getResources().getColor(R.color.red));
        righPriceTextView2.setSingleLine(true);
        righPriceTextView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        righPriceTextView2.setLayoutParams(layoutParams3);
        righPriceTextView2.setPadding(0, 0, textPadding, 0);
        FrameLayout frameLayout1 = new FrameLayout(context);
        // Each small frame is one column wide and half a row high, so the two frames stack to the
        // full row height.
        frameLayout1.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, rowHeight / 2));
        frameLayout1.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, rowHeight / 2));
        frameLayout2.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        frameLayout1.addView(rightImageView1);
        frameLayout1.addView(righPriceTextView1);
        frameLayout2.addView(rightImageView2);
        frameLayout2.addView(righPriceTextView2);
        right.addView(frameLayout1);
        right.addView(frameLayout2);
        rowLayout.addView(right);
        return rowLayout;
    }

    /**
     * Mirror of createEvenRow: two stacked half-height frames on the left and the large square
     * frame on the right. The ids here are images 4, 5 and 6 and prices 7, 10 and 11; image 4 and
     * price 7 belong to the large cell.
     */
    private View createOddRow(Context context) {
        LinearLayout rowLayout = new LinearLayout(context);

        rowLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.CENTER);

        LinearLayout left = new LinearLayout(context);
        left.setLayoutParams(new ViewGroup.LayoutParams(columnWidth,
                rowHeight));
        left.setOrientation(LinearLayout.VERTICAL);

        FrameLayout right = new FrameLayout(context);
        right.setLayoutParams(new FrameLayout.LayoutParams(rowHeight, rowHeight));
        right.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        ImageView firstImageView = new ImageView(context);
        firstImageView.setId(4);
        // This params object is reused for all three images in the row, and each image fills its
        // frame.
        ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        firstImageView.setLayoutParams(layoutParams1);
        firstImageView.setImageResource(R.drawable.default_img);
        firstImageView.setScaleType(ScaleType.FIT_XY);
        firstImageView.setBackgroundColor(Color.WHITE);

        TextView rightPriceTextView = new TextView(context);
        rightPriceTextView.setId(7);
        rightPriceTextView.setTextColor(Color.WHITE);
        rightPriceTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        rightPriceTextView.setBackgroundColor(context.getResources().getColor(R.color.red));
        rightPriceTextView.setSingleLine(true);
        rightPriceTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        rightPriceTextView.setLayoutParams(layoutParams2);
        rightPriceTextView.setPadding(0, 0, textPadding, 0);

        right.addView(firstImageView);
        right.addView(rightPriceTextView);

        ImageView leftImageView2 = new ImageView(context);
        leftImageView2.setLayoutParams(layoutParams1);
        leftImageView2.setImageResource(R.drawable.default_img);
        leftImageView2.setId(5);
        leftImageView2.setScaleType(ScaleType.FIT_XY);
        leftImageView2.setBackgroundColor(Color.WHITE);

        TextView leftPriceTextView2 = new TextView(context);
        leftPriceTextView2.setId(10);
        leftPriceTextView2.setTextColor(Color.WHITE);
        leftPriceTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        leftPriceTextView2.setBackgroundColor(context.getResources().getColor(R.color.red));
        leftPriceTextView2.setSingleLine(true);
        leftPriceTextView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        leftPriceTextView2.setLayoutParams(layoutParams3);
        leftPriceTextView2.setPadding(0, 0, textPadding, 0);

        ImageView leftImageView3 = new ImageView(context);
        leftImageView3.setLayoutParams(layoutParams1);
        leftImageView3.setImageResource(R.drawable.default_img);
        leftImageView3.setId(6);
        leftImageView3.setScaleType(ScaleType.FIT_XY);
        leftImageView3.setBackgroundColor(Color.WHITE);

        TextView leftPriceTextView3 = new TextView(context);
        leftPriceTextView3.setId(11);
        leftPriceTextView3.setTextColor(Color.WHITE);
        leftPriceTextView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        leftPriceTextView3.setBackgroundColor(context.getResources().getColor(R.color.red));
        leftPriceTextView3.setSingleLine(true);
        leftPriceTextView3.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        leftPriceTextView3.setLayoutParams(layoutParams4);
        leftPriceTextView3.setPadding(0, 0, textPadding, 0);

        FrameLayout frameLayout1 = new FrameLayout(context);
        frameLayout1.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, rowHeight / 2));
        frameLayout1.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        FrameLayout frameLayout2 = new FrameLayout(context);
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(columnWidth, rowHeight / 2));
        frameLayout2.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        frameLayout1.addView(leftImageView2);
        frameLayout1.addView(leftPriceTextView2);
        frameLayout1.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        frameLayout2.addView(leftImageView3);
        frameLayout2.addView(leftPriceTextView3);
        frameLayout2.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        left.addView(frameLayout1);
        left.addView(frameLayout2);
        // Adding the left column before the right frame is what places the small cells on the left
        // in odd rows.
        rowLayout.addView(left);
        rowLayout.addView(right);
        return rowLayout;
    }

    /**
     * Counts the rows needed to show every product three to a row, rounding up: 7 products give 7
     * / 3 = 2 with a remainder of 1, so 3 rows; 6 products give 2 rows; an empty list gives 0
     * rows. The result is also stored in rowCount, which getView reads.
     */
    @Override
    public int getCount() {
        int restProducts = products.size() % 3;
        int result = products.size() / 3;
        if (restProducts == 0) {
            rowCount = result;
        } else {

            rowCount = result + 1;
            result++;

        }

        return result;
    }

    /**
     * Returns the row position itself, boxed, rather than a product.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Row ids are the positions, so they shift when products are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds a row of the type for its position, or reuses one, then binds up to three products
     * starting at index position * 3. Reuse relies on getViewTypeCount and getItemViewType: the
     * list hands back only a convertView made for the same row type, so the holder cast below
     * matches the layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ProductGridEvenHolder evenHolder = null;
        ProductGridOddHolder oddHolder = null;
        int rowType = position % 2;
        // A new row is built only when there is nothing to recycle; the holder caches the six cell
        // views so later binds skip findViewById.
        if (convertView == null) {
            switch (rowType) {
                case evenRowType:
                    evenHolder = new ProductGridEvenHolder(this);
                    convertView = createEvenRow(context);
                    evenHolder.imageFirst = (ImageView) convertView.findViewById(0);
                    evenHolder.imageSecond = (ImageView) convertView.findViewById(1);
                    evenHolder.imageThird = (ImageView) convertView.findViewById(2);
                    evenHolder.priceFirst = (TextView) convertView.findViewById(3);
                    evenHolder.priceSecond = (TextView) convertView.findViewById(8);
                    evenHolder.priceThird = (TextView) convertView.findViewById(9);
                    convertView.setTag(evenHolder);
                    break;
                case oddRowType:

                    oddHolder = new ProductGridOddHolder(this);
                    convertView = createOddRow(context);
                    // In odd rows the holder fields follow the ids, not screen position:
                    // imageFirst (id 4) is the large right cell, while imageSecond and imageThird
                    // are the upper and lower left cells.
                    oddHolder.imageSecond = (ImageView) convertView.findViewById(5);
                    oddHolder.imageThird = (ImageView) convertView.findViewById(6);
                    oddHolder.imageFirst = (ImageView) convertView.findViewById(4);
                    oddHolder.priceFirst = (TextView) convertView.findViewById(7);
                    oddHolder.priceSecond = (TextView) convertView.findViewById(10);
                    oddHolder.priceThird = (TextView) convertView.findViewById(11);
                    convertView.setTag(oddHolder);
                    break;

            }

        } else {

            switch (rowType) {

                case evenRowType:

                    evenHolder = (ProductGridEvenHolder) convertView.getTag();

                    break;

                case oddRowType:

                    oddHolder = (ProductGridOddHolder) convertView.getTag();

                    break;

            }

        }
        List<AppTaobaoProduct> currentProducts = new ArrayList<AppTaobaoProduct>();

        // Every row except the last takes exactly three products, and the last takes whatever
        // remains. With 7 products and rowCount 3, row 2 takes subList(6, 7), a single product,
        // which goes to the partial branch below. subList returns a view backed by products.
        if (position < rowCount - 1) {

            currentProducts = products.subList(position * 3, position * 3 + 3);

        } else {

            currentProducts = products.subList(position * 3, products.size());

        }

        switch (rowType) {

            case evenRowType:

                // A row with fewer than three products fills the cells it has and clears the
                // rest.
                if (currentProducts.size() >= 3) {
                    // Even rows put the first product in the large left cell at the large image
                    // size, and the second and third products in the upper and lower right cells
                    // at the small size.
                    final AppTaobaoProduct first = currentProducts.get(0);
                    final AppTaobaoProduct second = currentProducts.get(1);
                    final AppTaobaoProduct third = currentProducts.get(2);
                    // New listeners are attached on every bind, so a recycled row opens the
                    // products it now shows.
                    evenHolder.imageFirst.setOnClickListener(new FirstProductClickListener(this, first));
                    evenHolder.imageSecond.setOnClickListener(new SecondProductClickListener(this, second));
                    evenHolder.imageThird.setOnClickListener(new ThirdProductClickListener(this, third));
                    evenHolder.priceFirst.setText("￥" + first.getAppPrice());
                    evenHolder.priceSecond.setText("￥" + second.getAppPrice());
                    evenHolder.priceThird.setText("￥" + third.getAppPrice());
                    // When AppSettings.noImg is set, no images are requested, but prices and
                    // listeners are still bound.
                    if (!AppSettings.noImg) {
                        // Each request is the product's picture URL with the size suffix appended,
                        // for example "_320x320.jpg" on a high-density screen.
                        imageLoader.displayImage(first.getAppPicUrl() + largeImageSuffix, evenHolder.imageFirst, ImageLoaderHelper.defaultOptions);

                        imageLoader.displayImage(second.getAppPicUrl() + smallImageSuffix, evenHolder.imageSecond, ImageLoaderHelper.defaultOptions);

                        imageLoader.displayImage(third.getAppPicUrl() + smallImageSuffix, evenHolder.imageThird, ImageLoaderHelper.defaultOptions);

                    }

                } else {
                    // A short row has one or two products; a missing slot is passed as null so
                    // that bindPartialCell clears that cell.
                    final AppTaobaoProduct first = currentProducts.size() > 0 ? currentProducts.get(0) : null;
                    final AppTaobaoProduct second = currentProducts.size() > 1 ? currentProducts.get(1) : null;
                    bindPartialCell(evenHolder.imageFirst, evenHolder.priceFirst, first, first == null ? null : new FirstProductClickListener(this, first), largeImageSuffix);
                    bindPartialCell(evenHolder.imageSecond, evenHolder.priceSecond, second, second == null ? null : new SecondProductClickListener(this, second), smallImageSuffix);
                    // The third cell is cleared every time here, because this branch runs only
                    // when the row has fewer than three products.
                    bindPartialCell(evenHolder.imageThird, evenHolder.priceThird, null, null, smallImageSuffix);
                }

                break;

            case oddRowType:

                if (currentProducts.size() >= 3) {

                    // Odd rows put the first product in the upper left cell, the second in the
                    // lower left cell and the third in the large right cell, so holder names and
                    // product order cross. For example, priceFirst, the large cell's label, shows
                    // the third product's price.
                    final AppTaobaoProduct first = currentProducts.get(0);
                    final AppTaobaoProduct second = currentProducts.get(1);
                    final AppTaobaoProduct third = currentProducts.get(2);
                    oddHolder.imageSecond.setOnClickListener(new FourthProductClickListener(this, first));
                    oddHolder.imageThird.setOnClickListener(new FifthProductClickListener(this, second));
                    oddHolder.imageFirst.setOnClickListener(new SixthProductClickListener(this, third));
                    oddHolder.priceFirst.setText("￥" + third.getAppPrice());
                    oddHolder.priceSecond.setText("￥" + first.getAppPrice());
                    oddHolder.priceThird.setText("￥" + second.getAppPrice());
                    if (!AppSettings.noImg) {
                        imageLoader.displayImage(first.getAppPicUrl() + smallImageSuffix, oddHolder.imageSecond, ImageLoaderHelper.defaultOptions);

                        imageLoader.displayImage(second.getAppPicUrl() + smallImageSuffix, oddHolder.imageThird, ImageLoaderHelper.defaultOptions);

                        imageLoader.displayImage(third.getAppPicUrl() + largeImageSuffix, oddHolder.imageFirst, ImageLoaderHelper.defaultOptions);

                    }

                } else {
                    // In a short odd row the products fill the left cells from the top down.
                    final AppTaobaoProduct first = currentProducts.size() > 0 ? currentProducts.get(0) : null;
                    final AppTaobaoProduct second = currentProducts.size() > 1 ? currentProducts.get(1) : null;
                    bindPartialCell(oddHolder.imageSecond, oddHolder.priceSecond, first, first == null ? null : new FourthProductClickListener(this, first), smallImageSuffix);
                    bindPartialCell(oddHolder.imageThird, oddHolder.priceThird, second, second == null ? null : new FifthProductClickListener(this, second), smallImageSuffix);
                    // The large right cell is cleared, because it belongs to the third product,
                    // which a short row lacks.
                    bindPartialCell(oddHolder.imageFirst, oddHolder.priceFirst, null, null, largeImageSuffix);
                }
                break;

            default:

                break;

        }

        return convertView;
    }

    /**
     * There are two row layouts, so the list keeps a separate recycle pool for each.
     */
    @Override
    public int getViewTypeCount() {

        return 2;

    }

    /**
     * This must agree with rowType in getView, since both are position % 2; otherwise a recycled
     * row's tag would be cast to the wrong holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2;
    }

    /**
     * Binds one cell of a short row. The listener is set first in both cases, and a null listener
     * replaces the one left from an earlier bind. With a product, the method sets the price and,
     * unless noImg is set, loads the picture with the given suffix.
     */
    private void bindPartialCell(ImageView image, TextView price, AppTaobaoProduct product, View.OnClickListener listener, String suffix) {
        image.setOnClickListener(listener);
        if (product == null) {
            // Cancelling first stops a load still pending from an earlier bind of this recycled
            // cell from painting an old picture over the placeholder.
            imageLoader.cancelDisplayTask(image);
            image.setImageResource(R.drawable.default_img);
            price.setText("");
        } else {
            price.setText("￥" + product.getAppPrice());
            if (!AppSettings.noImg) {
                imageLoader.displayImage(product.getAppPicUrl() + suffix, image, ImageLoaderHelper.defaultOptions);
            }
        }
    }

}
