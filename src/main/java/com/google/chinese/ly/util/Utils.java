package com.google.chinese.ly.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import unnamed.DisplayUtil;
import unnamed.ImageSizeUtil;

/**
 * Screen sizes, dp conversion, product image sizes and the app version.
 */
public class Utils {

	public static int getWidth(Context context) {
		return ImageSizeUtil.getScreenWidth(context);
	}

	public static int getHeight(Context context) {
		return ImageSizeUtil.getScreenHeight(context);
	}

	public static int getDensityDpi(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}

	public static int dip2px(Context context, float dp) {
		return DisplayUtil.dpToPx(context, dp);
	}

	/**
	 * Side of the small product image to ask for; the same sizes the grid adapters pick by
	 * density, other densities fall back to the medium one.
	 */
	public static int getSmallWidth(Context context) {
		switch (getDensityDpi(context)) {
		case DisplayMetrics.DENSITY_LOW:
			return 80;
		case DisplayMetrics.DENSITY_HIGH:
		case DisplayMetrics.DENSITY_XHIGH:
			return 160;
		default:
			return 100;
		}
	}

	/**
	 * Side of the large product image to ask for, twice the small one.
	 */
	public static int getLargeWidth(Context context) {
		switch (getDensityDpi(context)) {
		case DisplayMetrics.DENSITY_LOW:
			return 160;
		case DisplayMetrics.DENSITY_HIGH:
		case DisplayMetrics.DENSITY_XHIGH:
			return 320;
		default:
			return 200;
		}
	}

	/**
	 * Image url suffix for a square of this side, e.g. 100 gives "_100x100.jpg".
	 */
	public static String getSuffix(int width) {
		return "_" + width + "x" + width + ".jpg";
	}

	public static String getSmallSuffix(int width) {
		return getSuffix(width);
	}

	/**
	 * The versionName of this package, or "" when the package manager does not know it.
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}
}
