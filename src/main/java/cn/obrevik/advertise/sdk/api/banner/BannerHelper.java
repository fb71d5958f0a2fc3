/*
 * Empty final class with no fields or methods.
 */
package cn.obrevik.advertise.sdk.api.banner;

public final class BannerHelper {

}
