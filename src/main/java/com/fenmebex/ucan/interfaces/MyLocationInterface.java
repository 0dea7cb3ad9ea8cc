/*
 * Callback for a position as latitude and longitude strings, and its address.
 */
package com.fenmebex.ucan.interfaces;

public interface MyLocationInterface {
    void getLocation(String lat,String lon);

    void getGeoAddress(String address);
}
