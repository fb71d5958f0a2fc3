/*
 * Backs a list whose rows repeat a three-row cycle: a banner with a more-products button, a
 * featured product beside a "No.1" block, and a row of three products ranked "No.2" to "No.4". The
 * constructor derives cell widths from the screen width and picks image sizes from the screen
 * density. getCount turns the product count into a row count and stores it in rowCount, which
 * getView later reads to find the last three-product row. getView builds a row with one of the
 * create methods the first time, keeps its child views in a holder set as the view's tag, and on
 * every call binds products, click listeners and images. Products map to rows in blocks of four,
 * so position p draws on the block that starts at index (p/3)*4.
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
 * The context handed in must be a TaoBaoActivity, because the banner builder and every click
 * listener cast it to that type.
 */
public class ProductGridAdapter6 extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AppTaobaoProduct> products;
	private ImageLoader imageLoader;

	/**
	 * Usable row width in pixels, which is the screen width less 8dp. halfWidth and thirdWidth are
	 * its integer halves and thirds and size the square cells.
	 */
	private int itemWidth;
	/**
	 * smallPadding is 5 raw pixels and is not converted from dp. tinyPadding is 2dp converted to
	 * pixels and pads the text inside badges and rank strips.
	 */
	private int smallPadding;
	private int tinyPadding;
	private int thirdWidth;
	private int halfWidth;
	/**
	 * Edge lengths written into the image URL suffix: small for three-product cells, large for the
	 * featured image. Both are chosen per density in the constructor.
	 */
	private int imageSizeSmall;
	private int imageSizeLarge;
	/**
	 * Built once in the constructor and appended to each product picture URL in getView.
	 */
	private String urlSuffixSmall;
	private String urlSuffixLarge;

	private int maxRows = 50 ;
	/**
	 * Row count from the most recent getCount call. getView compares positions against it, so it
	 * is correct only after getCount has run for the current list contents.
	 */
	private int rowCount ;
	/**
	 * Ids are set on child views with setId when a row is built and read back with findViewById in
	 * getView. They only need to be distinct within one row.
	 */
	private final int imageViewId = 0 ;
	private final int titleViewId = 1 ;
	private final int priceViewId = 2 ;
	private final int labelViewId = 3 ;

	private final int detailViewIdA = 4 ;
	private final int detailViewIdB = 5 ;
	private final int thumbViewIdA = 6 ;
	private final int thumbViewIdB = 7 ;
	private final int priceViewIdA = 8 ;
	private final int priceViewIdB = 9 ;

	private final int thumbViewIdC = 10 ;
	private final int priceViewIdC = 11 ;
	private final int titleViewIdA = 12 ;
	private final int titleViewIdB = 13 ;
	private final int containerViewId = 14 ;
	private final int rankViewId = 15 ;

	private final int rankViewIdB = 16 ;
	private final int rankViewIdC = 17 ;
	private final int rankViewIdD = 18 ;
	/**
	 * These are row kinds, not view ids. They are the values of position % 3 that getView switches
	 * on: 0 banner, 1 featured, 2 three products.
	 */
	private final int viewIdZero = 0 ;
	private final int viewIdOne = 1 ;
	private final int viewIdTwo = 2 ;
	private int viewIdThree = 3 ;
	/**
	 * Price badge text size, in sp.
	 */
	private int textSize = 10 ;
	/**
	 * Read by MoreProductsClickListener when the banner button is tapped.
	 */
	String listTag;
	/**
	 * Used to build views and by every listener to start activities.
	 */
	Context context;

	public ProductGridAdapter6(Context context, List<AppTaobaoProduct> productList, boolean isMoreButtonEnabled, String listTag) {
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoaderHelper.getImageLoader(context);

		// The list is stored as given, not copied, so later changes to it appear on the next
		// getCount and getView calls.
		this.products = productList;
		this.listTag = listTag ;

		// Example: if getWidth returns 720 and dip2px(8) returns 16, itemWidth becomes 704,
		// halfWidth 352 and thirdWidth 234.
		this.itemWidth = Utils.getWidth(context) ;
		this.context = context ;
		smallPadding = 5 ;
		tinyPadding = Utils.dip2px(context, 2) ;
		itemWidth = itemWidth - Utils.dip2px(context, 8) ;
		halfWidth = itemWidth / 2 ;
		thirdWidth = itemWidth /3 ;

		// High and extra-high density share 320/160. Medium and any unlisted density get 200/100,
		// and low density gets 160/80.
		switch (Utils.getDensityDpi(context)) {
		case DisplayMetrics.DENSITY_LOW: // 120
			imageSizeLarge = 160;
			imageSizeSmall = 80;

			break;

		case DisplayMetrics.DENSITY_MEDIUM: // 160
			imageSizeLarge = 200;
			imageSizeSmall = 100;

			break;
		case DisplayMetrics.DENSITY_HIGH: // 240
			imageSizeLarge = 320;
			imageSizeSmall = 160;
			break;
		case DisplayMetrics.DENSITY_XHIGH: // 320
			imageSizeLarge = 320;
			imageSizeSmall = 160;
			break;
		default:
			imageSizeLarge = 200;
			imageSizeSmall = 100;
			break;
		}

		// Example: DENSITY_HIGH gives "_320x320.jpg" for the featured image and "_160x160.jpg" for
		// the small cells.
		urlSuffixLarge = "_" + imageSizeLarge + "x" + imageSizeLarge + ".jpg";
		urlSuffixSmall = "_" + imageSizeSmall + "x" + imageSizeSmall + ".jpg";

	}

	@Override
	public int getCount() {
		int i = 3 ;
		// Every four products take three rows of the cycle getView follows: a banner, a featured
		// product and three products. A remainder of one adds a banner and a featured row, of two
		// or three also a three-product row. An empty list shows the banner alone.
		if(products.size() > 4){
			// Example: 6 products give left 2 and mod 1, so 3 + 3 = 6 rows. Products 0 and 4 are
			// featured, 1 to 3 share a row, and 5 sits alone in the last row.
			int left = products.size() % 4 ;
			int mod = products.size() / 4 ;
			if(left == 0){
				i = (mod * 3) ;
				rowCount = i ;
			}else{
				i = (mod * 3 )+ (left == 1 ? 2 : 3) ;
				rowCount = i ;
			}
		}else {
			// Two to four products make one full cycle whose triple row takes products 1 up to the
			// end of the list. One product gives 2 rows, and none gives 1 row.
			if(products.size() >1){
				i = 3 ;
				rowCount = i ;
			}else {
				i = products.size() + 1;
				rowCount = i ;
			}
		}
		return i;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Wraps the inflated banner layout in a full-width list row. The layout must contain
	 * R.id.addtotab_button, because getView looks it up for the more-products button.
	 */
	private View createBannerRow(Context context) {
		LinearLayout v = new LinearLayout(context);
		AbsListView.LayoutParams lapr = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(lapr);

		LinearLayout.LayoutParams paramsTwo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				Utils.dip2px(context, 70));
		// Margins of 10 px above and 5 px below separate the banner from the neighbouring rows.
		paramsTwo.setMargins(0, smallPadding * 2, 0, smallPadding);
		// The layout is inflated through the activity's own inflater and with no parent, so the
		// 70dp-high params set next decide its size.
		View view = ((TaoBaoActivity) context).getInflater().inflate(R.layout.demo_app_item_view, null);
		view.setLayoutParams(paramsTwo);
		v.addView(view);
		return v ;
	}

	/**
	 * Builds three columns, each thirdWidth wide. Each column stacks a square image with a price
	 * badge at its bottom right above a rank strip. getView hides the middle or right column
	 * through the image's grandparent, so this nesting has to stay as it is.
	 */
	private View createTripleProductRow(Context context) {
		LinearLayout g = new LinearLayout(context);
		AbsListView.LayoutParams rp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		g.setLayoutParams(rp);
		g.setOrientation(LinearLayout.HORIZONTAL);
		g.setGravity(Gravity.CENTER);

		FrameLayout thumbLeftContainer = new FrameLayout(context);
		// One LayoutParams object is shared by all three squares, so any change to it resizes all
		// of them.
		FrameLayout.LayoutParams thumbLPR = new FrameLayout.LayoutParams(thirdWidth, thirdWidth);
		thumbLeftContainer.setLayoutParams(thumbLPR);
		// The outer squares drop their outer padding so the row's edges sit flush, while each
		// inner gap is 10 px (5 from each side).
		thumbLeftContainer.setPadding(0, smallPadding, smallPadding, smallPadding);

		FrameLayout thumbMiddleContainer = new FrameLayout(context);
		thumbMiddleContainer.setLayoutParams(thumbLPR);
		thumbMiddleContainer.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

		FrameLayout thumbContainerC = new FrameLayout(context);
		thumbContainerC.setLayoutParams(thumbLPR);
		thumbContainerC.setPadding(smallPadding, smallPadding, 0, smallPadding);

		LinearLayout.LayoutParams thumbLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ImageView thumbView = new ImageView(context);
		thumbView.setLayoutParams(thumbLp);
		thumbView.setImageResource(R.drawable.demo_product_default);
		thumbView.setId(thumbViewIdA);
		thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
		thumbView.setBackgroundColor(Color.WHITE);

		TextView priceTextViewOne = new TextView(context);
		priceTextViewOne.setId(priceViewIdA);
		priceTextViewOne.setTextColor(Color.WHITE);
		priceTextViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		priceTextViewOne.setBackgroundColor(context.getResources().getColor(R.color.red));
		priceTextViewOne.setSingleLine(true);
		priceTextViewOne.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		// The badge is 24 raw pixels high at the bottom right of its square. All three badges
		// share this params object.
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 24);
		p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		priceTextViewOne.setLayoutParams(p);
		priceTextViewOne.setGravity(Gravity.CENTER_VERTICAL);
		priceTextViewOne.setPadding(0,0,tinyPadding,0);

		ImageView thumbViewTwo = new ImageView(context);
		thumbViewTwo.setLayoutParams(thumbLp);
		thumbViewTwo.setImageResource(R.drawable.demo_product_default);
		thumbViewTwo.setId(thumbViewIdB);
		thumbViewTwo.setScaleType(ImageView.ScaleType.FIT_XY);
		thumbViewTwo.setBackgroundColor(Color.WHITE);

		TextView priceTextViewTwo = new TextView(context);
		priceTextViewTwo.setId(priceViewIdB);
		priceTextViewTwo.setTextColor(Color.WHITE);
		priceTextViewTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		priceTextViewTwo.setBackgroundColor(context.getResources().getColor(R.color.red));
		priceTextViewTwo.setSingleLine(true);
		priceTextViewTwo.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		priceTextViewTwo.setLayoutParams(p);
		priceTextViewTwo.setGravity(Gravity.CENTER_VERTICAL);
		priceTextViewTwo.setPadding(0,0,tinyPadding,0);

		ImageView thumbViewT = new ImageView(context);
		thumbViewT.setLayoutParams(thumbLp);
		thumbViewT.setImageResource(R.drawable.demo_product_default);
		// The right cell uses titleViewIdB for its image and rankViewIdD for its badge. getView
		// looks them up by the same ids, so both places must change together.
		thumbViewT.setId(titleViewIdB);
		thumbViewT.setScaleType(ImageView.ScaleType.FIT_XY);
		thumbViewT.setBackgroundColor(Color.WHITE);

		TextView priceTextViewTh = new TextView(context);
		priceTextViewTh.setId(rankViewIdD);
		priceTextViewTh.setTextColor(Color.WHITE);
		priceTextViewTh.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		priceTextViewTh.setBackgroundColor(context.getResources().getColor(R.color.red));
		priceTextViewTh.setSingleLine(true);
		priceTextViewTh.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		priceTextViewTh.setLayoutParams(p);
		priceTextViewTh.setGravity(Gravity.CENTER_VERTICAL);
		priceTextViewTh.setPadding(0,0,tinyPadding,0);

		LinearLayout.LayoutParams tvPtr = new LinearLayout.LayoutParams(thirdWidth, (int) ViewGroup.LayoutParams.WRAP_CONTENT);
		// The negative top margin pulls each rank strip up by smallPadding, taking back the
		// square's bottom padding.
		tvPtr.setMargins(0,-smallPadding, 0,0);
		LinearLayout thumbDetailLeftContainer = new LinearLayout(context);
		thumbDetailLeftContainer.setLayoutParams(tvPtr);
		thumbDetailLeftContainer.setPadding(0, 0, smallPadding, smallPadding);
		thumbDetailLeftContainer.setOrientation(LinearLayout.VERTICAL);

		LinearLayout thumbDetailMiddleContainer = new LinearLayout(context);
		thumbDetailMiddleContainer.setLayoutParams(tvPtr);
		thumbDetailMiddleContainer.setPadding(smallPadding, 0, smallPadding, smallPadding);
		thumbDetailMiddleContainer.setOrientation(LinearLayout.VERTICAL);

		LinearLayout thumbDetailRightContainer = new LinearLayout(context);
		thumbDetailRightContainer.setLayoutParams(tvPtr);
		thumbDetailRightContainer.setPadding(smallPadding, 0,0, smallPadding);
		thumbDetailRightContainer.setOrientation(LinearLayout.VERTICAL);

		// Rank strips are 30dp high and fill their column's width.
		LinearLayout.LayoutParams tvPtrA = new LinearLayout.LayoutParams((int) ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 30));
		TextView titleTextViewOne = new TextView(context);
		titleTextViewOne.setBackgroundColor(context.getResources().getColor(R.color.light_red));
		titleTextViewOne.setTextColor(Color.WHITE);
		titleTextViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleTextViewOne.setText("No.2");
		titleTextViewOne.setGravity(Gravity.CENTER_VERTICAL);
		titleTextViewOne.setLayoutParams(tvPtrA);
		titleTextViewOne.setPadding(tinyPadding, 0, 0, 0);

		TextView titleTextViewTwo = new TextView(context);
		titleTextViewTwo.setBackgroundColor(context.getResources().getColor(R.color.light_red));
		titleTextViewTwo.setTextColor(Color.WHITE);
		titleTextViewTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleTextViewTwo.setText("No.3");
		titleTextViewTwo.setGravity(Gravity.CENTER_VERTICAL);
		titleTextViewTwo.setLayoutParams(tvPtrA);
		titleTextViewTwo.setPadding(tinyPadding, 0, 0, 0);

		TextView titleTextViewTh = new TextView(context);
		titleTextViewTh.setBackgroundColor(context.getResources().getColor(R.color.light_red));
		titleTextViewTh.setTextColor(Color.WHITE);
		titleTextViewTh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		titleTextViewTh.setText("No.4");
		titleTextViewTh.setGravity(Gravity.CENTER_VERTICAL);
		titleTextViewTh.setLayoutParams(tvPtrA);
		titleTextViewTh.setPadding(tinyPadding, 0, 0, 0);

		// The row centres its columns, so any width left over beyond three thirdWidth columns
		// falls evenly at both edges.
		LinearLayout detailContainerOne = new LinearLayout(context);
		detailContainerOne.setLayoutParams(new ViewGroup.LayoutParams(thirdWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailContainerOne.setOrientation(LinearLayout.VERTICAL);
		detailContainerOne.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		LinearLayout detailContainerTwo = new LinearLayout(context);
		detailContainerTwo.setLayoutParams(new ViewGroup.LayoutParams(thirdWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailContainerTwo.setOrientation(LinearLayout.VERTICAL);
		detailContainerTwo.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		LinearLayout detailContainerThd = new LinearLayout(context);
		detailContainerThd.setLayoutParams(new ViewGroup.LayoutParams(thirdWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		detailContainerThd.setOrientation(LinearLayout.VERTICAL);
		detailContainerThd.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		// Within each FrameLayout, add order is draw order, so each badge is added after its image
		// to draw on top of it.
		thumbLeftContainer.addView(thumbView);
		thumbLeftContainer.addView(priceTextViewOne);
		thumbMiddleContainer.addView(thumbViewTwo);
		thumbMiddleContainer.addView(priceTextViewTwo);
		thumbContainerC.addView(thumbViewT);
		thumbContainerC.addView(priceTextViewTh);
		detailContainerOne.addView(thumbLeftContainer);
		thumbDetailLeftContainer.addView(titleTextViewOne);
		detailContainerOne.addView(thumbDetailLeftContainer);
		detailContainerTwo.addView(thumbMiddleContainer);
		thumbDetailMiddleContainer.addView(titleTextViewTwo);
		detailContainerTwo.addView(thumbDetailMiddleContainer);
		detailContainerThd.addView(thumbContainerC);
		thumbDetailRightContainer.addView(titleTextViewTh);
		detailContainerThd.addView(thumbDetailRightContainer);

		g.addView(detailContainerOne);
		g.addView(detailContainerTwo);
		g.addView(detailContainerThd);
		return g ;
	}

	/**
	 * Builds a row halfWidth high holding two halfWidth squares. The left square has the product
	 * image with a price badge. The right square is a light-red block with a "No.1" label above
	 * the product title, and it carries containerViewId so getView can make the whole block
	 * clickable.
	 */
	private View createFeaturedProductRow(Context context) {
		LinearLayout linearLayoutFeatured = new LinearLayout(context);
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, halfWidth);
		linearLayoutFeatured.setLayoutParams(lp);
		linearLayoutFeatured.setOrientation(LinearLayout.HORIZONTAL);
		linearLayoutFeatured.setGravity(Gravity.CENTER);

		FrameLayout thumbLeftContainer = new FrameLayout(context);
		FrameLayout.LayoutParams thumbLPR = new FrameLayout.LayoutParams(halfWidth, halfWidth);
		thumbLeftContainer.setLayoutParams(thumbLPR);
		thumbLeftContainer.setPadding(0, smallPadding, smallPadding, smallPadding);

		ImageView thumbViewOne = new ImageView(context);
		thumbViewOne.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// getView reads imageViewId, labelViewId, titleViewId, detailViewIdB and containerViewId
		// back into a FeaturedProductHolder.
		thumbViewOne.setId(imageViewId);
		thumbViewOne.setImageResource(R.drawable.demo_product_default);
		thumbViewOne.setScaleType(ImageView.ScaleType.FIT_XY);
		thumbViewOne.setBackgroundColor(Color.WHITE);

		TextView priceViewOne = new TextView(context);
		priceViewOne.setId(labelViewId);
		priceViewOne.setTextColor(Color.WHITE);
		priceViewOne.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		priceViewOne.setBackgroundColor(context.getResources().getColor(R.color.red));
		priceViewOne.setSingleLine(true);
		priceViewOne.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 24);
		p.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		priceViewOne.setLayoutParams(p);
		priceViewOne.setGravity(Gravity.CENTER_VERTICAL);
		priceViewOne.setPadding(0,0,tinyPadding,0);

		thumbLeftContainer.addView(thumbViewOne);
		thumbLeftContainer.addView(priceViewOne);

		FrameLayout thumbRightContainer = new FrameLayout(context);
		thumbRightContainer.setLayoutParams(thumbLPR);
		thumbRightContainer.setPadding(smallPadding, smallPadding, 0, smallPadding);
		thumbRightContainer.setId(containerViewId);

		ViewGroup.LayoutParams thumbRlp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		LinearLayout thumbRLinearLayout = new LinearLayout(context);
		thumbRLinearLayout.setOrientation(LinearLayout.VERTICAL);
		thumbRLinearLayout.setLayoutParams(thumbRlp);

		// This image fills the right square with the light-red background; the text column, added
		// after it, draws on top.
		ImageView thumbViewTwo = new ImageView(context);
		thumbViewTwo.setId(titleViewId);
		thumbViewTwo.setLayoutParams(thumbRlp);
		thumbViewTwo.setScaleType(ImageView.ScaleType.FIT_XY);
		thumbViewTwo.setBackgroundColor(context.getResources().getColor(R.color.light_red));

		TextView textViewTwo = new TextView(context);
		textViewTwo.setTextColor(Color.WHITE);
		textViewTwo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		// One params object is shared by the label and the title. Both span the square's width and
		// wrap their height.
		FrameLayout.LayoutParams tvPtr = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewTwo.setText("No.1");
		textViewTwo.setLayoutParams(tvPtr);
		textViewTwo.setPadding(smallPadding, smallPadding, smallPadding, 0);

		TextView textViewTitle = new TextView(context);
		textViewTitle.setId(detailViewIdB);
		textViewTitle.setTextColor(Color.WHITE);
		textViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textViewTitle.setLayoutParams(tvPtr);
		textViewTitle.setPadding(smallPadding, 0, smallPadding, 0);

		thumbRLinearLayout.addView(textViewTwo);
		thumbRLinearLayout.addView(textViewTitle);
		thumbRightContainer.addView(thumbViewTwo);
		thumbRightContainer.addView(thumbRLinearLayout);

		linearLayoutFeatured.addView(thumbLeftContainer);
		linearLayoutFeatured.addView(thumbRightContainer);
		return linearLayoutFeatured ;
	}

	@Override
	public int getViewTypeCount() {
		return 3 ;
	}

	@Override
	public int getItemViewType(int position) {
		return position % 3;
	}

    /**
     * Reuses or builds the row for its position's kind, then binds the products of that position's
     * block of four. The holder fields that stay null for other kinds are never used, because
     * binding switches on the same rowIndex.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
		FeaturedProductHolder tag = null ;

		// rows cycle through banner, featured product and three-product layouts
        final int rowIndex = position % 3;
        BannerHolder holder1;
        TripleProductHolder vei;

        // With no recycled view, the row is built and its children are looked up once by the ids
        // set in the create methods.
        if (view == null) {

            switch (rowIndex) {
			case viewIdZero:
				holder1 = new BannerHolder(this);
				view = createBannerRow(context) ;
				holder1.moreProductButton = ((FrameLayout)view.findViewById(R.id.addtotab_button));
				view.setTag(holder1);
				vei = null;
				break;
			case viewIdOne:
				tag = new FeaturedProductHolder(this);
				view = createFeaturedProductRow(context) ;
				tag.featuredImage = (ImageView) view.findViewById(imageViewId);
				tag.secondaryImage = (ImageView) view.findViewById(titleViewId);
				tag.priceText = (TextView) view.findViewById(labelViewId);
				tag.titleText = (TextView) view.findViewById(detailViewIdB);
				tag.clickArea = (FrameLayout) view.findViewById(containerViewId) ;
				view.setTag(tag);
				vei = null;
				holder1 = null;
				break;
			case viewIdTwo:
				vei = new TripleProductHolder(this);
				view = createTripleProductRow(context) ;
				vei.leftImage = ((ImageView)view.findViewById(thumbViewIdA)) ;
				vei.middleImage = ((ImageView)view.findViewById(thumbViewIdB)) ;
				vei.rightImage = ((ImageView)view.findViewById(titleViewIdB)) ;
				vei.leftPrice = ((TextView)view.findViewById(priceViewIdA)) ;
				vei.middlePrice = ((TextView)view.findViewById(priceViewIdB)) ;
				vei.rightPrice = ((TextView)view.findViewById(rankViewIdD)) ;
				vei.leftTitle = ((TextView)view.findViewById(rankViewIdC)) ;
				vei.middleTitle = ((TextView)view.findViewById(rankViewIdB)) ;
				vei.rightTitle = ((TextView)view.findViewById(rankViewId)) ;
				view.setTag(vei);
				holder1 = null;
				break;
			default:
				vei = null;
				holder1 = null;
				break;
				}
        } else {

            // A recycled view comes from the same view-type bucket, so its tag is the holder class
            // that matches rowIndex.
            switch (rowIndex) {
			case viewIdZero:
				holder1 = (BannerHolder) view.getTag();
				vei = null;
				break;
			case viewIdOne:
				tag = (FeaturedProductHolder) view.getTag() ;
				vei = null;
				holder1 = null;
				break;
			case viewIdTwo:
				vei = (TripleProductHolder) view.getTag();
				holder1 = null;
				break;
			default:
				vei = null;
				holder1 = null;
				break;
			}

        }

        List<AppTaobaoProduct> productsChunk = new ArrayList<AppTaobaoProduct>();
        switch (rowIndex) {
		case viewIdZero:
			// A fresh listener is set on every bind. It reads context and listTag from this
			// adapter when tapped.
			holder1.moreProductButton.setOnClickListener(new MoreProductsClickListener(this));
			break;
		case viewIdOne:
			// A featured row at position p shows the single product at index (p/3)*4; e.g.
			// position 1 shows product 0.
			productsChunk = products.subList((position / 3) * 4, (position / 3) * 4 + 1);
			if(productsChunk.size() >= 1){
				AppTaobaoProduct productOne = productsChunk.get(0) ;
				// Tapping the product image or the No.1 block both open this product's detail
				// screen.
				tag.featuredImage.setOnClickListener(new ProductTapListenerOne(this, productOne));
				tag.clickArea.setOnClickListener(new ProductTapListenerTwo(this, productOne));
				tag.priceText.setText("￥"+productOne.getAppPrice());
				tag.titleText.setText(productOne.getAppTitle());
				// Images load only while AppSettings.noImg is false. Otherwise the image view
				// keeps whatever drawable it already has.
				if (!AppSettings.noImg) {
					imageLoader.displayImage(productOne.getAppPicUrl()
					+ urlSuffixLarge,tag.featuredImage,
							ImageLoaderHelper.defaultOptions);
				}
			}

			break;
		case viewIdTwo:
			// A three-product row at position p starts at index (p/3)*4+1; e.g. position 2 takes
			// products 1 to 3. The last row takes everything from its start to the end of the
			// list.
			if(position < rowCount - 1){
				productsChunk = products.subList((position / 3) * 4 + 1,(position / 3) * 4 + 1 + 3);
			}else {
				productsChunk = products.subList((position / 3) * 4 + 1, products.size());
			}
			// A short last row fills the cells it has and hides the others.
			((View) vei.middleImage.getParent().getParent()).setVisibility(productsChunk.size() > 1 ? View.VISIBLE : View.INVISIBLE);
			((View) vei.rightImage.getParent().getParent()).setVisibility(productsChunk.size() > 2 ? View.VISIBLE : View.INVISIBLE);
			// With one or two products the left cell is filled. With two, the block below also
			// fills the middle cell.
			if(productsChunk.size() == 1 || productsChunk.size() == 2){
				AppTaobaoProduct productA = productsChunk.get(0);
				vei.leftImage.setOnClickListener(new ProductTapListenerThree(this, productA));
				vei.leftPrice.setText("￥" + productA.getAppPrice());
				if (!AppSettings.noImg) {
					imageLoader.displayImage(productA.getAppPicUrl() + urlSuffixSmall, vei.leftImage, ImageLoaderHelper.defaultOptions);
				}
			}
			if(productsChunk.size() == 2){
				AppTaobaoProduct productB = productsChunk.get(1);
				vei.middleImage.setOnClickListener(new ProductTapListenerFour(this, productB));
				vei.middlePrice.setText("￥" + productB.getAppPrice());
				if (!AppSettings.noImg) {
					imageLoader.displayImage(productB.getAppPicUrl() + urlSuffixSmall, vei.middleImage, ImageLoaderHelper.defaultOptions);
				}
			}
			// A full row binds listeners, prices and images for all three cells.
			if(productsChunk.size() >= 3){
				AppTaobaoProduct productA = productsChunk.get(0);
				AppTaobaoProduct productB = productsChunk.get(1);
				AppTaobaoProduct productC = productsChunk.get(2);
				vei.leftImage.setOnClickListener(new ProductTapListenerThree(this, productA));
				vei.middleImage.setOnClickListener(new ProductTapListenerFour(this, productB));
				vei.rightImage.setOnClickListener(new ProductTapListenerFive(this, productC));
				vei.leftPrice.setText("￥" + productA.getAppPrice());
				vei.middlePrice.setText("￥" + productB.getAppPrice());
				vei.rightPrice.setText("￥" + productC.getAppPrice());
				if (!AppSettings.noImg) {
					imageLoader.displayImage(productB.getAppPicUrl()
									+ urlSuffixSmall, vei.middleImage,
							ImageLoaderHelper.defaultOptions);

					imageLoader.displayImage(productA.getAppPicUrl()
									+ urlSuffixSmall, vei.leftImage,
							ImageLoaderHelper.defaultOptions);
					imageLoader.displayImage(productC.getAppPicUrl()
									+ urlSuffixSmall, vei.rightImage,
							ImageLoaderHelper.defaultOptions);
				}
			}
			break;
		default:
			break;
		}

        // The returned view carries its holder as its tag, ready for reuse.
        return view;
    }
}
