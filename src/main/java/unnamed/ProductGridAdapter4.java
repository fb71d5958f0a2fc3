/*
 * Lays products out as a grid of alternating list rows: even positions are pair rows with two
 * square cells half the screen wide, odd positions are triple rows with three cells a third wide,
 * so every five products fill one pair row and one triple row. getCount computes the row total and
 * stores it in rowCount, which getView needs to recognise the last row, the only one that may hold
 * fewer products. Rows are built in code, their cells are found again by fixed view ids and reused
 * through tagged holders, and getItemViewType keeps pair and triple rows from being recycled into
 * each other.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils.TruncateAt;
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

public class ProductGridAdapter4 extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Held by reference, not copied; after the list changes, getCount must run again before
	 * getView, because rowCount is refreshed only there.
	 */
	private List<AppTaobaoProduct> products;
	private ImageLoader imageLoader;
	private int screenWidth;
	Context context;
	private int padding;
	private int textPadding;
	/**
	 * Side of a pair-row cell and height of a pair row; e.g. a 720 px width gives 360 here and 240
	 * for thirdWidthSize, and integer division drops remainders, so 721 gives the same 360 and
	 * 240.
	 */
	private int halfWidthSize;
	private int thirdWidthSize;
	/**
	 * Chosen from screen density in the constructor; pair rows load images with the large size and
	 * triple rows with the small one.
	 */
	private int largeImageSize;
	private int smallImageSize;
	/**
	 * These must stay 0 and 1: getView switches position % 2 against them, and getItemViewType
	 * returns that same value, which has to lie below getViewTypeCount's 2.
	 */
	private final int pairViewType = 0;
	private final int tripleViewType = 1;
	
	private String largeImageSuffix;	
	private String smallImageSuffix;
	
	/**
	 * Row total last computed by getCount; getView treats position rowCount - 1 as the last row.
	 */
	private int rowCount;
	private int columnCount = 3;
	private final int truncateLength = 10;
	
	public ProductGridAdapter4(Context context, List<AppTaobaoProduct> products) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderHelper.getImageLoader(context);
		
		this.products = products;
		screenWidth = Utils.getWidth(context);
		this.context = context;
		this.padding = Utils.dip2px(context, 5);
		this.textPadding = Utils.dip2px(context, 2);
		
		// Cell sizes are fixed here from the width Utils.getWidth returned at construction.
		halfWidthSize = screenWidth / 2;
		thirdWidthSize = screenWidth / 3;
		
		//根据分辨率调整所要加载的图片获取的尺寸 
		int density = Utils.getDensityDpi(context);
		// Low density gets 160 and 80, medium and any unlisted density 200 and 100, high and
		// extra-high 320 and 160.
		switch(density){			
			case DisplayMetrics.DENSITY_LOW :largeImageSize = 160; smallImageSize = 80;break;
			case DisplayMetrics.DENSITY_MEDIUM : largeImageSize = 200; smallImageSize = 100;break;
			case DisplayMetrics.DENSITY_HIGH : largeImageSize = 320; smallImageSize = 160;break;
			case DisplayMetrics.DENSITY_XHIGH : largeImageSize = 320; smallImageSize = 160;break;
			default : largeImageSize = 200; smallImageSize = 100;
		}
		
		// E.g. high density gives "_320x320.jpg" and "_160x160.jpg", appended to each product's
		// picture URL in getView.
		largeImageSuffix = "_" + largeImageSize + "x" + largeImageSize + ".jpg";
		smallImageSuffix = "_" + smallImageSize + "x" + smallImageSize + ".jpg";
	}

	/**
	 * Counts rows, not products, and stores the result in rowCount, which getView reads to find
	 * the last row. Every five products fill one pair row and one triple row; a remainder of one or
	 * two adds one row, and of three or four two rows. For example, 12 products give 2 * 2 + 1 = 5
	 * rows, 13 give 6, and 10 give 4.
	 */
	@Override
	public int getCount() {
		int arrayListSize = 0;
		
		// The > 5 test sends exactly five products to the next branch, which gives the same 2 rows
		// the formula would.
		if(products.size() > 5){
			
			int productCount = products.size();
			int padSize = productCount % 5; 
			int groups = productCount / 5;
			if(padSize == 0){
				rowCount = groups * 2;			
			}else{
				// A remainder of 3 or 4 fills a pair row and spills into a partial triple row,
				// hence two extra rows; e.g. 8 products give 1 * 2 + 2 = 4.
				rowCount = padSize > 2 ? groups * 2 + 2 : groups * 2 +1;
			}
			
			arrayListSize = rowCount;
			
		}else if(products.size()>2){
			// Three to five products take two rows. Two or fewer, including none, still report
			// one row.
			rowCount  = 2;
			arrayListSize = rowCount;			
		}else{
			rowCount = 1;
			arrayListSize = rowCount;	
		}

		return arrayListSize;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row index itself, not a product; one row covers two or three products.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * 每两个产品为一行
	 */	
	private View buildPairRow(Context context){
		LinearLayout rowRoot = new LinearLayout(context);
		// The row height equals one cell's side, so each cell is a half-width square.
		AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, halfWidthSize);
		rowRoot.setLayoutParams(rowParams);
		rowRoot.setOrientation(LinearLayout.HORIZONTAL);
		rowRoot.setGravity(Gravity.CENTER);
		
		
		FrameLayout.LayoutParams fillFillParams = new FrameLayout.LayoutParams(halfWidthSize, halfWidthSize);
		FrameLayout.LayoutParams priceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		priceParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		
		FrameLayout leftItem = new FrameLayout(context);		
		leftItem.setLayoutParams(fillFillParams);		
		// Padding inside the fixed-size cell insets the image, leaving gaps between neighbouring
		// products.
		leftItem.setPadding(padding, padding, padding, padding);

		FrameLayout rightItem = new FrameLayout(context);
		rightItem.setLayoutParams(fillFillParams);		
		rightItem.setPadding(padding, padding, padding, padding);
		
		ImageView leftImage = new ImageView(context);
		ViewGroup.LayoutParams fillFillParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		leftImage.setLayoutParams(fillFillParams2);
		// pic_default45 is the placeholder shown until an image load replaces it.
		leftImage.setImageResource(R.drawable.pic_default45);
		// Ids 0 and 1 (images) and 2 and 3 (prices) are how getView finds these views again, so
		// they must match the findViewById calls there.
		leftImage.setId(0);
		leftImage.setScaleType(ScaleType.FIT_XY);
		leftImage.setBackgroundColor(Color.WHITE);
		
		ImageView rightImage = new ImageView(context);
		rightImage.setLayoutParams(fillFillParams2);
		rightImage.setImageResource(R.drawable.pic_default45);
		rightImage.setId(1);	
		rightImage.setScaleType(ScaleType.FIT_XY);
		rightImage.setBackgroundColor(Color.WHITE);
		
		TextView leftPriceView = new TextView(context);
		leftPriceView.setId(2);
		leftPriceView.setTextColor(Color.WHITE);
		leftPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		leftPriceView.setBackgroundColor(context.getResources().getColor( R.color.imagePriceMask));
		leftPriceView.setSingleLine(true);
		// A single line with an end ellipsis keeps a long price inside its cell.
		leftPriceView.setEllipsize(TruncateAt.valueOf("END"));
		leftPriceView.setLayoutParams(priceParams);
		leftPriceView.setPadding(0, 0, textPadding, 0);

		TextView rightPriceView = new TextView(context);
		rightPriceView.setId(3);
		rightPriceView.setTextColor(Color.WHITE);
		rightPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		rightPriceView.setBackgroundColor(context.getResources().getColor( R.color.imagePriceMask));
		rightPriceView.setSingleLine(true);
		rightPriceView.setEllipsize(TruncateAt.valueOf("END"));
		rightPriceView.setLayoutParams(priceParams);	
		rightPriceView.setPadding(0, 0, textPadding, 0);
		
		// Image first and price second: a FrameLayout draws later children on top, so the label
		// overlays the picture's bottom-right corner.
		leftItem.addView(leftImage);
		leftItem.addView(leftPriceView);
		
		rightItem.addView(rightImage);
		rightItem.addView(rightPriceView);

		rowRoot.addView(leftItem);
		rowRoot.addView(rightItem);
		return rowRoot;
	}
	
	/**
	 * 每3个产品为一行
	 */	
	private View buildTripleRow(Context context){
		LinearLayout rowRoot = new LinearLayout(context);
		// Same scheme as buildPairRow with three cells a third of the screen wide; the row is
		// thirdWidthSize tall.
		AbsListView.LayoutParams rowParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, thirdWidthSize);
		rowRoot.setLayoutParams(rowParams);
		rowRoot.setOrientation(LinearLayout.HORIZONTAL);
		rowRoot.setGravity(Gravity.CENTER);
		
		
		FrameLayout.LayoutParams fillFillParams = new FrameLayout.LayoutParams(thirdWidthSize, thirdWidthSize);
		FrameLayout leftFrame = new FrameLayout(context);
		leftFrame.setLayoutParams(fillFillParams);
		leftFrame.setPadding(padding, padding, padding, padding);
		
		FrameLayout midFrame = new FrameLayout(context);
		midFrame.setLayoutParams(fillFillParams);
		midFrame.setPadding(padding, padding, padding, padding);
		
		FrameLayout rightFrame = new FrameLayout(context);
		rightFrame.setLayoutParams(fillFillParams);
		rightFrame.setPadding(padding, padding, padding, padding);
		
		//ImageView的布局参数
		LinearLayout.LayoutParams fillFillParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		
		ImageView leftImage = new ImageView(context);
		leftImage.setLayoutParams(fillFillParams2);
		leftImage.setImageResource(R.drawable.pic_default45);
		// Ids 4 to 6 are the three images and 7 to 9 their prices, distinct from the pair row's 0
		// to 3; getView looks the views up by these numbers.
		leftImage.setId(4);
		leftImage.setScaleType(ScaleType.FIT_XY);
		leftImage.setBackgroundColor(Color.WHITE);
		
		//价格元素对齐
		TextView leftPriceView = new TextView(context);
		leftPriceView.setId(7);
		leftPriceView.setTextColor(Color.WHITE);
		leftPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		leftPriceView.setBackgroundColor(context.getResources().getColor( R.color.imagePriceMask));
		leftPriceView.setSingleLine(true);
		leftPriceView.setEllipsize(TruncateAt.valueOf("END"));
		// One params object places all three price labels at the bottom-right of their frames.
		FrameLayout.LayoutParams priceParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		priceParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
		leftPriceView.setLayoutParams(priceParams);
		leftPriceView.setPadding(0, 0, textPadding, 0);
		
		ImageView midImage = new ImageView(context);
		midImage.setLayoutParams(fillFillParams2);
		midImage.setImageResource(R.drawable.pic_default45);
		midImage.setId(5);
		midImage.setScaleType(ScaleType.FIT_XY);
		midImage.setBackgroundColor(Color.WHITE);
		
		//价格元素对齐
		TextView midPriceView = new TextView(context);
		midPriceView.setId(8);
		midPriceView.setTextColor(Color.WHITE);
		midPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		midPriceView.setBackgroundColor(context.getResources().getColor( R.color.imagePriceMask));
		midPriceView.setSingleLine(true);
		midPriceView.setEllipsize(TruncateAt.valueOf("END"));
		midPriceView.setLayoutParams(priceParams);
		midPriceView.setPadding(0, 0, textPadding, 0);
		
		ImageView rightImage = new ImageView(context);
		rightImage.setLayoutParams(fillFillParams2);
		rightImage.setImageResource(R.drawable.pic_default45);
		rightImage.setId(6);
		rightImage.setScaleType(ScaleType.FIT_XY);
		rightImage.setBackgroundColor(Color.WHITE);
		
		//价格元素对齐
		TextView rightPriceView = new TextView(context);
		rightPriceView.setId(9);
		rightPriceView.setTextColor(Color.WHITE);
		rightPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		rightPriceView.setBackgroundColor(context.getResources().getColor( R.color.imagePriceMask));
		rightPriceView.setSingleLine(true);
		rightPriceView.setEllipsize(TruncateAt.valueOf("END"));
		rightPriceView.setLayoutParams(priceParams);
		rightPriceView.setPadding(0, 0, textPadding, 0);
		
		leftFrame.addView(leftImage);
		leftFrame.addView(leftPriceView);
		
		midFrame.addView(midImage);
		midFrame.addView(midPriceView);
		
		rightFrame.addView(rightImage);
		rightFrame.addView(rightPriceView);

		rowRoot.addView(leftFrame);
		rowRoot.addView(midFrame);
		rowRoot.addView(rightFrame);
		return rowRoot;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Even rows are pair rows and odd rows triple rows; the same parity sets the view type, so
		// a recycled convertView carries the holder kind this branch casts its tag to.
		final int type = position % 2;		
		DoubleItemHolder doubleItemHolder = null;
		TripleItemHolder tripleItemHolder = null;
		
		// Fresh rows are built and their views fetched by the ids assigned in buildPairRow and
		// buildTripleRow.
		if (convertView == null) {				
			switch(type){
			case pairViewType:{	
				
				doubleItemHolder = new DoubleItemHolder(this);
				convertView = buildPairRow(context);
				
				doubleItemHolder.leftImage = (ImageView) convertView.findViewById(0);
				doubleItemHolder.rightImage = (ImageView) convertView.findViewById(1);
				doubleItemHolder.leftPrice = (TextView) convertView.findViewById(2);
				doubleItemHolder.rightPrice = (TextView) convertView.findViewById(3);
				
				convertView.setTag(doubleItemHolder);
				break;}
				
			case tripleViewType:{			
				tripleItemHolder = new TripleItemHolder(this);
				convertView = buildTripleRow(context);
			
				tripleItemHolder.leftImage = (ImageView) convertView.findViewById(4);
				tripleItemHolder.middleImage = (ImageView) convertView.findViewById(5);
				tripleItemHolder.rightImage = (ImageView) convertView.findViewById(6);
				tripleItemHolder.leftPrice = (TextView) convertView.findViewById(7);
				tripleItemHolder.middlePrice = (TextView) convertView.findViewById(8);
				tripleItemHolder.rightPrice = (TextView) convertView.findViewById(9);
				convertView.setTag(tripleItemHolder);
				break;}				
			}

		} else {			
			switch(type){
			case pairViewType:
				doubleItemHolder = (DoubleItemHolder) convertView.getTag();
				break;
			case tripleViewType:
				tripleItemHolder = (TripleItemHolder) convertView.getTag();
			}
		}
		
		List<AppTaobaoProduct> subList = new ArrayList<AppTaobaoProduct>();		
		
		switch(type){
		
		case pairViewType:
			// Pair row p starts at product p * 2 + p / 2, after p / 2 earlier groups of five: p =
			// 0 starts at 0, p = 2 at 5, p = 4 at 10. Rows before the last take exactly two
			// products; the last takes whatever remains.
			if(position < rowCount -1){				
				subList = products.subList(position * 2 + position/2, position * 2 + position/2 +2);
			}else{
				subList = products.subList(position * 2 + position/2, products.size());				
			}
			
			// Cells past the end of a short last row are hidden.
			showCells(subList, doubleItemHolder.leftImage, doubleItemHolder.rightImage);
			// An empty subList, possible only for row 0 of an empty product list, binds nothing. A
			// single remaining product, e.g. the last row of 6 products, binds only the left cell.
			if(subList.size() == 1){
			AppTaobaoProduct leftProduct = subList.get(0);
			doubleItemHolder.leftImage.setOnClickListener(new GridProductClickListener(this,
					leftProduct));
			doubleItemHolder.leftPrice.setText("￥"+leftProduct.getAppPrice());
			// With AppSettings.noImg set, no load starts and each image view keeps the drawable it
			// already shows, which is the placeholder on a new row.
			if (!AppSettings.noImg) {
				imageLoader.displayImage(leftProduct.getAppPicUrl() + largeImageSuffix, doubleItemHolder.leftImage, ImageLoaderHelper.defaultOptions);
			}
			}
			// Two products fill both cells; GridProductClickListener opens the left product and
			// GridProductClickListenerB the right one.
			if(subList.size() >= 2){
			AppTaobaoProduct leftProduct = subList.get(0);
			AppTaobaoProduct rightProduct = subList.get(1);
			
			doubleItemHolder.leftImage.setOnClickListener(new GridProductClickListener(this,
					leftProduct));
			doubleItemHolder.rightImage
					.setOnClickListener(new GridProductClickListenerB(this,
							rightProduct));
			doubleItemHolder.leftPrice.setText("￥"+leftProduct.getAppPrice());
			
			doubleItemHolder.rightPrice.setText("￥"+rightProduct.getAppPrice());
			
			if (!AppSettings.noImg) {
				imageLoader.displayImage(leftProduct.getAppPicUrl() + largeImageSuffix, doubleItemHolder.leftImage, ImageLoaderHelper.defaultOptions);
				imageLoader.displayImage(rightProduct.getAppPicUrl() + largeImageSuffix, doubleItemHolder.rightImage, ImageLoaderHelper.defaultOptions);
			}
			}
			
			break;
			
		case tripleViewType:

			// Triple row p starts at p * 3 - (p + 1) / 2, right after the pair row before it: p =
			// 1 starts at 2, p = 3 at 7, p = 5 at 12. With 13 products rowCount is 6, so row 5 is
			// last and holds only product 12.
			if(position < rowCount -1){				
				subList = products.subList(position * 3 - (position +1)/2 , position * 3 - (position +1)/2 +3);
			}else{
				subList = products.subList(position * 3 - (position +1)/2, products.size());				
			}
			
			// Cells past the end of a short last row are hidden.
			showCells(subList, tripleItemHolder.leftImage, tripleItemHolder.middleImage, tripleItemHolder.rightImage);
			// One or two products bind the left cell, and two also bind the middle; e.g. 9
			// products give 4 rows, and the last holds products 7 and 8.
			if(subList.size() == 1 || subList.size() == 2){
			AppTaobaoProduct leftProduct = subList.get(0);
			tripleItemHolder.leftImage.setOnClickListener(new GridProductClickListenerC(this,
							leftProduct));
			tripleItemHolder.leftPrice.setText("￥"+leftProduct.getAppPrice());
			if (!AppSettings.noImg) {
				imageLoader.displayImage(leftProduct.getAppPicUrl() + smallImageSuffix, tripleItemHolder.leftImage, ImageLoaderHelper.defaultOptions);
			}
			}
			if(subList.size() == 2){
			AppTaobaoProduct middleProduct = subList.get(1);
			tripleItemHolder.middleImage.setOnClickListener(new GridProductClickListenerD(this, middleProduct));
			tripleItemHolder.middlePrice.setText("￥"+middleProduct.getAppPrice());
			if (!AppSettings.noImg) {
				imageLoader.displayImage(middleProduct.getAppPicUrl() + smallImageSuffix, tripleItemHolder.middleImage, ImageLoaderHelper.defaultOptions);
			}
			}
			// Three products bind every cell; left and middle open through the C and D listeners,
			// the right cell through ProductInfoClickListener.
			if(subList.size() >= 3){
			AppTaobaoProduct leftProduct = subList.get(0);
			AppTaobaoProduct middleProduct = subList.get(1);
			AppTaobaoProduct rightProduct = subList.get(2);
			tripleItemHolder.leftImage.setOnClickListener(new GridProductClickListenerC(this,
							leftProduct));
			tripleItemHolder.middleImage.setOnClickListener(new GridProductClickListenerD(this, middleProduct));
			tripleItemHolder.rightImage.setOnClickListener(new ProductInfoClickListener(this,
							rightProduct));
			tripleItemHolder.leftPrice.setText("￥"+leftProduct.getAppPrice());
			tripleItemHolder.middlePrice.setText("￥"+middleProduct.getAppPrice());
			tripleItemHolder.rightPrice.setText("￥"+rightProduct.getAppPrice());
			if (!AppSettings.noImg) {
				imageLoader.displayImage(middleProduct.getAppPicUrl() + smallImageSuffix, tripleItemHolder.middleImage, ImageLoaderHelper.defaultOptions);
				
				imageLoader.displayImage(rightProduct.getAppPicUrl() + smallImageSuffix, tripleItemHolder.rightImage, ImageLoaderHelper.defaultOptions);
				
				imageLoader.displayImage(leftProduct.getAppPicUrl() + smallImageSuffix, tripleItemHolder.leftImage, ImageLoaderHelper.defaultOptions);
				
			}
			}
			break;
		}

		return convertView;
	}
	
	/**
	 * Must agree with the parity used in getView so the ListView hands back only a convertView
	 * built for the same row kind.
	 */
	@Override
	public int getItemViewType(int position){
		return position % 2;
	}

	/**
	 * Shows the cells that have a product in subList and hides the rest.
	 */
	private void showCells(List<AppTaobaoProduct> subList, ImageView... images){
		// Each image's parent is its padded FrameLayout cell, so the price label is hidden along
		// with it. INVISIBLE rather than GONE keeps the hidden cell's space, so a lone product
		// stays in its left-hand slot instead of being centred by the row's gravity.
		for(int i = 0; i < images.length; i++){
			((View) images[i].getParent()).setVisibility(i < subList.size() ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	public int getViewTypeCount(){
		return 2;
	}
}
