package com.nordalia.utils;

import android.content.Context;

import unnamed.DisplayUtil;

public class PixelsUtil {

	/**
	 * dp to pixels, rounded; the same conversion as DisplayUtil.dpToPx.
	 */
	public static int convertDipToPx(Context context, int dip) {
		return DisplayUtil.dpToPx(context, dip);
	}
}
