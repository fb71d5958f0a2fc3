/*
 * Shows one image from the detail activity's shared URL list. newInstance stores the list key
 * under "resId", and onCreate reads it back, or -1 without arguments, and fetches the shared
 * loader and builds its own options. onCreateView finds the ImageView, and onActivityCreated,
 * which runs after both, looks up the URL and starts the load. Reordering these steps would leave
 * displayImage without its view or options.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvino.taobao.demo.m1.ProductInfoDetailImgActivity;
import com.google.chinese.ly.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Fragment showing a single product detail image.
 */
public class ProductImageFragment extends Fragment {

	private static final String ARG_RES_ID = "resId";
	
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	private int resId;
	private ImageView imageView;
	
	/**
	 * The context parameter is unused; only the key goes into the arguments bundle, so it survives
	 * re-creation of the fragment.
	 */
	public static ProductImageFragment newInstance(Context context, int resId) {
		ProductImageFragment fragment = new ProductImageFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_RES_ID, resId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.image_preview, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        
		return view; 
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// resId is the key into imageUrls, not a resource id.
		String url = ProductInfoDetailImgActivity.imageUrls.get(resId);
		Logger.e("onActivityCreated", url);
		imageLoader.displayImage(url, imageView, options);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			resId = args.getInt(ARG_RES_ID);
		} else {
			resId = -1;
		}		
		
		imageLoader = ImageLoaderHelper.getImageLoader(getActivity());
		// Decoding scales exactly down to the view's size (capped at 480 × 800 by the loader).
		// Images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()			
			.imageScaleType(ImageScaleType.EXACTLY)
			.build();		
	}
	
	
}
