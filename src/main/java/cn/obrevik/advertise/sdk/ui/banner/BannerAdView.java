/*
 * A RelativeLayout that shows banner ads: it reads its ad place id from XML attributes, activates
 * the client with the ad server on first use, and swaps in a view built from each fetched ad.
 * Attaching, detaching and window visibility changes start or stop an AdRequestThread, which
 * fetches ads off the UI thread and posts BindViewRunnable back through updateUIHandler.
 * bindViewByBannerAd builds a text, mixed or picture layout sized from the locally saved spec
 * table, and AdClickListener handles taps. Report timing lives in sendData, which both helper
 * classes share.
 */
package cn.obrevik.advertise.sdk.ui.banner;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obrevik.advertise.sdk.SDK;
import cn.obrevik.advertise.sdk.api.HttpResult;
import cn.obrevik.advertise.sdk.api.banner.AdEventListener;
import cn.obrevik.advertise.sdk.api.banner.AdRequestListener;
import cn.obrevik.advertise.sdk.api.banner.AdReportData;
import cn.obrevik.advertise.sdk.api.banner.BannerAdApi;
import cn.obrevik.advertise.sdk.api.banner.BannerSdkConfig;
import cn.obrevik.advertise.sdk.api.banner.SpecSaver;
import cn.obrevik.advertise.sdk.model.BannerAd;
import cn.obrevik.advertise.sdk.model.Specification;

import com.daltarix.loader.ImageLoader2;
import com.a.net.ApiException2;
import com.a.net.RequestException;
import com.ixtaza.bitmap.CacheableTask;
import com.ixtaza.bitmap.StateListener;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdView extends RelativeLayout implements StateListener {
    static final String TAG = BannerAdView.class.getSimpleName();
    /**
     * Static, so every BannerAdView shares one request throttle. AdRequestThread sets it after
     * each request, and controlAdShow sets it when the banner hides.
     */
    static long lastRequestTime = 0;
    /**
     * Created during construction, so it posts to the constructing thread's Looper, normally the
     * UI thread. AdRequestThread uses it to bind views there.
     */
    final Handler updateUIHandler = new Handler();
    BannerAdApi api;
    /**
     * Report record for the current request and show cycle. AdRequestThread replaces it each cycle
     * and AdClickListener reads it; it is null before the first request.
     */
    AdReportData sendData = null;
    /**
     * Tap timestamps in milliseconds for AdClickListener's double-tap filter; 0 means no tap is
     * pending.
     */
    long firstClick = 0;
    long secondClick = 0;
    /**
     * Padding in pixels on the outer layout. When an ad has a border color it is painted as that
     * layout's background, so this padding leaves a frame of this width around the content.
     */
    int BORDER_SIZE = 2;
    private ImageView mAdImageView;
    private AdEventListener mListener;
    private boolean error = false;
    String adplaceid;
	private ImageLoader2 imageLoader;

	/**
     * 文字链去掉边距后，等效单个文字的宽度和高度
     */
    private static int padding_left = 10 * 2;
    /**
     * With padding_left these give calFontSize 40 px of horizontal and 10 px of vertical padding.
     */
    private static int padding_right = 10 * 2;
    private static int padding_top = 2 * 2 + 1 * 1;
    private static int padding_bottom = 2 * 2 + 1 * 1;
    /**
     * 文字之间的间隔
     */
    private static int text_span = 0;
    /**行高**/
    private static int line_height = 10;
    /**字宽高比**/
	private static float font_width_height_scale = 1.0f;

    private AdRequestThread requestAdThread;
    private BannerAdTask getAdTask;

    /**
     * Looks for the raw attribute named "adplaceid" in the inflating AttributeSet, so attr must be
     * non-null. If several match, the last one wins; if none match, adplaceid stays null. The id
     * becomes the api's app key and the payload of click reports.
     */
    public BannerAdView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
		Log.i("LDS", "attrs: " + attr.toString());
		int count = attr.getAttributeCount();
		for(int i = 0; i < count; i ++){
			String name = attr.getAttributeName(i);
			Log.i("LDS", "name: " + attr.getAttributeName(i));
			if("adplaceid".equals(name)){
				adplaceid = attr.getAttributeValue(i);
			}

		}
		Log.d("LDS", "adplaceid: " + adplaceid);
		api = new BannerAdApi(context);
		api.setAppKey(adplaceid);
		imageLoader = new ImageLoader2(context);
    }

    private void init(Context context) {
        // Client info is set up before the api is created in the constructor.
        BannerSdkConfig.initClientInfo(context);
    }
    //sdk中设置adview的监听者
    public void addRequestListener(AdRequestListener mRequestListener) {
        // Listeners go to the api built in the constructor.
        api.addListener(mRequestListener);
    }

	/**
     * Activate banner ad if needed
     * 
     * @throws RequestException
     * @return success
     */
    final boolean maybeActiveAd() throws ApiException2 {
        boolean success = true;
        // The server is contacted only when the SDK is not initialised or no specs are saved. It
        // then activates, stores the returned device and user data, and fetches and saves the spec
        // table that getSpec reads. A JSON error or a failed step gives false without throwing,
        // and the spec fetch still runs after a JSON error. Errors from the api calls propagate as
        // ApiException2.
        if (!BannerSdkConfig.isInited() || !BannerSdkConfig.hasSpecs(getContext())) {
            HttpResult r1 = api.active();
            if (r1.isStatus()) {
                Log.v(TAG, "Action response: " + r1.getData());
                JSONObject obj;
                try {
                    obj = (JSONObject) r1.getData();
                    SDK.storeDeviceandUser(getContext(), obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Cann't store userId and deviceId." + r1.getData());
                    success = false;
                }
                HttpResult r2 = api.sendAppSpec();
                if (r2.isStatus()) {
                    JSONArray arr = (JSONArray) r2.getData();
                    SpecSaver.saveSpecs(getContext(), arr);
                } else {
                    success = false;
                    Log.e(TAG, "Cann't get banner ad specs, " + r2.getMsg());
                }
            } else {
                success = false;
                Log.e(TAG, "Cann't active, " + r1.getMsg());
            }
        }
        return success;
    }

    /**
     * Activation must succeed before an ad is requested, and any failure or exception gives null,
     * which AdRequestThread treats as a failed request. It makes network calls, so it is called
     * from the request thread.
     */
    final BannerAd getBannerAd() {
        Log.i("ShowAdThread", "Start get ad.");
        BannerAd ad = null;
        boolean activeSuccess = false;
        try {
            activeSuccess = maybeActiveAd();
        } catch (ApiException2 e1) {
            e1.printStackTrace();
            Log.e("ShowAdThread", "Cann't Active AD");
        }
        if (activeSuccess) {
            try {
                ad = api.getBannerAd();
            } catch (ApiException2 e) {
                e.printStackTrace();
                Log.e("ShowAdThread", "load ad fail");
            }
        } else {
            Log.e("ShowAdThread", "Cann't Active banner AD");
        }
        return ad;
    }

    /**
     * Two-stop top-to-bottom gradient with 5 px rounded corners, used behind text and mixed ads.
     */
    private GradientDrawable createGradientDrawable() {
        int color2 = 0xFF0A3E70;
        int color1 = 0xFF6EA4D8;
        GradientDrawable gradientdrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { color1, color2 });
        gradientdrawable.setCornerRadius(5.0f);
        return gradientdrawable;
    }

    /**
     * Synchronized on the view, so overlapping lifecycle calls start or stop one loop at a time.
     * Showing always stops any flagged loop before starting a fresh one. Hiding stamps
     * lastRequestTime, so the next show waits a full refresh interval.
     */
    private void controlAdShow(boolean isShow) {
        synchronized (this) {
            Log.v(TAG, "显示情况：" + isShow);
            if (isShow && getVisibility() == View.VISIBLE) {
                removeRequestThread();
                requestAdThread = new AdRequestThread(this);
                requestAdThread.running = true;
                (new Thread(requestAdThread)).start();
                Log.v(TAG, "上一次的请求时间:" + lastRequestTime);
            } else {
                lastRequestTime = new Date().getTime();
                removeRequestThread();
            }
        }
    }

    /**
     * Only clears the running flag and drops the reference; the loop ends by itself at its next
     * check.
     */
    private void removeRequestThread() {
        try {
            if (requestAdThread != null) {
                requestAdThread.running = false;
                requestAdThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "remove error:" + e.getMessage());
        }
    }

    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow");
        // When error is true, the lifecycle hooks leave the loop alone.
        if (!error)
            controlAdShow(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (!error)
            controlAdShow(false);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE starts the loop, and any other visibility stops it.
        if (!error)
            controlAdShow(visibility == VISIBLE);
    }

    /**
     * Changes only this field, which later click reports use; the api keeps the app key set in the
     * constructor.
     */
    public void setAdplaceid(String adplaceid) {
        this.adplaceid = adplaceid;
    }

    public String getAdplaceid() {
        return this.adplaceid;
    }

    public AdEventListener getLmMobAdRequestListener() {
        return mListener;
    }

    /**
     * 功能：根据宽度和高度计算文字尺寸
     * @param text	 文字内容
     * @param width			 限制的宽度
     * @param height		 限制的高度
     * @return	文字大小
     */
    public static int calFontSize(String text, int width, int height){
    	// The free width is divided by the character count to get a size per character. That size
    	// is capped so that it plus the vertical padding fits the height, then scaled by the
    	// width-to-height ratio. Example: width 200, height 25 and 8 characters give (200 − 40) /
    	// 8 = 20; since 20 + 10 > 25, it becomes 15, and 15 px is returned. The division is
    	// between ints, so fractions are dropped before the float store, and an empty text throws
    	// ArithmeticException.
    	int length = text.length();
    	int padding_vertical = padding_top + padding_bottom;
    	int padding_horizonal = padding_left + padding_right;
    	float text_width = (width - padding_horizonal) / (length + text_span * 2);
    	System.out.println("单个文字宽度:" + text_width);
    	if(text_width + padding_vertical > height){
    		System.out.println("OVER: " + text_width);
    		text_width = height - padding_vertical;
    	}
    	int text_height = (int) (font_width_height_scale * text_width);
        System.out.println("Text Length: " + length);
        System.out.println("Width: " + width + " -> " + text_width);
        System.out.println("Height: " + height + " -> " + text_height);
        return text_height;
    }
    
	/**
     * 功能：在本地规格表中查找广告的规格，找不到时返回表中第一个规格
     * @param ad
     * @return 
     */
    private Specification getSpec(Context context, BannerAd ad){
		// Reads three parallel comma-separated lists saved in the "specXML" preferences. Index 0
		// of each is skipped, and the walk is bounded by the widths list. Each list needs at least
		// two entries, because index 1 is read for logging, and values and sizes must parse as
		// ints. Example: if entry 2's value equals ad.getSpec(), it returns (value 2, width 2,
		// height 2); with no match it returns entry 1.
		SharedPreferences preferences = context.getSharedPreferences("specXML", 0);
		String widthString = preferences.getString("spec_widths", null);
		String[] widthStrings = widthString.split(",");
		System.out.println("文字链广告:widthString:"+widthString+widthStrings[1]);
		String specValueList = preferences.getString("spec_value", null);
		String[] specValueLists = specValueList.split(",");
		System.out.println("文字链广告:specValueList:"+specValueList+specValueLists[1]);
		String heightString = preferences.getString("spec_height", null);
		String[] heightStrings = heightString.split(",");
		System.out.println("文字链广告:heightString:"+heightString+heightStrings[1]);
		Specification specification = null;
        for(int num = 1; num < widthStrings.length; num++){
    		String adspec = specValueLists[num];
    		int campaignID = Integer.parseInt(adspec);
    		int width = Integer.parseInt(widthStrings[num]);
    		int height = Integer.parseInt(heightStrings[num]);
    		System.out.println("the adspec is :"+adspec);
    		// The first exact match returns at once; until then the first entry seen is kept as
    		// the fallback.
    		if(ad.getSpec().equals(adspec)){
    			System.out.println("the adspec is :"+adspec);
    			System.out.println("表示是文字链广告-width:"+width+"表示是文字链广告-height:"+height);
            	specification = new Specification(campaignID, width, height);
            	return specification;
        	}else{
        		if(specification == null){
      				specification = new Specification(campaignID, width, height);
      			}
        	}
    	}
        Log.e(TAG, "返回广告的规则无法在本地的规格表找到");
    	return specification;
    }
    
    /**
	 * 功能：根据返回的ad信息绑定view
	 * @param context
	 * @param ad
	 */
	final Object[] bindViewByBannerAd(final Context context, final BannerAd ad) {
		// Builds a detached LinearLayout for the ad's banner type and returns it as element 0.
		// BindViewRunnable, not this method, adds it to the banner. It creates views, so it must
		// run on the UI thread. Any type other than "text", "text_mix" and "picture" gives an
		// empty layout that still takes clicks.
		Log.d(TAG, "Start bind view with bannerAd: "
				+ ad.getShowAdId());
		Log.d("LDS", Thread.currentThread().getName());
		LinearLayout mLinearLayout = new LinearLayout(context);
		final Specification spec;
		String bannerType = ad.getBannerType();
		if("text".equals(bannerType)){
			Log.d(TAG, "表示是文字链广告: "+ ad);
			TextView mTextView =new TextView(context);
			mTextView.setText(ad.getTextContent());
			mTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			String fontColor=ad.getAdFontColor();
			//字体颜色固定为白色
			fontColor=null;
			fontColor=TextUtils.isEmpty(fontColor) ? "#FFFFFF" : fontColor;
			mTextView.setTextColor(Color.parseColor(fontColor));
			// With the background color cleared, the gradient branch below is always taken.
			ad.setAdBgColor(null);
			//渐变色
			if(ad.getAdBgColor() != null){
				mTextView.setBackgroundColor(Color.parseColor(ad.getAdBgColor()));
			}else{
				 mTextView.setBackgroundDrawable(createGradientDrawable());			
			}
			
			// A border color, when set, fills the outer layout behind its BORDER_SIZE padding.
			if(ad.getAdBorderColor() != null){
				mLinearLayout.setBackgroundColor(Color.parseColor(ad.getAdBorderColor()));
			}
			
			mLinearLayout.setPadding(
					BORDER_SIZE,
					BORDER_SIZE,
					BORDER_SIZE,
					BORDER_SIZE);
			
			mTextView.setGravity(Gravity.CENTER);
			mTextView.setMaxLines(1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.leftMargin = 10;
			mTextView.setLayoutParams(layoutParams);
			
			// The font size comes from the spec's width and height through calFontSize. With no
			// spec, the text view is never added and the layout stays empty.
			spec = getSpec(context, ad);
			if(spec != null){
				int fontSize = calFontSize(ad.getTextContent(), spec.getWidth(), spec.getHeight());
				Log.i("LDS", "字体大小： " + fontSize);
				mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				mLinearLayout.addView(mTextView, spec.getWidth(), spec.getHeight());
			}else{
				Log.e(TAG, "返回广告的规则无法在本地的规格表找到");
			}
			
		}else if("text_mix".equals(bannerType)){
			Log.d(TAG, "2:表示是文字\u00a0混合广告: "+ ad);
			// This branch relies on getSpec returning a spec, and all sizes follow its height.
			// Example: height 60 gives a title of 60 / 3.6 ≈ 16.7 px, content of 60 / 4.1 ≈ 14.6
			// px, a 56 px square icon and text starting 66 px from the left.
			spec = getSpec(context, ad);
			int width = spec.getWidth();
			int height = spec.getHeight();			
			RelativeLayout mixLayout = new RelativeLayout(context);			
			TextView tileText = new TextView(context);
			TextView contentText = new TextView(context);		
			
			//设置标题的内容
			tileText.setText(ad.getTextMixTitle());
			tileText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height / 3.6));			
			//渐变色
			String bgColor=ad.getAdBgColor();
			// The gradient is applied whatever the ad's background color is.
			mixLayout.setBackgroundDrawable(createGradientDrawable());
		
			//设置标题的字体
			String fontColor =ad.getAdFontColor();
			// The text color is fixed to white whatever the ad supplies.
			fontColor = "#FFFFFF";
			//设置标题字体颜色
			tileText.setTextColor(Color.parseColor(fontColor));
			//设置内容字体颜色
			contentText.setTextColor(Color.parseColor(fontColor));
			
			String adborderColor=ad.getAdBorderColor();
			if(adborderColor != null){
				mLinearLayout.setBackgroundColor(Color.parseColor(adborderColor));
			}
			
			
			tileText.setMaxLines(1);
			
			contentText.setText(ad.getTextMixContent());	
			contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height / 4.1));
			contentText.setMaxLines(1);
			//设置图片的Relative的规则
			RelativeLayout.LayoutParams iconImgRlp = new RelativeLayout.LayoutParams((height-4), (height-4));
			
			ImageView icon = new ImageView(context);
			icon.setScaleType(ScaleType.FIT_CENTER);
			mixLayout.addView(icon, iconImgRlp);
			
			//如果广告项的图片路径不为空
			if(!TextUtils.isEmpty(ad.getBannerIcon())){
				//将图片异步或者读取缓存加载
			imageLoader.display(icon, ad.getBannerIcon()) ;
			}
			
			//设置标题的Relative的规则
			RelativeLayout.LayoutParams tileTextRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tileTextRlp.leftMargin = (height-4)+10;//相对于左边的偏移距离
			tileTextRlp.topMargin = 8;
			mixLayout.addView(tileText, tileTextRlp);
			
			RelativeLayout.LayoutParams contentTextRlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentTextRlp.leftMargin = (height-4)+10;//相对于左边的偏移距离
			contentTextRlp.bottomMargin = 8;
			contentTextRlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);//最底对齐
			mixLayout.addView(contentText, contentTextRlp);
		
			mLinearLayout.setPadding(BORDER_SIZE,BORDER_SIZE, BORDER_SIZE,BORDER_SIZE);
			mLinearLayout.addView(mixLayout, width, height);
		}else if("picture".equals(bannerType)){
			Log.d(TAG, "3:表示是图片广告");
			// The image view starts empty, and the loader fills it asynchronously or from its
			// cache.
			final String imageUrl = ad.getImageUrl();
			Log.d(TAG, "异步或读缓存加载图片: " + imageUrl);
			mAdImageView = new ImageView(getContext());
			
			String adborderColor=ad.getAdBorderColor();
			if(adborderColor != null){
				mLinearLayout.setBackgroundColor(Color.parseColor(adborderColor));
			}
			
			mLinearLayout.setPadding(BORDER_SIZE,BORDER_SIZE, BORDER_SIZE,BORDER_SIZE);
			mLinearLayout.addView(mAdImageView);
			//将图片异步或者读取缓存加载
			imageLoader.display(mAdImageView, imageUrl) ;
			
		}
		//设置父view的点击事件
		mLinearLayout.setOnClickListener(new AdClickListener(this, ad));
		
		
		// Element 1 is always null, and callers use only element 0.
		return new Object[] { mLinearLayout, null };
	}
    

	@Override
	public void onStateChange(CacheableTask task, int state, Object data,
			Object extra) {
			// Callback from the bitmap loader's cacheable tasks; states 4 and 5 are only logged. A
			// Bitmap in data is set on the ImageView passed as extra, so extra must be an
			// ImageView whenever data is non-null. An Exception in data is only logged.
			Log.i(TAG, "ON state change: " + state);
			switch (state) {
			case 4:
				Log.e(TAG, "DATA" + (String) data);
				break;
			case 5:
				Log.i(TAG, "remote");
				break;

			default:
				break;
			}
			if (data != null) {
				Log.i("LDS", "DATA " + data.toString());
				ImageView imageView = (ImageView)extra;
				Log.i(TAG, imageView.getId() + " imageView id");
				if(data instanceof Bitmap){
					Log.i(TAG, ((Bitmap) data).getHeight() + " bitmap height ");
					Log.i(TAG, ((Bitmap) data).getWidth() + " bitmap width ");
					imageView.setImageBitmap((Bitmap) data);
				}else if(data instanceof Exception){
					Log.e(TAG, "Cann't load sync data, Exception: " + data);
					((Exception) data).printStackTrace();
				}
			}else{
				Log.e(TAG, "sync data is null");
			}
	}
	
	
	/**
	 * 设置性别
	 * @param clientuserGender
	 */
	public void setUserGender(String clientuserGender){
		// This and the two setters below write static SDK fields shared by the whole process. Null
		// or empty input keeps the previous value.
		if(!TextUtils.isEmpty(clientuserGender)){
			SDK.clientuserGender = clientuserGender;
		}
	}
	/**
	 * 设置所在城市
	 * @param clientuserCity
	 */
	public void setUserCity(String clientuserCity){
		if(!TextUtils.isEmpty(clientuserCity)){
			SDK.clientuserCity = clientuserCity;
		}
	}
	/**
	 * 设置生日
	 * @param clientuserBirthday
	 */
	public void setUserBirthday(String clientuserBirthday){
		if(!TextUtils.isEmpty(clientuserBirthday)){
			SDK.clientuserBirthday = clientuserBirthday;
		}
	}
}
