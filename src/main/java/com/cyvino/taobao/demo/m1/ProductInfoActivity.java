/*
 * Shows the detail screen for one product. onCreate reads the product id from the "num_iid" extra
 * and creates a ProductInfoHandler, then reload shows a pop dialog and starts a ProductLoadThread.
 * Listener, thread and handler classes reach this activity's private state only through the static
 * accessors at the end, such as fillDataFrom, getHandler and startCommentsLoad. fillData writes
 * the title, price and counts into the views, builds one indicator dot per picture and passes the
 * picture URLs to the gallery adapter; a PicDownloadThread fetches the first picture separately.
 * fillData and updateDots use views looked up in instanceCenter, so they can only run after that
 * layout is inflated.
 */
package com.cyvino.taobao.demo.m1;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvino.taobao.demo.m1.api.API;
import com.cyvino.taobao.demo.m1.api.JsonParser;
import com.cyvino.taobao.demo.m1.ui.FixedListView;
import com.cyvino.taobao.demo.m1.vo.CommentInfo;
import com.cyvino.taobao.demo.m1.vo.ProductInfo;
import com.google.chinese.ly.util.Logger;
import com.google.chinese.ly.util.Utils;
import com.nordalia.utils.PixelsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import unnamed.ApiRequests;
import unnamed.ApiUrls;
import unnamed.ReloadClickListener2;
import unnamed.CollectThread;
import unnamed.CommentClickListener;
import unnamed.CommentRatingAdapter;
import unnamed.Constants;
import unnamed.HttpUtil;
import unnamed.ImageGalleryAdapter;
import unnamed.OtherProductClickListener;
import unnamed.PicDownloadThread;
import unnamed.ItemSelectedListener2;
import unnamed.ProductButtonClickListener;
import unnamed.ProductCommentClickListener;
import unnamed.ProductImageClickListener;
import unnamed.ProductInfoAdapter;
import unnamed.ProductInfoHandler;
import unnamed.ProductInfoTask;
import unnamed.ProductLoadThread;
import unnamed.ShareClickListener;
import unnamed.SignUtil;

public class ProductInfoActivity extends TaoBaoActivity {
	private String tag = "ProductInfoActivity";
	/**
	 * Starts empty. fillData replaces it with one URL per product picture, and showPics reads its
	 * first element.
	 */
	private String[] picUrls = new String[] {};
	private Gallery picGallery;
	private ViewPager imagePager;
	private ImageView placeholderView;
	private LinearLayout dotIndicator;
	private FixedListView attrList;
	private Button buyButton;
	private Button collectButton;
	private Button shareButton;
	private Button commentButton;
	private LinearLayout commentBar;
	private FixedListView commentList;
	private TextView shareCountView;
	private TextView collectCountView;
	private TextView commentCountView;

	private TextView commentLink;
	private LinearLayout collectBar;
	private LinearLayout shareBar;

	private ProductInfo productInfo;
	private ProductInfoAdapter adapter;
	private CommentRatingAdapter detailAdapter;
	/**
	 * Computed in onCreate from Utils before super.onCreate and exposed through getSmallWidth and
	 * getSmallSuffix.
	 */
	private int smallWidth; 
	private String smallSuffix;
 
	private LinearLayout rootLayout;

	private Bitmap productBitmap;

	private static LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private ImageGalleryAdapter galleryAdapter;
	private TextView titleView;
	private TextView priceView;

	private Timer autoScrollTimer;
	private TextView detailView;
	private TextView ratingView;
	private final int statusLoading = 2;
	private final int statusLoaded = 3;
	@SuppressWarnings("unused")
	private final int statusEmpty = 4;
	private final int maxValue = 999;

	private String emptyText = "";

	/**
	 * 商品详情信息界面
	 * @param productid 商品编号
	 */
	public static Intent createIntent(Context context,String productid) {
		Intent intent = new Intent(context, ProductInfoActivity.class);
		intent.putExtra("num_iid",productid );
		return intent;
	} 
	/**
	 * 商品编号
	 */
	private String numIid;

	private void reloadData() {
		reload();
	}

	private Handler handler;
	private String imagePath;

	/**
	 * Built when the activity is constructed, so it already exists when instanceCenter attaches it
	 * to buyButton.
	 */
	View.OnClickListener buyClickListener = new ProductButtonClickListener(this);

	/**
	 * selectedIndex is the dot fillData highlights. dotCount is the number of dots built, and
	 * updateDots visits view ids 0 to dotCount-1.
	 */
	public int selectedIndex  = 0;
	public int dotCount = 1;

	/**
	 * 更新点
	 * 
	 * @param dot
	 */
	private void updateDots(int dot) {
		Drawable dotNormal = getResources().getDrawable(
				R.drawable.page_indicator);
		Drawable dotFocus = getResources().getDrawable(
				R.drawable.page_indicator_focused);

		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(5, 0, 5, 0);

		// 遍历设置
		for (int i = 0; i < dotCount; i++) {
			// The ids are the small integers fillData assigned with setId(i), and the lookup
			// searches only inside dotIndicator.
			ImageView iv = (ImageView) dotIndicator.findViewById(i);
			iv.setLayoutParams(params);
			iv.setImageDrawable(dotNormal);
		}

		ImageView focusedDot = (ImageView) dotIndicator.findViewById(dot);
		focusedDot.setImageDrawable(dotFocus);

	}


	/**
	 * Copies the stream to productpic.png in the app files directory, 1024 bytes at a time. Both
	 * streams are closed when the copy ends or fails. The file is world-readable because the share
	 * mail's app reads it.
	 */
	public static void writePicToFile(InputStream is, Context context)
			throws IOException {
		String imagePath = context.getFilesDir().getPath() + File.separator
				+ "productpic.png";
		// This call does not pass the append mode, so each call overwrites the previous picture.
		FileOutputStream fos = context.openFileOutput("productpic.png",
				Context.MODE_WORLD_READABLE);
		try {
			byte[] buf = new byte[1024];
			int len = -1;
			while ((len = is.read(buf)) != -1) {
				fos.write(buf, 0, len);
			}
		} finally {
			// The nested finally closes the input stream even when closing the output stream
			// throws.
			try {
				fos.close();
			} finally {
				is.close();
			}
		}
	}

	
	
	/**
	 * A null product leaves every view unchanged.
	 */
	private void fillData(ProductInfo data) {
		Logger.e("filldata", "start");
		if (data != null) {
			titleView.setText(data.getAppTitle());
			priceView.setText(data.getAppPrice());
			String collectCount = data.getAppCollecttimes(), commentCount = data
					.getAppCommenttimes(), shareCount = data.getAppSharetimes();
			// A count can be missing or the literal text "null", and both show as "0".
			// incrementShareCount later parses the share text as an integer, so the text must stay
			// numeric.
			if (null == collectCount || collectCount.equals("null")) {
				collectCount = "0";
			}
			if (null == commentCount || commentCount.equals("null")) {
				commentCount = "0";
			}
			if (null == shareCount || shareCount.equals("null")) {
				shareCount = "0";
			}

			collectCountView.setText(collectCount);
			commentCountView.setText(commentCount);
			shareCountView.setText(shareCount);
			// A null picture list counts as zero pictures, which shows the placeholder instead of
			// the gallery.
			int picCount = data.getAppPicUrls() != null ? data.getAppPicUrls()
					.size() : 0;
			if (picCount > 0) {
				placeholderView.setVisibility(View.GONE);
				picGallery.setVisibility(View.VISIBLE);
				picUrls = new String[picCount];

				// Removing the old dots keeps the ids 0 to n-1 unique when the screen is filled
				// again, for example after onRestart reloads it.
				dotIndicator.removeAllViews();

				// The size is 12x12 pixels. The right margin is an integer resource in dip,
				// converted to pixels.
				android.widget.LinearLayout.LayoutParams imgParams = new android.widget.LinearLayout.LayoutParams(
						12, 12);
				imgParams.rightMargin =PixelsUtil.convertDipToPx(this, getResources().getInteger(
						R.integer.dot_small_margin_right));

				for (int i = 0; i < picCount; i++) {
					ImageView iv = new ImageView(context);
					iv.setLayoutParams(imgParams);						
					iv.setScaleType(ImageView.ScaleType.CENTER);
					iv.setId(i);
					iv.setImageDrawable(getResources().getDrawable(
							R.drawable.page_indicator));
					dotIndicator.addView(iv, i);
					picUrls[i] = data.getAppPicUrls().get(i);
				}
				dotCount = picUrls.length;
				Logger.e("imagelist", "" + picUrls.length);
				showPics(picUrls);
				// With one picture the dots stay hidden and no dot is highlighted. With two or
				// more, selectedIndex is highlighted.
				if (picCount>1)
				{
					dotIndicator.setVisibility(View.VISIBLE);
					updateDots(selectedIndex);
					resumeAutoScroll();
				}
				else
				{
					dotIndicator.setVisibility(View.GONE);
				}
			} else {
				// 使用全局图片
				placeholderView.setVisibility(View.VISIBLE);
				picGallery.setVisibility(View.GONE);
			}

		}
	}

	
	/**
	 * 下载商品图片
	 * 
	 * @param imgUrl
	 */
	private void downloadPic(String imgUrl) {
		new PicDownloadThread(this, imgUrl).start();
	}
	
	/**
	 * Reads picUrls2[0], so the array must hold at least one entry; fillData calls this only when
	 * picCount > 0. Only that first URL is downloaded, and only when it is neither null nor empty.
	 * The adapter is created once, and later calls refresh it with the new list.
	 */
	private void showPics(String[] picUrls2) {
		String imgeUrl = picUrls2[0];
		if (imgeUrl!=null && !imgeUrl.equals("")) {
			downloadPic(picUrls2[0]);
		}
		if (galleryAdapter == null) {
			galleryAdapter = new ImageGalleryAdapter(getContext(), true, false,
					Arrays.asList(picUrls2));
			galleryAdapter.refresh(Arrays.asList(picUrls2));
			picGallery.setAdapter(galleryAdapter);

		} else {
			Logger.e("setAdapter", "iga!=null");
			galleryAdapter.refresh(Arrays.asList(picUrls2));
		}
		
		
	}
	/**
	 * 分享数加1
	 */
	private void incrementShareCount() {
		int shareCount = Integer
				.valueOf(shareCountView.getText().toString());
		shareCountView.setText(String.valueOf(++shareCount));
	}
	private void loadExtraInfo(){
	  new ProductInfoTask(this,null).execute(new Void[0] );	
	}
	/**
	 * Requests page 1 of the comments, 15 per page, as a signed POST form and posts the parsed
	 * list to the handler as message 4. The HTTP call blocks the calling thread, so it must run
	 * off the UI thread. The handler was created in onCreate and handles the message on that
	 * thread.
	 */
	private void loadCommentsData()
	{
		Map<String, String> params = new HashMap<String, String>();
		ApiRequests.addCommonParams(params, context);
		params.put("productid", numIid);
		params.put("pageno", "1");
		params.put("pagesize", "15");
		// The signature is computed before "sign" is put into the map, so it covers every other
		// entry but not itself.
		params.put("sign",
				SignUtil.sign(params, context.getString(R.string.api_secret)));
		String responseJson = API
				.convertStreamToString(HttpUtil
						.postForm(params, ApiUrls.getCommentListUrl()));
		List<CommentInfo> commentPage = JsonParser.getCommentList(responseJson);
		Message msg = handler.obtainMessage(4, commentPage);
		handler.sendMessage(msg);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.print("onActivityResult");
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 14 is handled. The share count goes up only when the result is
		// RESULT_OK and the returned intent carries a true share flag.
		switch (requestCode) {
		case 14:
			if (resultCode == RESULT_OK) {
				if(data.getBooleanExtra(Constants.shareOperate,false) ) {
					incrementShareCount();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These fields are set before super.onCreate, so they already hold values for anything
		// super.onCreate calls.
		context = this;
		smallWidth= Utils.getSmallWidth(context);
		smallSuffix = Utils.getSmallSuffix(smallWidth);
		
		super.onCreate(savedInstanceState);
		numIid = (String) getIntent().getSerializableExtra("num_iid");
		// The handler must exist before reloadData starts the loader thread that posts to it.
		handler = new ProductInfoHandler(this);
		reloadData();
	}

	@Override
	public View instanceBottom() {
		return null;
	}

	@Override
	public View instanceCenter() {
		View view = getInflater()
				.inflate(R.layout.product_detail, null);
		picGallery = (Gallery) view.findViewById(R.id.product_img_gallery);
		placeholderView = (ImageView) view.findViewById(R.id.product_detail_placeholder);
		dotIndicator = (LinearLayout) view.findViewById(R.id.dot_indicator);
		attrList = (FixedListView) view.findViewById(R.id.product_attrs);
		commentList = (FixedListView) view.findViewById(R.id.product_comments);
		commentBar = (LinearLayout) view
				.findViewById(R.id.comments_summary);
		shareCountView = (TextView) view.findViewById(R.id.share_count);
		collectCountView = (TextView) view.findViewById(R.id.collect_count);
		commentCountView = (TextView) view.findViewById(R.id.comment_count);
		commentLink = (TextView) view.findViewById(R.id.comment_link);
		collectBar = (LinearLayout) view.findViewById(R.id.collect_summary);
		shareBar = (LinearLayout) view.findViewById(R.id.share_summary);
		rootLayout=(LinearLayout) view.findViewById(R.id.detail_root);
		buyButton = (Button) view.findViewById(R.id.buy);
		commentBar.setOnClickListener(new ProductCommentClickListener(this));
		shareBar.setOnClickListener(new ShareClickListener(this));
		commentLink.setOnClickListener(new CommentClickListener(this));
		collectBar.setOnClickListener(new ReloadClickListener2(this));
		titleView = (TextView) view.findViewById(R.id.commodity_help);
		priceView = (TextView) view.findViewById(R.id.hot_sell);
		buyButton.setOnClickListener(buyClickListener);
		 
		picGallery.setOnItemSelectedListener(new ItemSelectedListener2(this));
		picGallery.setOnItemClickListener(new ProductImageClickListener(this));

		commentList.setOnItemClickListener(new OtherProductClickListener(this));
		return view;
	}

	@Override
	public View instanceTop() {
		View view = super.instanceTop();
		((TextView) view.findViewById(R.id.middle_title))
				.setText(getString(R.string.func_product_info));
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopAutoScroll();
	}

	@Override
	protected void onPause() {
		Logger.print("onRestart");
		super.onPause();
		stopAutoScroll();
	}

	/**
	 * Returning to the screen reloads the whole product, so counts changed elsewhere are shown
	 * again.
	 */
	@Override
	protected void onRestart() {
		Logger.print("onRestart");
		super.onRestart();
		reloadData();
		resumeAutoScroll();
	}

	/**
	 * Delegates to stopAutoScroll, so it cancels autoScrollTimer whenever one is set.
	 */
	private void resumeAutoScroll() {
		stopAutoScroll();
	}

	private void stopAutoScroll() {
		if (autoScrollTimer != null)
			autoScrollTimer.cancel();
	}

	@Override
	public void reload() {
		showPopDialog();
		new ProductLoadThread(this).start();

	}

	/**
	 * Reached from other classes through startDetailLoad. It shows the pop dialog and then starts
	 * a CollectThread.
	 */
	private void loadDetailInBackground() {
		showPopDialog();
		new CollectThread(this).start();
	}

	/**
	 * These static accessors give classes in other packages access to private fields and methods
	 * without making them public.
	 */
	public static ProductInfoAdapter getDataAdapter(ProductInfoActivity a) { return a.adapter; }
	public static void setDataAdapter(ProductInfoActivity a, ProductInfoAdapter adapter) { a.adapter = adapter; }
	public static CommentRatingAdapter getDetailAdapter(ProductInfoActivity a) { return a.detailAdapter; }
	public static void setDetailAdapter(ProductInfoActivity a, CommentRatingAdapter detailAdapter) { a.detailAdapter = detailAdapter; }
	public static FixedListView getCommentList(ProductInfoActivity a) { return a.commentList; }
	public static View getBottomLayout(ProductInfoActivity a) { return a.commentList; }
	public static FixedListView getAttrList(ProductInfoActivity a) { return a.attrList; }
	public static LinearLayout getCommentBar(ProductInfoActivity a) { return a.commentBar; }
	public static TextView getCollectCountView(ProductInfoActivity a) { return a.collectCountView; }
	public static Gallery getPicGallery(ProductInfoActivity a) { return a.picGallery; }
	public static Button getBuyButton(ProductInfoActivity a) { return a.buyButton; }
	public static Button getShareButton(ProductInfoActivity a) { return a.shareButton; }
	public static Button getFavButton(ProductInfoActivity a) { return a.collectButton; }
	public static Button getChatButton(ProductInfoActivity a) { return a.commentButton; }
	public static ProductInfo getProductInfo(ProductInfoActivity a) { return a.productInfo; }
	public static void setProductInfo(ProductInfoActivity a, ProductInfo productInfo) { a.productInfo = productInfo; }
	public static String getNumIid(ProductInfoActivity a) { return a.numIid; }
	public static String getImagePath(ProductInfoActivity a) { return a.imagePath; }
	public static void setImagePath(ProductInfoActivity a, String imagePath) { a.imagePath = imagePath; }
	public static Handler getHandler(ProductInfoActivity a) { return a.handler; }
	public static int getSmallWidth(ProductInfoActivity a) { return a.smallWidth; }
	public static String getSmallSuffix(ProductInfoActivity a) { return a.smallSuffix; }
	public static void selectDot(ProductInfoActivity a, int dot) { a.updateDots(dot); }
	public static void fillDataFrom(ProductInfoActivity a, ProductInfo data) { a.fillData(data); }
	public static void startCommentsLoad(ProductInfoActivity a) { a.loadCommentsData(); }
	public static void startDetailLoad(ProductInfoActivity a) { a.loadDetailInBackground(); }
}
