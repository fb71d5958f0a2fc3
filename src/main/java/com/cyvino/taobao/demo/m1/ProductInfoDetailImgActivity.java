/*
 * Shows product images full screen in a ViewPager, one page per entry in the static imageUrls
 * list. The "productinfoimgs" extra replaces that list when it holds at least one URL. The image
 * loader's memory cache is cleared, followed by System.gc, both when the screen is created and
 * when it is destroyed; on create the loader is also stopped first.
 */
package com.cyvino.taobao.demo.m1;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoaderHelper;
import unnamed.PagerFragmentAdapter;

public class ProductInfoDetailImgActivity extends FragmentActivity {

	private static final boolean DEBUG_MODE = false;
	private static final String TAG = ProductInfoDetailImgActivity.class
			.getSimpleName();

	/**
	 * Because this field is static, the list assigned in onCreate outlives the instance. Only its
	 * size is passed to PagerFragmentAdapter.
	 */
	public static List<String> imageUrls;

	private List<String> extraImageUrls;
	private ViewPager imagePager;
	private PagerFragmentAdapter pagerAdapter;

	// sample image urls, including invalid entries
	private void initImageUrls() {
		// The sample list holds fifteen image URLs followed by an empty string, a null, a URL with
		// no reachable host and a string that is not a URL.
		imageUrls = new ArrayList<String>();
		imageUrls
				.add("http://img9.ph.126.net/dpgpwbIxZukVSccM7817Zg==/56294995358958989.jpg");
		imageUrls
				.add("http://img0.ph.126.net/0eh7CGh6xJRZ3v8h9VVCQA==/626844773151884220.jpg");
		imageUrls
				.add("http://img1.ph.126.net/uXG9C8M4AlzNGPI6osMwXA==/2794202093823915651.jpg");
		imageUrls
				.add("http://img7.ph.126.net/pAKmoZo6mRWkvsT8JRe9Mg==/1563312020668235317.jpg");
		imageUrls
				.add("http://img1.ph.126.net/uc9HOGfNKvq3NpV1QWR7eQ==/667377169798220131.jpg");
		imageUrls
				.add("http://img8.ph.126.net/F0j-8tBy33-GavruaRKWGg==/2662753279700066418.jpg");
		imageUrls
				.add("http://img2.ph.126.net/8rldYVBk1nMS28RxiejuIg==/2554385413666459752.jpg");
		imageUrls
				.add("http://img6.ph.126.net/y-5xju8gYf8RARU1lZ4ELw==/993043717852454116.jpg");
		imageUrls
				.add("http://img9.ph.126.net/FOUeJUbepHQnF4WRS-LTfw==/1114922382768152009.jpg");
		imageUrls
				.add("http://img6.ph.126.net/XRgzc5M4sVALHnZvuYjgGQ==/3080743620115383766.jpg");
		imageUrls
				.add("http://img2.ph.126.net/jOrfaB22Gcr0cIaFItlDYQ==/2726085149459960402.jpg");
		imageUrls
				.add("http://img6.ph.126.net/yp1uuVDEdKUiMdChwdGbNw==/1548393846902578316.jpg");
		imageUrls
				.add("http://img4.ph.126.net/K8CcygW5RyVwyTM1HYKCRw==/2631791032261890154.jpg");
		imageUrls
				.add("http://img6.ph.126.net/0LD4C-ccNZVNjmEpL8KyNQ==/619244948780703426.jpg");
		imageUrls
				.add("http://img0.ph.126.net/XIWqLH7PuaN97nOwltsVjg==/2751417897363921980.jpg");
		imageUrls.add("");
		imageUrls.add(null);
		imageUrls.add("http://not_exist_image");
		imageUrls.add("wrongformatstring");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_detail_img);
		ImageLoaderHelper.stopLoader(this);
		ImageLoaderHelper.clearMemoryCache2(this);
		System.gc();
		// Unchecked cast: the extra must be a Serializable List of String, such as an ArrayList.
		extraImageUrls = (List<String>) getIntent().getSerializableExtra(
				"productinfoimgs");
		// A missing or empty extra keeps the earlier imageUrls, so imageUrls must already be
		// non-null before size() is called.
		if (extraImageUrls != null && extraImageUrls.size() > 0) {
			imageUrls = extraImageUrls;
		}
		pagerAdapter = new PagerFragmentAdapter(this,
				getSupportFragmentManager(), imageUrls.size());
		imagePager = (ViewPager) findViewById(R.id.img_pager);
		imagePager.setAdapter(pagerAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// clear memory cache
		ImageLoaderHelper.clearMemoryCache2(this);
		System.gc();
	}

}
