/*
 * Static helpers for banner views: a random entrance animation, reflective assignment of a field
 * found anywhere in an object's class chain, a whitespace-only string test and the activity's
 * package name. setFieldValue depends on findDeclaredField to locate the field first. Nothing else
 * is shared, and no state is kept between calls.
 */
package cn.obrevik.advertise.sdk.api.banner;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cn.obrevik.advertise.sdk.ui.banner.Rotate3dAnimation;

/**
 * Utility methods for banner ads
 */
public class BannerUtils {

    private static final String tag = BannerUtils.class.getSimpleName();

    /**
     * Base64 decode table: maps an ASCII code to its 6-bit value, -1 if it is no Base64 character
     */
    private static final byte[] base64DecodeTable = {
            // 0 1 2 3 4 5 6 7 8 9 A B C D E F
            /* 0 */-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            /* 1 */-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            /* 2 */-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 62, -1, 62, -1, 63,
            /* 3 */52, 53, 54, 55, 56, 57, 58, 59, 60, 61, -1, -1, -1, -1, -1, -1,
            /* 4 */-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14
            , /* 5 */15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, -1, -1, -1, -1, 63,
            /* 6 */-1, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40,
            /* 7 */41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51};

    public static String getAppPackageName(final Activity activity) {
        return activity.getPackageName();
    }

    /**
     * Tries clazz, then each superclass in turn, stopping before Object, and returns the first
     * declared field with that name or null. getDeclaredField also sees private and protected
     * fields, which is how setFieldValue can reach them.
     */
    private static Field findDeclaredField(Class clazz, final String name) {
        Field f = null;
        while (clazz != Object.class) {
            try {
                f = clazz.getDeclaredField(name);
            } catch (final NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
                continue;
            }
            break;
        }
        return f;
    }

    /**
     * Picks one of seven effects with equal chance and runs it for two seconds with deceleration,
     * and fillAfter keeps the final frame. Sizes are read at call time. For a 300 by 100 view the
     * first scale grows from (150, 50), the third from (300, 100), and the slides start 300 pixels
     * to the right or left. Before layout the width and height are 0, so all pivots and offsets
     * become 0.
     */
    public static void playRandomAnimation(final ViewGroup adCustomerView2) {
        final float centerX = adCustomerView2.getWidth() / 2f;
        final float centerY = adCustomerView2.getHeight() / 2f;
        final List<Animation> animations = new ArrayList<Animation>();
        animations.add(new ScaleAnimation(0f, 1f, 0f, 1f, centerX, centerY));
        animations.add(new ScaleAnimation(0f, 1f, 0f, 1f, 0f, 0f));
        animations.add(new ScaleAnimation(0f, 1f, 0f, 1f, adCustomerView2.getWidth(), adCustomerView2.getHeight()));
        animations.add(new Rotate3dAnimation(centerX, centerY));
        animations.add(new TranslateAnimation(adCustomerView2.getWidth(), 0f, 0f, 0f));
        animations.add(new TranslateAnimation(-adCustomerView2.getWidth(), 0f, 0f, 0f));
        animations.add(new AlphaAnimation(0f, 1f));

        final Animation anim = animations.get(new Random().nextInt(animations.size()));
        anim.setDuration(2000L);
        anim.setFillAfter(true);
        anim.setInterpolator(new DecelerateInterpolator());
        adCustomerView2.startAnimation(anim);
    }

    /**
     * An unknown field name does nothing. Access is forced when the field or its declaring class
     * is not public. An IllegalAccessException is only logged, but an IllegalArgumentException
     * from a value of the wrong type is not caught.
     */
    public static void setFieldValue(final Object instance, final String fieldName, final Object fieldValue) {
        final Field f = findDeclaredField(instance.getClass(), fieldName);
        if (f != null) {
            if (!Modifier.isPublic(f.getModifiers()) || !Modifier.isPublic(f.getDeclaringClass().getModifiers())) {
                f.setAccessible(true);
            }
            try {
                f.set(instance, fieldValue);
            } catch (final IllegalAccessException e) {
                e.printStackTrace();
                Log.e(tag, e.getMessage(), e);
            }
        }
    }

    /**
     * Check if the string does not contain any non-whitespace characters
     *
     * @param string The string to check
     * @return true if the string is only whitespace characters
     */
    public static boolean isBlank(final String string) {
        // trim removes only characters up to U+0020, so a string made of, say, non-breaking spaces
        // is not blank.
        return string == null || "".equals(string) ||
                "".equals(string.trim())
                ;
    }
}
