/*
 * One parsed geocoder address part: full name, short name and type tags.
 */
package com.a.geo;

/**
 * 来自google maps的地址
 */
final class AddressComponent {
    String longName;
    String shortName;
    String[] types;
}
