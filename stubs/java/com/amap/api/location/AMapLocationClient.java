// Stand-in for AMap's location client (location 5.5.0): this machine has no GPS and no AMap server, so the fix is the
// position a test gave setFix, else the system property amap.location ("latitude,longitude"), fixed for the run;
// with neither, the fix fails. startLocation reports it once to the listener on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static double[] fix;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public static void setFix(double latitude, double longitude) {
        fix = new double[]{latitude, longitude};
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String property = System.getProperty("amap.location");
        double[] at = fix;
        if (at == null && property != null) {
            String[] p = property.split(",");
            at = new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        }
        AMapLocation location = new AMapLocation("lbs");
        if (at == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no position");
        } else {
            location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            location.setLatitude(at[0]);
            location.setLongitude(at[1]);
        }
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(location);
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
