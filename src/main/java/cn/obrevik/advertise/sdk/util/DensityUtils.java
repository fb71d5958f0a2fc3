package cn.obrevik.advertise.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp与px单位转换 <br></br>
 */
public final class DensityUtils {
	
	/**
	 * 用于dp,px单位转换
	 */
	private static DisplayMetrics dm;
	
	public static int dp2px(Context context, float dpValue) {
		if(dm==null){
			Resources resources = context.getResources();
			dm = resources.getDisplayMetrics();
		}
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
	}
	
}
