/*
 * Empty interface in the banner package; it declares no methods.
 */
package cn.obrevik.advertise.sdk.api.banner;

public interface AdEventListener {

}
