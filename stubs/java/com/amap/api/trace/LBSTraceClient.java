// Stand-in for AMap's LBSTraceClient (com.amap.api:3dmap), whose track correction needs AMap's servers: there is no
// correction service here, so queryProcessedTrace hands the points back as given, on the main thread, with the
// length of their line.
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    public static final int TYPE_AMAP = 1;

    public LBSTraceClient(Context context) {
    }

    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int type, TraceListener listener) {
        List<LatLng> points = new ArrayList<>();
        float distance = 0;
        for (TraceLocation l : locations) {
            LatLng point = new LatLng(l.getLatitude(), l.getLongitude());
            if (!points.isEmpty()) distance += AMapUtils.calculateLineDistance(points.get(points.size() - 1), point);
            points.add(point);
        }
        int meters = Math.round(distance);
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinished(lineID, points, meters, 0));
    }
}
