/*
 * Converts between dp and pixels with the display density, reads screen size from an Activity's
 * default display, and binds HTML to a TextView with optional truncation. Both conversions round
 * to nearest by adding 0.5 before the int cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class DisplayUtil {

    public static float getDensity(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        float density = context.getResources().getDisplayMetrics().density;
        return density;
    }

    /**
     * 将DP换算为PX
     *
     * @param context
     * @param dp
     * @return result
     */
    public static int dpToPx(Context context, float dp) {
        // Example: density 1.5 and 11 dp give 16.5 + 0.5 = 17.0, so 17 px.
        return (int) (getDensity(context) * dp + 0.5f);
    }

    /**
     * 将html格式的字串绑定到textview中,并且去除末尾多余的span
     *
     * @param tv      需要绑定的view
     * @param content html格式的字串
     * @param length  span的最大长度
     */
    @SuppressWarnings("deprecation")
    public static void setHtmlText(TextView tv, String content, int length) {
        Spanned spanned = Html.fromHtml(content);
        // A length of zero or less, or text no longer than length, shows the whole parsed text;
        // otherwise only the first length characters are kept, with their spans.
        if (length > 0 && spanned != null && spanned.length() > length) {
            tv.setText(spanned.subSequence(0, length));
        } else {
            tv.setText(spanned);
        }
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return width
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 将PX换算为DP
     *
     * @param context
     * @param px
     * @return result
     */
    public static int pxToDp(Context context, float px) {
        // Example: 100 px at density 1.5 gives 66.67 + 0.5, truncated to 67 dp.
        return (int) (px / getDensity(context) + 0.5f);
    }

    /**
     * 获取屏幕的高度
     *
     * @param context
     * @return height
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Activity a = (Activity) context;
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

}
