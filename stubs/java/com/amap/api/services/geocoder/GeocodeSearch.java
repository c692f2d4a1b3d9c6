// Stand-in for AMap search's GeocodeSearch (com.amap.api:search), whose reverse geocoding needs AMap's servers: it
// asks the map service's REST path geocode/regeo under Api.onServer("https://restapi.amap.com/v3/") (the backend
// stand-in when familyguardian.server is set) and hands the result to the listener on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.melvivex.familyguardian.newcode.net.request.Api;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public final class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public final void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public final void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeAddress address = null;
            int code;
            try {
                LatLonPoint p = query.getPoint();
                // Only the point goes into the request; the query's radius and coordinate type,
                // which AMap's own search sends, are not used.
                String url = Api.onServer("https://restapi.amap.com/v3/") + "geocode/regeo?location="
                        + p.getLongitude() + "," + p.getLatitude();
                String body;
                try (InputStream in = new URL(url).openStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject reply = new JSONObject(body);
                JSONObject regeocode = reply.optJSONObject("regeocode");
                code = "1".equals(reply.optString("status")) ? AMapException.CODE_AMAP_SUCCESS
                        : AMapException.CODE_AMAP_ENGINE_RESPONSE_ERROR;
                if (regeocode != null) {
                    address = new RegeocodeAddress();
                    // Only the formatted address and the building name are filled in; AMap's
                    // RegeocodeAddress also carries province, city, district, roads and nearby
                    // POIs, which stay unset here.
                    address.setFormatAddress(regeocode.optString("formatted_address", null));
                    JSONObject building = regeocode.optJSONObject("addressComponent").optJSONObject("building");
                    address.setBuilding(building == null ? null : building.optString("name", null));
                }
            } catch (Exception e) {
                code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
            }
            RegeocodeResult result = new RegeocodeResult(query, address);
            int rCode = code;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onRegeocodeSearched(result, rCode);
            });
        }).start();
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
