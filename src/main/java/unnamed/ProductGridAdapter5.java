/*
 * Feeds a list view a product grid in which each pair of rows shows five products: an even row
 * with one large square beside two stacked half cells, then an odd row of three small squares
 * holding two products and a title square. The constructor derives cell sizes from the screen
 * width and an image size suffix from the screen density. getCount turns the product count into a
 * row count and keeps it in rowCount, which getView needs to tell a full slice from the last
 * remainder. getView builds each row kind once, keeps its cells in a holder tag and rebinds
 * prices, click listeners and images on every call. useAltLayout swaps both row kinds for their
 * mirror images.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductGridAdapter5 extends BaseAdapter {

    /**
     * Not copied: getCount and getView read it directly, so getView's subList bounds are only
     * right while rowCount still matches the current size.
     */
    private List<AppTaobaoProduct> products;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Screen width from Utils.getWidth minus 14 dp in pixels; the three cell sizes below are
     * derived from it once, in the constructor.
     */
    private int gridWidth;
    /**
     * Raw pixels, not converted from dp; used as the padding inside each cell frame and as the top
     * margin of each three-product row.
     */
    private int padding;
    /**
     * 2 dp in pixels, used as right padding that keeps the price text off the edge of its red
     * label.
     */
    private int smallGap;
    /**
     * Side of the big square and height of each three-product row; always even, since it is a
     * whole third times two.
     */
    private int largeCell;
    /**
     * Width of the stacked column beside the big square; each stacked cell is largeCell/2 high.
     */
    private int mediumCell;
    /**
     * Side of each square in a title row and that row's height; the same value as mediumCell.
     */
    private int smallCell;
    /**
     * True picks buildWideRow and buildTitleCell, false picks buildNarrowRow and
     * buildAltTitleCell; the second pair mirrors the first left to right.
     */
    private boolean useAltLayout;
    /**
     * Appended to a product's picture URL to ask for a square image of largeImageSize pixels; used
     * for all three cells of the even rows.
     */
    private String largeImageSuffix;
    private int largeImageSize;
    /**
     * Same as largeImageSuffix at half the size, used for the two product squares of the title
     * rows.
     */
    private String smallImageSuffix;
    private int smallImageSize;
    /**
     * Set only by getCount and read by getView to spot the last row, which takes whatever products
     * remain; 0 until getCount has run.
     */
    private int rowCount;
    /**
     * Package visible because GridItemClickListener casts it to TaoBaoActivity to start the next
     * screen.
     */
    Context context;
    /**
     * Shown in the title square of each title row; buildTitleCell calls equals on it, so it must
     * not be null there.
     */
    String title;
    private final int viewTypeA = 0;
    private final int viewTypeB = 1;
    private int columnCount = 3;
    private int textSize = 10;
    /**
     * Price label height in raw pixels, not dp.
     */
    private int textHeight = 24;
    /**
     * IDs set on child views by the builders and found again by getView; the three-product
     * builders use 0 to 5, the title builders 6 to 10, and no ID repeats inside one row, so
     * findViewById returns the intended cell.
     */
    private final int viewId0 = 0;
    private final int viewId1 = 1;
    private final int viewId2 = 2;
    private final int viewId3 = 3;
    private final int viewId4 = 4;
    private final int viewId5 = 5;
    private final int viewId6 = 6;
    private final int viewId7 = 7;
    private final int viewId8 = 8;
    private final int viewId9 = 9;
    private final int viewId10 = 10;
    private final int viewId11 = 11;
    private final int viewId12 = 12;
    private final int viewId13 = 13;
    private final int viewId14 = 14;
    private final int viewId15 = 15;
    private final int viewId16 = 16;
    private final int viewId17 = 17;
    private final int viewId18 = 18;
    /**
     * Width in dp of the title text; being multi-line, a longer title wraps inside it.
     */
    private int titleWidth = 50;

    public ProductGridAdapter5(Context context, List<AppTaobaoProduct> products, boolean useAltLayout, String title) {
        super();
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        this.products = products;
        this.useAltLayout = useAltLayout;
        gridWidth = Utils.getWidth(context);
        this.context = context;
        padding = 5;
        smallGap = Utils.dip2px(context, 2);
        // Reserves 14 dp of the screen width; each row centers its cells in the width that
        // remains.
        gridWidth -= Utils.dip2px(context, 14);
        // Division comes first: with gridWidth 692, 692/3 is 230, so largeCell is 460 and
        // mediumCell and smallCell are 230, and a 460 + 230 row leaves 2 pixels spare.
        largeCell = gridWidth / 3 * 2;
        mediumCell = gridWidth / 3 * 1;
        smallCell = gridWidth / 3;
        this.title = title;
        // Compared with the DisplayMetrics density buckets: low gives 160 and 80, high and xhigh
        // 320 and 160, medium and any other value, higher buckets included, 200 and 100.
        switch(Utils.getDensityDpi(context)){
            case DisplayMetrics.DENSITY_LOW:largeImageSize=160;smallImageSize=80;break;
            case DisplayMetrics.DENSITY_HIGH:largeImageSize=320;smallImageSize=160;break;
            case DisplayMetrics.DENSITY_MEDIUM:largeImageSize=200;smallImageSize=100;break;
            case DisplayMetrics.DENSITY_XHIGH:largeImageSize=320;smallImageSize=160;break;
            default: largeImageSize=200;smallImageSize=100;
        }
        // With largeImageSize 320 this is "_320x320.jpg", appended to getAppPicUrl() in getView.
        largeImageSuffix="_"+largeImageSize+"x"+largeImageSize+".jpg";
        smallImageSuffix="_"+smallImageSize+"x"+smallImageSize+".jpg";
    }

    /**
     * Builds a title row: two product squares (images viewId6 and viewId7, prices viewId8 and
     * viewId9) and then the title square (background viewId10, text 99), left to right.
     */
    private View buildTitleCell(Context context) {

        LinearLayout ll = new LinearLayout(context);
        // Height smallCell, so a title row is one third of gridWidth tall while a three-product
        // row is two thirds.
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, smallCell));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        FrameLayout fl0 = new FrameLayout(context);
        // This single LayoutParams object is shared by all three frames, so a change to it resizes
        // every square.
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(smallCell, smallCell);
        fl0.setLayoutParams(flParams);
        // Padding sits only on inner edges: each gap between squares is 2 × padding and the outer
        // left and right edges get none; every square gets top padding.
        fl0.setPadding(0, padding, padding, 0);

        FrameLayout fl1 = new FrameLayout(context);
        fl1.setLayoutParams(flParams);
        fl1.setPadding(padding, padding, padding, 0);

        FrameLayout fl2 = new FrameLayout(context);
        fl2.setLayoutParams(flParams);
        fl2.setPadding(padding, padding, 0, 0);

        ImageView imageView0 = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView0.setLayoutParams(params);
        // The placeholder stays until getView loads the product image over it.
        imageView0.setImageResource(R.drawable.default_img);
        imageView0.setId(viewId6);
        // FIT_XY stretches the image to fill the square, so an image of another aspect ratio is
        // distorted, not cropped.
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView0.setBackgroundColor(Color.WHITE);

        TextView priceView0 = new TextView(context);
        priceView0.setId(viewId8);
        priceView0.setTextColor(Color.WHITE);
        priceView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView0.setBackgroundColor(context.getResources().getColor(R.color.red));
        // One line with an end ellipsis, so a long price is cut short instead of growing past
        // textHeight.
        priceView0.setSingleLine(true);
        priceView0.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // Shared by both price labels, so changing it moves both.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        // Pins the label to the bottom-right corner of its square, over the image.
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView0.setLayoutParams(params1);
        priceView0.setGravity(Gravity.CENTER_VERTICAL);
        priceView0.setPadding(0, 0, smallGap, 0);

        ImageView imageView1 = new ImageView(context);
        imageView1.setLayoutParams(params);
        imageView1.setImageResource(R.drawable.default_img);
        imageView1.setId(viewId7);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setBackgroundColor(Color.WHITE);

        TextView priceView1 = new TextView(context);
        priceView1.setId(viewId9);
        priceView1.setTextColor(Color.WHITE);
        priceView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView1.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView1.setSingleLine(true);
        priceView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        priceView1.setLayoutParams(params1);
        priceView1.setGravity(Gravity.CENTER_VERTICAL);
        priceView1.setPadding(0, 0, smallGap, 0);

        // No placeholder: its drawable is picked from the title below, and getView never loads a
        // product image into it.
        ImageView imageView2 = new ImageView(context);
        imageView2.setLayoutParams(params);
        imageView2.setId(viewId10);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setBackgroundColor(Color.WHITE);

        TextView cellTitle = new TextView(context);
        // 99 is not one of the viewId fields, and getView never looks this view up.
        cellTitle.setId(99);
        cellTitle.setTextColor(Color.WHITE);
        cellTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(Utils.dip2px(context, titleWidth),
                LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        cellTitle.setLayoutParams(params2);
        cellTitle.setPadding(padding, padding, padding, padding);
        cellTitle.setText(title);
        String cellTitlePrompt0 = context.getString(R.string.all_goods_recent);
        // A title equal to the all_goods_recent string gets its own background; any other title
        // gets bg_gradient3.
        if (title.equals(cellTitlePrompt0)) {
            imageView2.setImageResource(R.drawable.rb8a6c8_ed);
        } else {
            imageView2.setImageResource(R.drawable.bg_gradient3);
        }

        // Each image is added before its price label so the label draws on top, since FrameLayout
        // draws later children above earlier ones.
        fl0.addView(imageView0);
        fl0.addView(priceView0);
        fl1.addView(imageView1);
        fl1.addView(priceView1);
        fl2.addView(imageView2);
        fl2.addView(cellTitle);

        ll.addView(fl0);
        ll.addView(fl1);
        ll.addView(fl2);

        return ll;
    }

    /**
     * Builds a three-product row: a largeCell square on the left (viewId0, price viewId3) beside a
     * mediumCell column of two largeCell/2 cells, viewId1/viewId4 on top and viewId2/viewId5
     * below.
     */
    private View buildWideRow(Context context, int position) {

        // The outer layout carries the AbsListView params the list needs; the inner row sits
        // inside a LinearLayout so its top margin applies, since AbsListView.LayoutParams have no
        // margins.
        LinearLayout rowBackbone = new LinearLayout(context);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rowBackbone.setLayoutParams(param);

        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, largeCell);
        // Top margin of padding keeps this row apart from the row above it.
        layoutParams.setMargins(0, padding, 0, 0);
        ll.setLayoutParams(layoutParams);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        FrameLayout fl0 = new FrameLayout(context);
        FrameLayout.LayoutParams flParams0 = new FrameLayout.LayoutParams(largeCell, largeCell);
        fl0.setLayoutParams(flParams0);
        // Right padding here and left padding on the stacked cells make a 2 × padding gap between
        // the square and the column.
        fl0.setPadding(0, padding, padding, padding);

        ImageView imageView0 = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView0.setLayoutParams(params);
        imageView0.setId(viewId0);
        imageView0.setImageResource(R.drawable.default_img);
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView0.setBackgroundColor(Color.WHITE);

        TextView priceView1 = new TextView(context);
        priceView1.setId(viewId3);
        priceView1.setTextColor(Color.WHITE);
        priceView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView1.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView1.setSingleLine(true);
        priceView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView1.setLayoutParams(params1);
        priceView1.setGravity(Gravity.CENTER_VERTICAL);
        priceView1.setPadding(0, 0, smallGap, 0);

        fl0.addView(imageView0);
        fl0.addView(priceView1);

        LinearLayout ll1 = new LinearLayout(context);
        // The column is as tall as the big square.
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(mediumCell, largeCell);
        ll1.setLayoutParams(params2);
        ll1.setOrientation(LinearLayout.VERTICAL);

        ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        ImageView imageView1 = new ImageView(context);
        imageView1.setLayoutParams(params3);
        imageView1.setImageResource(R.drawable.default_img);
        imageView1.setId(viewId1);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setBackgroundColor(Color.WHITE);

        TextView priceView2 = new TextView(context);
        priceView2.setId(viewId4);
        priceView2.setTextColor(Color.WHITE);
        priceView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView2.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView2.setSingleLine(true);
        priceView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView2.setLayoutParams(params4);
        priceView2.setGravity(Gravity.CENTER_VERTICAL);
        priceView2.setPadding(0, 0, smallGap, 0);

        ImageView imageView2 = new ImageView(context);
        imageView2.setLayoutParams(params3);
        imageView2.setImageResource(R.drawable.default_img);
        imageView2.setId(viewId2);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setBackgroundColor(Color.WHITE);

        TextView priceView3 = new TextView(context);
        priceView3.setId(viewId5);
        priceView3.setTextColor(Color.WHITE);
        priceView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView3.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView3.setSingleLine(true);
        priceView3.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params5.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView3.setLayoutParams(params5);
        priceView3.setGravity(Gravity.CENTER_VERTICAL);
        priceView3.setPadding(0, 0, smallGap, 0);

        FrameLayout fl1 = new FrameLayout(context);
        // Because largeCell is even, two halves sum to it exactly: with largeCell 460 each stacked
        // cell is 230 high.
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(mediumCell, largeCell/2);
        fl1.setLayoutParams(flParams);
        fl1.setPadding(padding, padding, 0, padding);
        fl1.addView(imageView1);
        fl1.addView(priceView2);

        FrameLayout fl2 = new FrameLayout(context);
        fl2.setLayoutParams(new FrameLayout.LayoutParams(mediumCell, largeCell/2));
        fl2.setPadding(padding, padding, 0, padding);
        fl2.addView(imageView2);
        fl2.addView(priceView3);

        ll1.addView(fl1);
        ll1.addView(fl2);

        ll.addView(fl0);
        ll.addView(ll1);

        rowBackbone.addView(ll);

        return rowBackbone;
    }

    /**
     * Same views and IDs as buildTitleCell with the padding mirrored, but the title background is
     * always bg_gradient4.
     */
    private View buildAltTitleCell(Context context) {

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, smallCell));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        FrameLayout fl0 = new FrameLayout(context);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(smallCell, smallCell);
        fl0.setLayoutParams(flParams);
        fl0.setPadding(padding, padding, 0, 0);

        FrameLayout fl1 = new FrameLayout(context);
        fl1.setLayoutParams(flParams);
        fl1.setPadding(padding, padding, padding, 0);

        FrameLayout fl2 = new FrameLayout(context);
        fl2.setLayoutParams(flParams);
        fl2.setPadding(0, padding, padding, 0);

        ImageView imageView0 = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView0.setLayoutParams(params);
        imageView0.setImageResource(R.drawable.default_img);
        imageView0.setId(viewId6);
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView0.setBackgroundColor(Color.WHITE);

        TextView priceView0 = new TextView(context);
        priceView0.setId(viewId8);
        priceView0.setTextColor(Color.WHITE);
        priceView0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView0.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView0.setSingleLine(true);
        priceView0.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView0.setLayoutParams(params1);
        priceView0.setGravity(Gravity.CENTER_VERTICAL);
        priceView0.setPadding(0, 0, smallGap, 0);

        ImageView imageView1 = new ImageView(context);
        imageView1.setLayoutParams(params);
        imageView1.setImageResource(R.drawable.default_img);
        imageView1.setId(viewId7);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setBackgroundColor(Color.WHITE);

        TextView priceView1 = new TextView(context);
        priceView1.setId(viewId9);
        priceView1.setTextColor(Color.WHITE);
        priceView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView1.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView1.setSingleLine(true);
        priceView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        priceView1.setLayoutParams(params1);
        priceView1.setGravity(Gravity.CENTER_VERTICAL);
        priceView1.setPadding(0, 0, smallGap, 0);

        ImageView imageView2 = new ImageView(context);
        imageView2.setLayoutParams(params);
        imageView2.setId(viewId10);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setBackgroundColor(Color.WHITE);
        
        TextView cellTitle = new TextView(context);
        cellTitle.setId(99);
        cellTitle.setTextColor(Color.WHITE);
        cellTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(Utils.dip2px(context, titleWidth),
                LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.TOP | Gravity.LEFT;
        cellTitle.setLayoutParams(params2);
        cellTitle.setPadding(padding, padding, padding, padding);
        cellTitle.setText(title);
        imageView2.setImageResource(R.drawable.bg_gradient4);

        fl2.addView(imageView2);
        fl2.addView(cellTitle);
        fl1.addView(imageView1);
        fl1.addView(priceView1);
        fl0.addView(imageView0);
        fl0.addView(priceView0);

        // Added in reverse, so the title square is leftmost and the viewId6 square rightmost;
        // getView finds cells by ID, so the same binding code serves both title layouts.
        ll.addView(fl2);
        ll.addView(fl1);
        ll.addView(fl0);

        return ll;
    }

    /**
     * Mirror of buildWideRow: the stacked column (viewId0/viewId3 on top, viewId1/viewId4 below)
     * is on the left and the big square (viewId2/viewId5) on the right.
     */
    private View buildNarrowRow(Context context) {

        LinearLayout rowBackbone = new LinearLayout(context);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        rowBackbone.setLayoutParams(param);

        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, largeCell);
        layoutParams.setMargins(0, padding, 0, 0);
        ll.setLayoutParams(layoutParams);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setGravity(Gravity.CENTER);

        LinearLayout ll1 = new LinearLayout(context);
        ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(mediumCell, largeCell);
        ll1.setLayoutParams(params2);
        ll1.setOrientation(LinearLayout.VERTICAL);

        FrameLayout fl0 = new FrameLayout(context);
        FrameLayout.LayoutParams flParams0 = new FrameLayout.LayoutParams(largeCell, largeCell);
        fl0.setLayoutParams(flParams0);
        fl0.setPadding(padding, padding, 0, padding);

        ImageView imageView0 = new ImageView(context);
        // Here the big square has viewId2, not viewId0, so it shows the third product of the
        // slice, while the first goes to the top-left cell.
        imageView0.setId(viewId2);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        imageView0.setLayoutParams(params);
        imageView0.setImageResource(R.drawable.default_img);
        imageView0.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView0.setBackgroundColor(Color.WHITE);


        TextView priceView1 = new TextView(context);
        priceView1.setId(viewId5);
        priceView1.setTextColor(Color.WHITE);
        priceView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView1.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView1.setSingleLine(true);
        priceView1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView1.setLayoutParams(params1);
        priceView1.setGravity(Gravity.CENTER_VERTICAL);
        priceView1.setPadding(0, 0, smallGap, 0);

        fl0.addView(imageView0);
        fl0.addView(priceView1);

        ImageView imageView1 = new ImageView(context);
        imageView1.setLayoutParams(params);
        imageView1.setImageResource(R.drawable.default_img);
        imageView1.setId(viewId0);
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setBackgroundColor(Color.WHITE);

        TextView priceView2 = new TextView(context);
        priceView2.setId(viewId3);
        priceView2.setTextColor(Color.WHITE);
        priceView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView2.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView2.setSingleLine(true);
        priceView2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params4 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params4.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView2.setLayoutParams(params4);
        priceView2.setGravity(Gravity.CENTER_VERTICAL);
        priceView2.setPadding(0, 0, smallGap, 0);

        ImageView imageView2 = new ImageView(context);
        imageView2.setLayoutParams(params);
        imageView2.setImageResource(R.drawable.default_img);
        imageView2.setId(viewId1);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setBackgroundColor(Color.WHITE);

        TextView priceView3 = new TextView(context);
        priceView3.setId(viewId4);
        priceView3.setTextColor(Color.WHITE);
        priceView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView3.setBackgroundColor(context.getResources().getColor(R.color.red));
        priceView3.setSingleLine(true);
        priceView3.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, textHeight);
        params5.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        priceView3.setLayoutParams(params5);
        priceView3.setGravity(Gravity.CENTER_VERTICAL);
        priceView3.setPadding(0, 0, smallGap, 0);

        FrameLayout fl1 = new FrameLayout(context);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(mediumCell, largeCell/2);
        fl1.setLayoutParams(flParams);
        fl1.addView(imageView1);
        fl1.addView(priceView2);
        // Right padding on the stacked cells and left padding on the big square make the 2 ×
        // padding gap, mirroring buildWideRow.
        fl1.setPadding(0, padding, padding, padding);

        FrameLayout fl2 = new FrameLayout(context);
        fl2.setLayoutParams(new FrameLayout.LayoutParams(mediumCell, largeCell/2));
        fl2.addView(imageView2);
        fl2.addView(priceView3);
        fl2.setPadding(0, padding, padding, padding);

        ll1.addView(fl1);
        ll1.addView(fl2);

        // Column first, then the square, to put the big square on the right.
        ll.addView(ll1);
        ll.addView(fl0);
        rowBackbone.addView(ll);

        return rowBackbone;
    }

    /**
     * Each full group of five products takes two rows, and a remainder adds one more row, or two
     * when it is four. The count is also stored in rowCount for getView.
     */
    @Override
    public int getCount() {
        int count;
        // Worked cases: 12 products give j 2 with remainder 2, so 5 rows; 14 give remainder 4, so
        // 6 rows, the last title row holding one product.
        if (products.size() > 5) {
            int i = products.size()%5;
            int j = products.size()/5;
            if (i == 0) {
                rowCount = j*2;
                count = j*2;
            } else if (i > 3) {
                rowCount = j*2+2;
                count = j*2+2;
            } else {
                rowCount = j*2+1;
                count = j*2+1;
            }
        } else if (products.size() > 3) {
            count = 2;
            rowCount = 2;
        } else {
            count = 1;
            rowCount = 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not a product, since one row holds several
        // products.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Relies on rowCount from the latest getCount call, and on getItemViewType matching
     * position%2, so a recycled convertView always carries the holder type its builder stored in
     * the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Only the holder for this row's type is set; the other stays null.
        EvenRowHolder holder = null;
        OddRowHolder holder2 = null;
        View v = null;
        int viewTypePosition = position%2;

        // A new row is built and its cells looked up once; later calls take the holder from the
        // tag and skip findViewById.
        if (convertView == null) {
            switch (viewTypePosition) {
                case 0: holder = new EvenRowHolder(this);
                    if (useAltLayout) {
                        v = buildWideRow(context, position);
                    } else {
                        v = buildNarrowRow(context);
                    }
                    // IDs 0 to 2 land in different places per layout: viewId0 is the big square in
                    // the wide row but the top stacked cell in the narrow row.
                    holder.firstImage = (ImageView) v.findViewById(viewId0);
                    holder.secondImage = (ImageView) v.findViewById(viewId1);
                    holder.thirdImage = (ImageView) v.findViewById(viewId2);
                    holder.firstText = (TextView) v.findViewById(viewId3);
                    holder.secondText = (TextView) v.findViewById(viewId4);
                    holder.thirdText = (TextView) v.findViewById(viewId5);
                    v.setTag(holder);
                    break;
                case 1: holder2 = new OddRowHolder(this);
                    if (useAltLayout) {
                        v = buildTitleCell(context);
                    } else {
                        v = buildAltTitleCell(context);
                    }
                    holder2.firstImage = (ImageView) v.findViewById(viewId6);
                    holder2.secondImage = (ImageView) v.findViewById(viewId7);
                    // thirdImage is the title background, not a product cell, and only two price
                    // labels are looked up.
                    holder2.thirdImage = (ImageView) v.findViewById(viewId10);
                    holder2.firstText = (TextView) v.findViewById(viewId8);
                    holder2.secondText = (TextView) v.findViewById(viewId9);
                    v.setTag(holder2);
                    break;
                default: break;
            }
        } else {
            switch (viewTypePosition) {
                case 0: v = convertView;
                    holder = (EvenRowHolder) v.getTag();
                    break;
                case 1: v = convertView;
                    holder2 = (OddRowHolder) v.getTag();
                    break;
                default: v = convertView;
                    break;
                }
        }

        // Every pair of rows shows five products: three on the even row, two on the odd row.
        int pairStart = position/2*5;
        // Position 4 gives pairStart 10: that even row takes products 10 to 12, and position 5
        // takes 13 and 14.
        List<AppTaobaoProduct> list = new ArrayList<AppTaobaoProduct>();
        switch (viewTypePosition) {
            // Earlier rows always have a full slice by how getCount counts rows. The last row
            // takes everything left, which can be fewer than three.
            case 0: if (position < rowCount-1) {
                // subList's end is exclusive, so pairStart+3 yields three products; the result is
                // a view onto products, not a copy.
                list = products.subList(pairStart, pairStart+3);
            } else {
                // With an empty product list this is subList(0, 0), and every cell below is reset.
                list = products.subList(pairStart, products.size());
            }
                // With fewer than three products, the cells left over are reset to the
                // placeholder.
                if (list.size() >= 3) {
                    // product1 to product3 fill firstImage to thirdImage: big left, top right,
                    // bottom right in the wide row, and top left, bottom left, big right in the
                    // narrow row.
                    final AppTaobaoProduct product1 = list.get(0);
                    final AppTaobaoProduct product2 = list.get(1);
                    final AppTaobaoProduct product3 = list.get(2);
                    // A new listener on each bind replaces the one left by whatever product this
                    // recycled cell showed before.
                    holder.firstImage.setOnClickListener(new GridItemClickListener(this, product1));
                    holder.secondImage.setOnClickListener(new GridItemClickListener(this, product2));
                    holder.thirdImage.setOnClickListener(new GridItemClickListener(this, product3));
                    holder.firstText.setText("\uffe5" + product1.getAppPrice());
                    holder.secondText.setText("\uffe5" + product2.getAppPrice());
                    holder.thirdText.setText("\uffe5" + product3.getAppPrice());
                    if(!AppSettings.noImg) {
                        // All three cells take the large suffix, the half-height cells included.
                        imageLoader.displayImage(product1.getAppPicUrl()+largeImageSuffix, holder.firstImage, ImageLoaderHelper.defaultOptions);
                        imageLoader.displayImage(product2.getAppPicUrl()+largeImageSuffix, holder.secondImage, ImageLoaderHelper.defaultOptions);
                        imageLoader.displayImage(product3.getAppPicUrl()+largeImageSuffix, holder.thirdImage, ImageLoaderHelper.defaultOptions);
                    }
                } else {
                    ImageView[] images = {holder.firstImage, holder.secondImage, holder.thirdImage};
                    TextView[] texts = {holder.firstText, holder.secondText, holder.thirdText};
                    for (int k = 0; k < images.length; k++) {
                        if (k < list.size()) {
                            AppTaobaoProduct product = list.get(k);
                            images[k].setOnClickListener(new GridItemClickListener(this, product));
                            texts[k].setText("\uffe5" + product.getAppPrice());
                            if(!AppSettings.noImg) {
                                imageLoader.displayImage(product.getAppPicUrl()+largeImageSuffix, images[k], ImageLoaderHelper.defaultOptions);
                            }
                        } else {
                            // Each unused cell loses its listener and price, so a recycled row no
                            // longer acts for a product it does not show.
                            images[k].setOnClickListener(null);
                            texts[k].setText("");
                            // Cancelling first keeps a load still running for an earlier product
                            // from replacing the placeholder set next.
                            imageLoader.cancelDisplayTask(images[k]);
                            images[k].setImageResource(R.drawable.default_img);
                        }
                    }
                }
                break;
            // Odd rows take pairStart+3 and pairStart+4: with 7 products, position 1 gives
            // subList(3, 5); with 9, the last row, position 3, gives subList(8, 9).
            case 1: if (position < rowCount-1) {
                list = products.subList(pairStart+3, pairStart+5);
            } else {
                list = products.subList(pairStart+3, products.size());
            }
                if (list.size() >= 2) {
                    final AppTaobaoProduct product1 = list.get(0);
                    final AppTaobaoProduct product2 = list.get(1);
                    // The slice's first product goes to viewId7, the middle square in both title
                    // layouts; the second goes to viewId6, leftmost in buildTitleCell and
                    // rightmost in buildAltTitleCell.
                    holder2.firstImage.setOnClickListener(new GridItemClickListener(this, product2));
                    holder2.secondImage.setOnClickListener(new GridItemClickListener(this, product1));
                    holder2.thirdImage.setOnClickListener(new OddRowEmptyClickListener(this));
                    holder2.firstText.setText("\uffe5" + product2.getAppPrice());
                    holder2.secondText.setText("\uffe5" + product1.getAppPrice());
                    if(!AppSettings.noImg) {
                        // Title rows load the small image size, while the three-product rows use
                        // the large one.
                        imageLoader.displayImage(product1.getAppPicUrl()+smallImageSuffix, holder2.secondImage, ImageLoaderHelper.defaultOptions);
                        imageLoader.displayImage(product2.getAppPicUrl()+smallImageSuffix, holder2.firstImage, ImageLoaderHelper.defaultOptions);
                    }
                } else {
                    // By getCount's row math each odd row gets one or two products, so list.get(0)
                    // always exists in this branch.
                    final AppTaobaoProduct product1 = list.get(0);
                    // With one product, the viewId6 square is cleared the same way as unused cells
                    // in the even rows.
                    holder2.firstImage.setOnClickListener(null);
                    holder2.secondImage.setOnClickListener(new GridItemClickListener(this, product1));
                    holder2.thirdImage.setOnClickListener(new OddRowEmptyClickListener(this));
                    holder2.firstText.setText("");
                    holder2.secondText.setText("\uffe5" + product1.getAppPrice());
                    imageLoader.cancelDisplayTask(holder2.firstImage);
                    holder2.firstImage.setImageResource(R.drawable.default_img);
                    if(!AppSettings.noImg) {
                        imageLoader.displayImage(product1.getAppPicUrl()+smallImageSuffix, holder2.secondImage, ImageLoaderHelper.defaultOptions);
                    }
                }
                break;
            default: break;
        }

        return v;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with position%2 in getView, since the list passes back only a convertView
        // built for the same type.
        return position%2;
    }

    @Override
    public int getViewTypeCount() {
        // Even and odd rows are the two types, each with its own recycle pool in the list.
        return 2;
    }
}
