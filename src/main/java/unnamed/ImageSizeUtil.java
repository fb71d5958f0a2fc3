/*
 * Picks a width-height pair from SPEC_WIDTH_LIST by screen width and appends it to a .jpg image
 * path. The screen width is read once, on the first lookup, and cached in a static field for all
 * later calls.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class ImageSizeUtil {
    public static int scaleFactor = 1;
    /**
     * Rows are {width, height} in ascending width; the lookup stops at the first wider row, so it
     * relies on this order.
     */
    public static final int[][] SPEC_WIDTH_LIST = { { 320, 180 }, { 400, 225 },
            { 480, 270 }, { 540, 304 }, { 640, 360 }, { 720, 405 },
            { 800, 450 }, { 845, 476 }, { 960, 540 } };

    /**
     * -1 marks a width not yet read; once set, a later width change such as rotation is not picked
     * up.
     */
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    public static String appendSizeSuffix(Context context, final String path) {
        String pathValue = path;
        // Null or empty paths are returned unchanged.
        if (!TextUtils.isEmpty(pathValue)) {
            // replace removes every ".jpg" in the path, and a path without one still gets ".jpg"
            // appended. Example: "img/a.jpg" on a 720 px screen becomes "img/a_720_405.jpg".
            pathValue = pathValue.replace(".jpg", "");
            int[] specRow = getThumbSize(context);
            // 拼接成形如_100_100.jpg的字符串
            StringBuilder buffer = new StringBuilder(pathValue);
            buffer.append("_");
            buffer.append(specRow[0]);
            buffer.append("_");
            buffer.append(specRow[1]);
            buffer.append(".jpg");

            pathValue = buffer.toString();
        }

        return pathValue;
    }

    public static int[] findSpecRow(int screenWidth, int[][] specwidthList) {
        if (specwidthList.length == 0) {
            throw new IllegalArgumentException("specwidthList.length必须大于0");
        }

        // Row 0 is the fallback even below 320 px, so the smallest size is 320x180. The loop keeps
        // the last row no wider than screenWidth: 700 gives {640, 360}, 1080 gives {960, 540}.
        int[] specRow = specwidthList[0];
        for (int i = 1; i < specwidthList.length; i++) {
            if (specwidthList[i][0] > screenWidth) {
                break;
            }
            specRow = specwidthList[i];
        }

        return specRow;
    }

    /**
     * 根据屏幕宽度选取缩略图尺寸
     * 
     * @return 尺寸数组(宽, 高)
     */
    public static int[] getThumbSize(Context context) {
        cacheScreenWidth(context);
        return findSpecRow(screenWidth, SPEC_WIDTH_LIST);
    }

    /**
     * Same selection rule as findSpecRow, returning only the height.
     */
    public static int findSpecHeight(int screenWidth, int[][] specwidthList) {
        if (specwidthList.length == 0) {
            throw new IllegalArgumentException("specwidthList.length必须大于0");
        }

        int specHeight = specwidthList[0][1];
        for (int i = 1; i < specwidthList.length; i++) {
            if (specwidthList[i][0] > screenWidth) {
                break;
            }
            specHeight = specwidthList[i][1];
        }

        return specHeight;
    }

    public static int getThumbHeight(Context context) {
        cacheScreenWidth(context);
        return findSpecHeight(screenWidth, SPEC_WIDTH_LIST);
    }

    public static int getScreenWidth(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getApplicationContext().getResources()
                .getDisplayMetrics().heightPixels;
    }

    /**
     * 进行屏幕宽度缓存，减少对getScreenWidth函数的调用
     */
    private static void cacheScreenWidth(Context context) {
        if (screenWidth == -1) {
            screenWidth = getScreenWidth(context);
        }
    }

    /**
     * 进行屏幕高度缓存，减少对getScreenHeight函数的调用
     */
    private static void cacheScreenHeight(Context context) {
        if (screenHeight == -1) {
            screenHeight = getScreenHeight(context);
        }
    }
}
