/*
 * Builds one shared Universal Image Loader and the display options used with it. getImageLoader
 * initializes the loader on its first call, with a disk cache in the app's own cache directory, a
 * 1 MB LRU memory cache and five download threads. The clear and stop helpers all go through that
 * accessor, so calling one of them first also initializes the loader. Display options are built
 * per placeholder drawable and memoized by resource id.
 */
package unnamed;
import com.cyvino.taobao.demo.m1.R;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ImageLoaderHelper {

	private static ImageLoader instance;
	public static File cacheDir;
	/**
	 * Memo for getOptions, keyed by placeholder drawable id.
	 */
	private static Map<Integer, DisplayImageOptions> optionsCache = new HashMap<Integer, DisplayImageOptions>();
	
	/**
	 * Built when the class loads, with default_ad as the stub, empty-URI and failure image.
	 */
	public static DisplayImageOptions defaultOptions = createScaledOptions(R.drawable.default_ad, ImageScaleType.EXACTLY);
	
	/**
	 * The first call for an id builds EXACTLY-scaled options and stores them; later calls return
	 * that same instance.
	 */
	public static DisplayImageOptions getOptions(int defaultResId) {
		if (optionsCache.containsKey(defaultResId)) {
			return optionsCache.get(defaultResId);
		} else {
			DisplayImageOptions options = createScaledOptions(defaultResId, ImageScaleType.EXACTLY);
			optionsCache.put(defaultResId, options);
			return options;
		}
	}
	
	/**
	 * Decodes subsampled by a power of 2 down to the view's size (UIL 1.8 takes the bound from the
	 * view, capped by memoryCacheExtraOptions, not from size and maxPixels).
	 */
	public static DisplayImageOptions createSizedOptions(int imageUri, int size, int maxPixels) {
		return new DisplayImageOptions.Builder()
			.showStubImage(imageUri)
			.showImageForEmptyUri(imageUri)
			.showImageOnFail(imageUri)
			.cacheInMemory()
			.cacheOnDisc()
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.build();
	}
	
	public static DisplayImageOptions createScaledOptions(int imageUri, ImageScaleType scaleType) {
		// One drawable serves as the stub while loading, for an empty URI and on failure, and
		// results are cached in memory and on disk.
		return new DisplayImageOptions.Builder()
			.showStubImage(imageUri)
			.showImageForEmptyUri(imageUri)
			.showImageOnFail(imageUri)
			.cacheInMemory()
			.cacheOnDisc()
			.imageScaleType(scaleType)
			.build();
	}
	
	public static ImageLoader getImageLoader(Context context) {
		// Only the first call's context is used; later contexts are ignored once the loader
		// exists.
		if (instance == null) {
			instance = createImageLoader(context);
		}
		return instance;
	}
	
	public static ImageLoader createImageLoader(Context context) {

		File cacheDir = getDiskCacheDir(context);
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		// Decoded images are bounded by 480 × 800 in memory and when saved to disc as JPEG at
		// quality 75. Only one size per URI is kept in memory, within 1048576 bytes (1 MB).
		// Downloads time out after 5 s to connect and 30 s to read.
		imageLoader.init(new ImageLoaderConfiguration.Builder(context)
				.memoryCacheExtraOptions(480, 800)
				.discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 75, null)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LRULimitedMemoryCache(1048576))
				.discCache(new UnlimitedDiscCache(cacheDir))
				.discCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build());
		return imageLoader;
	}	
	
	public static boolean clearAllCache(Context context) {
		// Clears the disc cache, then the memory cache, and always returns true.
		ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
		imageLoader.clearDiscCache();
		imageLoader.clearMemoryCache();
		return true;
	}
	
	public static boolean clearMemoryCache2(Context context) {
		ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
		imageLoader.clearMemoryCache();
		return true;
	}
	
	public static void stopLoader(Context context) {
		ImageLoader imageLoader = ImageLoaderHelper.getImageLoader(context);
		imageLoader.stop();
	}
	
	private static File getDiskCacheDir(Context context) {
		if (cacheDir == null) {
			// Resolved once into the public static field, as a "taobaoapp_new" directory chosen by
			// StorageUtils.
			cacheDir = StorageUtils.getOwnCacheDirectory(context, "taobaoapp_new");	
		}
		return cacheDir;
	}	
}
