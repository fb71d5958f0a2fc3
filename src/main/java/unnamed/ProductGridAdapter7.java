/*
 * Lays products out in a list whose rows alternate between two shapes, so each pair of rows shows
 * four consecutive products. Even rows hold a wide block inflated from view_height_two beside one
 * small picture. Odd rows hold one large picture beside a column of two small ones. The
 * constructor derives cell sizes from the screen width and a picture-name suffix from the screen
 * density. getCount turns the product count into a row count and stores it in rowCount. getView
 * then builds or reuses a row, picks that row's slice of the list, and binds prices, click
 * listeners and pictures, with row parts found by integer ids and cached in holder tags.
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
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.R;
import com.cyvino.taobao.demo.m1.TaoBaoActivity;
import com.cyvino.taobao.demo.m1.vo.AppTaobaoProduct;
import com.google.chinese.ly.util.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Works through BaseAdapter's contract: getCount, getViewTypeCount and getItemViewType describe
 * the rows, and getView supplies each one.
 */
public class ProductGridAdapter7 extends BaseAdapter {
	/**
	 * Row width is split into this many equal parts: a narrow cell takes one part and a wide cell
	 * two.
	 */
	private int maxColumns = 3;
    /**
     * Price label text size, applied in sp units.
     */
    private int textSize = 10;
    private int maxItems = 50;
    /**
     * Usable row width in pixels: Utils.getWidth minus Utils.dip2px(context, 8.0F), set once in
     * the constructor.
     */
    private int contentWidth;
    /**
     * Right padding inside each price label, from Utils.dip2px(context, 2.0F).
     */
    private int gap;
    /**
     * Spacing in raw pixels, set as container padding so neighbouring pictures do not touch.
     */
    private int padding;
    /**
     * Side of the large cell and height of a triple row, always twice narrowSize.
     */
    private int wideSize;
    /**
     * Side of a small cell and height of a single row.
     */
    private int narrowSize;
    /**
     * Number written into the picture suffixes, chosen by screen density.
     */
    private int largeImageSize;
    private int smallImageSize;
    /**
     * Text such as "_320x320.jpg" appended to a product's picture URL; large for the left triple
     * cell, small for every other cell.
     */
    private String largeImageSuffix;
    private String smallImageSuffix;
    
    /**
     * The caller's list itself is kept, not a copy; every four entries fill one single row and the
     * next triple row.
     */
    private List<AppTaobaoProduct> products;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    /**
     * Read by the click listeners and buildSingleItemView, which cast it to TaoBaoActivity, so the
     * adapter needs a TaoBaoActivity context.
     */
    Context context;
    /**
     * Sent by NavProductListClickListener as the Constants.navHomeProductType extra.
     */
    String navExtra;
    /**
     * Row type codes returned by getItemViewType; getView matches on the same position % 2.
     */
    private final int typeSingle=0;
    private final int typeTriple=1;

    /**
     * Ids set with setId on the built views and looked up with findViewById in getView; they need
     * only differ within one row's view tree.
     */
    private final int idCellImage0 = 0;
    private final int idCellImage1 = 1;
    private final int idCellImage2 = 2;
    private final int idCellLabel0 = 3;
    private final int idCellLabel1 = 4;
    private final int idCellLabel2 = 5;
    private final int idSlot6 = 6;
    private final int idSlot7 = 7;
    private final int idSlot8 = 8;
    private final int idSlot9 = 9;
    private final int idSlot10 = 10;
    private final int idSlot11 = 11;
    private final int idSlot12 = 12;
    private final int idSingleImage = 13;
    private final int idSlot14 = 14;
    private final int idSlot15=15;
    private final int idSlot16=16;
    private final int idSlot17=17;
    private final int idSingleLabel = 18;
    private final int idSingleFrame = 19;
    /**
     * Written by getCount; getView compares the position against it to find the last triple row.
     */
    private int rowCount;
    
	/**
	 * Computes cell sizes and picture suffixes once here; nothing recomputes them later.
	 */
	public ProductGridAdapter7(Context context, List<AppTaobaoProduct> data,boolean isLine,String extra) {
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoaderHelper.getImageLoader(context);
        products = data;
        navExtra = extra;
        contentWidth = Utils.getWidth(context);
        this.context = context;
        padding = 5;
        gap = Utils.dip2px(context, 2.0F);
        contentWidth -= Utils.dip2px(context, 8.0F);
        // Integer division comes first, so wideSize is exactly twice narrowSize: 712 px gives 237
        // and 474, leaving 1 px of the width unused.
        wideSize = contentWidth / maxColumns * 2;
        narrowSize = contentWidth / maxColumns;

        // DENSITY_XHIGH shares the high-density sizes, and any density not listed here falls to
        // the 200/100 default.
        switch (Utils.getDensityDpi(context)) {
            case DisplayMetrics.DENSITY_LOW:
                largeImageSize = 160;
                smallImageSize = 80;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                largeImageSize = 200;
                smallImageSize = 100;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                largeImageSize = 320;
                smallImageSize = 160;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                largeImageSize = 320;
                smallImageSize = 160;
                break;
            default:
                largeImageSize = 200;
                smallImageSize = 100;
                break;
        }
        // With DENSITY_HIGH this gives "_320x320.jpg" and "_160x160.jpg".
        largeImageSuffix = "_" + largeImageSize + "x" + largeImageSize + ".jpg";
        smallImageSuffix = "_" + smallImageSize + "x" + smallImageSize + ".jpg";
    }

	/**
	 * Builds a row narrowSize tall: a wideSize by narrowSize frame holding view_height_two on the
	 * left, and a narrowSize square with a picture and a price label on the right. The context is
	 * cast to TaoBaoActivity for its inflater.
	 */
	private View buildSingleItemView(Context context){
		LinearLayout linear=new LinearLayout(context);
		// AbsListView.LayoutParams because this row is handed straight to the list.
		AbsListView.LayoutParams linLP=new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, narrowSize);
		linear.setLayoutParams(linLP);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setGravity(Gravity.CENTER);
		//leftContainer
		FrameLayout leftContainer=new FrameLayout(context);
		// Square cell params, used by the right container below; the left frame takes contentLP
		// instead.
		FrameLayout.LayoutParams leftContainerLP=
			new FrameLayout.LayoutParams(narrowSize,narrowSize);
		FrameLayout.LayoutParams contentLP=
			new FrameLayout.LayoutParams(wideSize,narrowSize);
		leftContainer.setLayoutParams(contentLP);
		leftContainer.setPadding(0, 0, padding, padding);
		View productInView=((TaoBaoActivity)context).getInflater().inflate(R.layout.view_height_two, null);
		ViewGroup.LayoutParams productInViewLP=
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT);
		productInView.setLayoutParams(productInViewLP);
		leftContainer.addView(productInView);
		// getView finds this frame by id to attach the product-list click listener.
		leftContainer.setId(idSingleFrame);
		//rightContainer
		FrameLayout rightContainer=new FrameLayout(context);
		rightContainer.setLayoutParams(leftContainerLP);
        rightContainer.setPadding(padding, 0, 0,padding);
        ViewGroup.LayoutParams imageLP = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        //imageView
        ImageView imageView = new ImageView(context);
        imageView.setId(idSingleImage);
        imageView.setLayoutParams(imageLP);
        // FIT_XY stretches any picture to fill the square; nopic is what a freshly built cell
        // starts with.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setImageResource(R.drawable.nopic);
        //textView
        TextView textView = new TextView(context);
        textView.setId(idSingleLabel);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setBackgroundColor(
        		context.getResources().getColor(R.color.product_item_text_bg));
        textView.setSingleLine(true);
        // valueOf("END") yields TruncateAt.END, so a long price ends in an ellipsis on one line.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        FrameLayout.LayoutParams textLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,24);
        textLP.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        textView.setLayoutParams(textLP);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(0, 0, gap, 0);
        
        // FrameLayout draws later children on top, so adding the picture first keeps the label
        // over it.
        rightContainer.addView(imageView);
        rightContainer.addView(textView);
        
        linear.addView(leftContainer);
        linear.addView(rightContainer);
		return linear;
	}
	/**
	 * Builds a row wideSize tall: a wideSize square with the large picture on the left, and a
	 * narrowSize-wide column of two narrowSize squares on the right. Each cell is a picture with a
	 * price label at its bottom-right corner. idCellImage0..2 and idCellLabel0..2 mark the left,
	 * top-right and bottom-right cells.
	 */
	private View buildTripleItemView(Context context){
		LinearLayout linear=new LinearLayout(context);
		AbsListView.LayoutParams linLP=new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, wideSize);
		linear.setLayoutParams(linLP);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		linear.setGravity(Gravity.CENTER);
		//leftContainer
		FrameLayout leftContainer=new FrameLayout(context);
		FrameLayout.LayoutParams leftContainerLP=
			new FrameLayout.LayoutParams(narrowSize,narrowSize);
		FrameLayout.LayoutParams contentLP=
			new FrameLayout.LayoutParams(wideSize,wideSize);
		leftContainer.setLayoutParams(contentLP);
		// Left cell pads top, right and bottom, and the right cells pad left, top and bottom, so
		// pictures across the column gap are 2 × padding = 10 px apart.
		leftContainer.setPadding(0, padding, padding, padding);
		//rightContainer
		LinearLayout rightContainer=new LinearLayout(context);
		// The column is wideSize tall, exactly two narrowSize cells stacked.
		FrameLayout.LayoutParams rightContainerLP=
			new FrameLayout.LayoutParams(narrowSize,wideSize);
		rightContainer.setLayoutParams(rightContainerLP);
		rightContainer.setOrientation(LinearLayout.VERTICAL);
		//rightContainer - right top and bottom container
		FrameLayout topContainer=new FrameLayout(context);
		topContainer.setLayoutParams(leftContainerLP);
		topContainer.setPadding(padding, padding, 0, padding);
		FrameLayout bottomContainer=new FrameLayout(context);
		bottomContainer.setLayoutParams(leftContainerLP);
		bottomContainer.setPadding(padding, padding, 0, padding);
		
		//content
        LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        //leftImageView
        ImageView leftImageView = new ImageView(context);
        leftImageView.setLayoutParams(imageLP);
        leftImageView.setImageResource(R.drawable.nopic);
        leftImageView.setId(idCellImage0);
        leftImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        leftImageView.setBackgroundColor(Color.WHITE);
        //leftTextView
        TextView leftTextView = new TextView(context);
        leftTextView.setId(idCellLabel0);
        leftTextView.setTextColor(Color.WHITE);
        leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        leftTextView.setBackgroundColor(context.getResources().getColor(R.color.product_item_text_bg));
        leftTextView.setSingleLine(true);
        leftTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // Shared with the middle and right labels below; editing it moves all three.
        FrameLayout.LayoutParams leftTextLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, 24);
        leftTextLP.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        leftTextView.setLayoutParams(leftTextLP);
        leftTextView.setGravity(Gravity.CENTER_VERTICAL);
        leftTextView.setPadding(0, 0, gap, 0);
       
        //middleImageView
        ImageView middleImageView = new ImageView(context);
        middleImageView.setLayoutParams(imageLP);
        middleImageView.setImageResource(R.drawable.nopic);
        middleImageView.setId(idCellImage1);
        middleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        middleImageView.setBackgroundColor(Color.WHITE);
        //middleTextView
        TextView middleTextView = new TextView(context);
        middleTextView.setId(idCellLabel1);
        middleTextView.setTextColor(Color.WHITE);
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        middleTextView.setBackgroundColor(context.getResources().getColor(R.color.product_item_text_bg));
        middleTextView.setSingleLine(true);
        middleTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        middleTextView.setLayoutParams(leftTextLP);
        middleTextView.setGravity(Gravity.CENTER_VERTICAL);
        middleTextView.setPadding(0, 0, gap, 0);
       
        
        //rightImageView
        ImageView rightImageView = new ImageView(context);
        rightImageView.setLayoutParams(imageLP);
        rightImageView.setImageResource(R.drawable.nopic);
        rightImageView.setId(idCellImage2);
        rightImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        rightImageView.setBackgroundColor(Color.WHITE);
      //rightTextView
        TextView rightTextView = new TextView(context);
        rightTextView.setId(idCellLabel2);
        rightTextView.setTextColor(Color.WHITE);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        rightTextView.setBackgroundColor(context.getResources().getColor(R.color.product_item_text_bg));
        rightTextView.setSingleLine(true);
        rightTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        rightTextView.setLayoutParams(leftTextLP);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setPadding(0, 0, gap, 0);
        
        // Pictures go in before labels in each cell so every label draws over its picture.
        leftContainer.addView(leftImageView);
        leftContainer.addView(leftTextView);
        
        topContainer.addView(middleImageView);
        topContainer.addView(middleTextView);
        
        bottomContainer.addView(rightImageView);
        bottomContainer.addView(rightTextView);
        
        rightContainer.addView(topContainer);
        rightContainer.addView(bottomContainer);
        
        linear.addView(leftContainer);
        linear.addView(rightContainer);
		return linear;
	}
	
	/**
	 * 返回自定义的View类型数量
	 */
	@Override
	public int getViewTypeCount() {
		// One type for single rows and one for triple rows, so the list recycles a row only into a
		// row of the same shape.
		return 2;
	}
	
	@Override
	public int getItemViewType(int position) {
		// Even positions are single rows and odd ones triple rows; getView repeats this test, and
		// the two must agree for the cast tag holders to match.
		return position % 2;
	}
	
	/**
	 * Shows the middle cell for two or more products and the right cell for three or more, so 2
	 * leaves only the right cell invisible. INVISIBLE keeps the space, so the large left cell,
	 * never hidden here, keeps its place.
	 */
	private void setTripleCellsShown(TripleRowHolder holder, int shown){
		holder.imageMiddle.setVisibility(shown >= 2 ? View.VISIBLE : View.INVISIBLE);
		holder.labelMiddle.setVisibility(shown >= 2 ? View.VISIBLE : View.INVISIBLE);
		holder.imageRight.setVisibility(shown >= 3 ? View.VISIBLE : View.INVISIBLE);
		holder.labelRight.setVisibility(shown >= 3 ? View.VISIBLE : View.INVISIBLE);
	}
	
	// Every four products fill two rows: a single row and a row of three.
	@Override
    public int getCount() {
        // Also stores rowCount, which getView reads to find the last row, so getCount must run
        // before getView. Five products give 3 rows and eight give 4. Two to four products fall
        // through to the 2-row branch, and one or none give one row.
        if(products.size()>4){
            // remainder says how far the last group of four reaches: 0 ends on a full triple row,
            // 1 adds a single row, 2 or 3 add a single and a partial triple row; 7 products give
            // 1*2+2 = 4 rows, the last triple holding two.
            int remainder = products.size()%4;
            int num4 = products.size()/4;
            if(remainder == 0){
                rowCount=num4*2;
                return num4*2;
            }else if(remainder == 1){
                rowCount = num4*2+1;
                return num4*2+1;
            }else{
                rowCount = num4*2+2;
                return num4*2+2;
            }
        }else if(products.size()>1){
            rowCount=2;
            return 2;
        }else{
        	// With no products the one row gets an empty slice in getView and binds nothing.
        	rowCount=1;
            return 1;
        }
	}


	 @Override
	    public Object getItem(int position) {
		 // Returns the row position boxed as an Integer, not a product.
		 return position;
	    }
	    @Override
	    public long getItemId(int position) {
	        return position;
	    }
	    
	/**
	 * The row type picks both the view built and the slice bound; a recycled convertView carries
	 * the holder for that type because the list reuses rows by getItemViewType.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SingleRowHolder singleRowHolder = null;
        TripleRowHolder tripleRowHolder = null;
        int type = position % 2;
        // A fresh row is built once and its parts looked up by id and cached in the tag, so
        // recycled rows skip the lookups.
        if (convertView == null){
        	switch(type){
        	case typeSingle:
        		singleRowHolder = new SingleRowHolder();
        		convertView = buildSingleItemView(context);
        		singleRowHolder.image = (ImageView) convertView.findViewById(idSingleImage);
        		singleRowHolder.container = (FrameLayout) convertView.findViewById(idSingleFrame);
        		singleRowHolder.label= (TextView) convertView.findViewById(idSingleLabel);
        		convertView.setTag(singleRowHolder);
        		break;
        	case typeTriple:
        		 tripleRowHolder = new TripleRowHolder();
        		 convertView = buildTripleItemView(context);
        		 tripleRowHolder.imageLeft = (ImageView) convertView.findViewById(idCellImage0);
        		 tripleRowHolder.imageMiddle = (ImageView) convertView.findViewById(idCellImage1);
        		 tripleRowHolder.imageRight = (ImageView) convertView.findViewById(idCellImage2);
        		 tripleRowHolder.labelMiddle = (TextView) convertView.findViewById(idCellLabel1);
        		 tripleRowHolder.labelLeft = (TextView) convertView.findViewById(idCellLabel0);
        		 tripleRowHolder.labelRight = (TextView) convertView.findViewById(idCellLabel2);
        		 convertView.setTag(tripleRowHolder );
        		 break;
        	}
             
        } else {
            switch (type){
                case typeSingle:
                    singleRowHolder = (SingleRowHolder) convertView.getTag();
                    break;
            	case typeTriple:
                     tripleRowHolder = (TripleRowHolder) convertView.getTag();
                     break;
            }
             
        }
        // Each pair of rows shows four consecutive products.
        List<AppTaobaoProduct> rowList = new ArrayList<AppTaobaoProduct>();
        switch (type){
        case typeSingle:
        	// A single row at position p takes index p / 2 * 4, so position 2 takes product 4; min
        	// clamps the end so a short or empty list gives an empty slice instead of failing.
        	rowList = products.subList(position / 2 * 4, Math.min(position / 2 * 4 + 1, products.size()));
        	break;
        case typeTriple:
        	// Triple rows before the last always take three products after the single row's one:
        	// position 1 takes 1 to 3, position 3 takes 5 to 7.
        	if(position < rowCount - 1){
        		rowList = products.subList((position-1) / 2 * 4 + 1, (position-1) / 2 * 4 + 1 + 3);
        	}else{
        		// The last triple row takes whatever remains; with 6 products, position 3 takes
        		// index 5 only.
        		rowList = products.subList((position-1) / 2 * 4 + 1, products.size());
        	}
        	break;
       }
        
        switch (type){
        case typeSingle:
        	if(rowList.size() >= 1){
        		final AppTaobaoProduct product = rowList.get(0);
        		// Listeners are replaced on every bind so a recycled row opens its current
        		// product, not the one it showed before.
        		singleRowHolder.image.setOnClickListener(new SingleProductClickListener(this, product));
        		// The wide block opens the product list; only the picture opens this product's
        		// details.
        		singleRowHolder.container.setOnClickListener(new NavProductListClickListener(this));
        		 singleRowHolder.label.setText("￥"+product.getAppPrice());
                 // With AppSettings.noImg set, no picture is requested for this cell.
                 if(!AppSettings.noImg){
                     imageLoader.displayImage(product.getAppPicUrl() + smallImageSuffix,singleRowHolder.image , ImageLoaderHelper.defaultOptions);
                 }
        	}
        	break;
        case typeTriple:
        	// With fewer than three products, the unused cells are hidden.
        	setTripleCellsShown(tripleRowHolder, rowList.size());
        	// A full row binds all three cells; only the left one gets largeImageSuffix, being the
        	// wideSize square.
        	if(rowList.size() >= 3){
         		final AppTaobaoProduct product0 = rowList.get(0);
         		final AppTaobaoProduct product1 = rowList.get(1);
         		final AppTaobaoProduct product2 = rowList.get(2);
         		tripleRowHolder.imageLeft.setOnClickListener(new LeftProductClickListener(this, product0));
         		tripleRowHolder.imageMiddle.setOnClickListener(new MiddleProductClickListener(this, product1));
         		tripleRowHolder.imageRight.setOnClickListener(new RightProductClickListener(this, product2));
         		tripleRowHolder.labelLeft.setText("￥"+product0.getAppPrice());
                tripleRowHolder.labelMiddle.setText("￥"+ product1.getAppPrice());
           	    tripleRowHolder.labelRight .setText("￥"+product2.getAppPrice());
                 if(!AppSettings.noImg){
                	 imageLoader.displayImage(product1.getAppPicUrl() + smallImageSuffix,tripleRowHolder.imageMiddle , ImageLoaderHelper.defaultOptions);
                	 imageLoader.displayImage(product0.getAppPicUrl() + largeImageSuffix, tripleRowHolder.imageLeft, ImageLoaderHelper.defaultOptions);
                	 imageLoader.displayImage(product2.getAppPicUrl()+ smallImageSuffix, tripleRowHolder.imageRight, ImageLoaderHelper.defaultOptions);
                 }
        	}else if(rowList.size() >= 1){
        		final AppTaobaoProduct product0 = rowList.get(0);
        		tripleRowHolder.imageLeft.setOnClickListener(new LeftProductClickListener(this, product0));
        		tripleRowHolder.labelLeft.setText("￥"+product0.getAppPrice());
        		if(!AppSettings.noImg){
        			imageLoader.displayImage(product0.getAppPicUrl() + largeImageSuffix, tripleRowHolder.imageLeft, ImageLoaderHelper.defaultOptions);
        		}
        		if(rowList.size() >= 2){
        			final AppTaobaoProduct product1 = rowList.get(1);
        			tripleRowHolder.imageMiddle.setOnClickListener(new MiddleProductClickListener(this, product1));
        			tripleRowHolder.labelMiddle.setText("￥"+ product1.getAppPrice());
        			if(!AppSettings.noImg){
        				imageLoader.displayImage(product1.getAppPicUrl() + smallImageSuffix, tripleRowHolder.imageMiddle, ImageLoaderHelper.defaultOptions);
        			}
        		}
        	}
        	break;
        }

        return convertView;
	}

}
