// Stand-in for the AMap location client: fixes from Android's own LocationManager, the city from Android's Geocoder.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * startLocation() listens to every enabled provider; the first fix is the newest one the providers already hold, if
 * any, later ones come as the providers report them. Each fix is reported with its city (the Geocoder's locality,
 * "" when it has none). Continuous by default; with setOnceLocation(true) the client stops after its first report.
 * Errors: 12 no location permission or no provider enabled, 13 no fix within the option's time-out, 4 the Geocoder
 * failed.
 */
public class AMapLocationClient {

    public static final int NO_PERMISSION = 12;
    public static final int NO_FIX = 13;
    public static final int NO_ADDRESS = 4;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LocationListener updates = this::onFix;
    private final Runnable timeOut = () -> report(new AMapLocation(NO_FIX, "", "no location fix"));
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            handler.post(() -> report(new AMapLocation(NO_PERMISSION, "", "no location permission")));
            return;
        }
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            handler.post(() -> report(new AMapLocation(NO_PERMISSION, "", "no location provider enabled")));
            return;
        }
        Location newest = null;
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                newest = last;
            }
        }
        handler.postDelayed(timeOut, option.httpTimeOut);
        if (newest != null) {
            Location fix = newest;
            handler.post(() -> onFix(fix));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    private void onFix(Location fix) {
        if (!started) {
            return;
        }
        handler.removeCallbacks(timeOut);
        String city = "";
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                    city = found.get(0).getLocality();
                }
            } catch (IOException e) {
                report(new AMapLocation(NO_ADDRESS, "", e.getMessage()));
                return;
            }
        }
        report(new AMapLocation(0, city, "success"));
    }

    private void report(AMapLocation location) {
        if (!started) {
            return;
        }
        if (option.onceLocation) {
            stopLocation();
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    private boolean granted(String permission) {
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
