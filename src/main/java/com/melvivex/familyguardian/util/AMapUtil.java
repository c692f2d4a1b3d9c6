/*
 * Copies latitude and longitude from a map LatLng into the search API's LatLonPoint; a null LatLng
 * throws.
 */
package com.melvivex.familyguardian.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

public class AMapUtil {

    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }
}
