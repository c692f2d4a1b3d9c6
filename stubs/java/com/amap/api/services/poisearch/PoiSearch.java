// Stand-in for AMap's POI search (search 7.9.0): the search goes to the AMap web service's place search
// (place/around with a bound, else place/text) under Api.onServer("https://restapi.amap.com/v3/"), which the backend
// stand-in answers from its places. The result comes to the listener on the main thread, rcode 1000 on success.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.melvivex.familyguardian.newcode.net.request.Api;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {

    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        Query q = query;
        SearchBound b = bound;
        new Thread(() -> {
            ArrayList<PoiItem> pois = new ArrayList<>();
            int rcode = AMapException.CODE_AMAP_SUCCESS, count = 0;
            try {
                String url = Api.onServer("https://restapi.amap.com/v3/") + (b == null ? "place/text?keywords=" + encode(q.keyword)
                        + "&city=" + encode(q.city) : "place/around?keywords=" + encode(q.keyword) + "&location="
                        + b.center.getLongitude() + "," + b.center.getLatitude() + "&radius=" + b.radius)
                        + "&types=" + encode(q.types) + "&offset=" + q.pageSize + "&page=" + (q.pageNum + 1);
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    if (!"1".equals(reply.optString("status"))) {
                        rcode = AMapException.CODE_AMAP_SERVICE_INVALID_PARAMS;
                    } else {
                        count = reply.optInt("count");
                        JSONArray list = reply.getJSONArray("pois");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject p = list.getJSONObject(i);
                            String[] at = p.getString("location").split(",");
                            PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(Double.parseDouble(at[1]),
                                    Double.parseDouble(at[0])), p.getString("name"), p.optString("address"));
                            item.setTypeCode(p.optString("typecode"));
                            item.setProvinceName(p.optString("pname"));
                            item.setCityName(p.optString("cityname"));
                            item.setAdName(p.optString("adname"));
                            item.setDistance(p.optInt("distance", -1));
                            pois.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                rcode = AMapException.CODE_AMAP_CLIENT_NETWORK_EXCEPTION;
            }
            // The lists of suggested keywords and cities are always empty here, whereas AMap fills
            // them from its service.
            PoiResult result = rcode == AMapException.CODE_AMAP_SUCCESS ? PoiResult.createPagedResult(q, b,
                    new ArrayList<>(), new ArrayList<>(), q.pageSize, (count + q.pageSize - 1) / Math.max(1, q.pageSize), pois) : null;
            int code = rcode;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) listener.onPoiSearched(result, code);
            });
        }).start();
    }

    private static String encode(String s) throws java.io.UnsupportedEncodingException {
        return s == null ? "" : URLEncoder.encode(s, "UTF-8");
    }

    public static class Query {
        final String keyword, types, city;
        int pageSize = 20, pageNum;

        public Query(String query, String ctgr, String city) {
            this.keyword = query;
            this.types = ctgr;
            this.city = city;
        }

        public void setPageSize(int size) {
            pageSize = size;
        }

        public void setPageNum(int num) {
            pageNum = num;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        /**
         * isDistanceSort is dropped, so results keep the order the service sends, whereas AMap's
         * own bound can ask for results sorted by distance.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
