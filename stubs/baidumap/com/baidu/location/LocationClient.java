/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports the device's location fixes from the platform's LocationManager (satellite and network
 * providers): the last known fix at start, then each new one (every scan span, or once when the
 * span is under 1000 ms). Like the real SDK, it can only be made after the user's privacy consent
 * ({@link #setAgreePrivacy}).
 */
public class LocationClient {

    private static boolean privacyAgreed;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final List<LocationListener> registered = new ArrayList<>();
    private boolean started;

    public static void setAgreePrivacy(boolean agreed) {
        privacyAgreed = agreed;
    }

    public LocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new Exception("LocationClient: privacy consent (setAgreePrivacy) is required first");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        final boolean single = option.scanSpan < 1000;
        try {
            Location best = null;
            for (String provider : providers) {
                Location last = manager == null ? null : manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                final Location fix = best;
                main.post(() -> report(fix, true));
                if (single) {
                    return;
                }
            }
            if (manager == null) {
                reportNoFix();
                return;
            }
            for (String provider : providers) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(Location location) {
                        if (!started) {
                            return;
                        }
                        report(location, false);
                        if (single) {
                            stop();
                        }
                    }
                };
                registered.add(listener);
                manager.requestLocationUpdates(provider, Math.max(0, option.scanSpan), 0f, listener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            reportNoFix();
        }
    }

    public void stop() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            for (LocationListener listener : registered) {
                manager.removeUpdates(listener);
            }
        }
        registered.clear();
    }

    private void reportNoFix() {
        main.post(() -> {
            BDLocation none = new BDLocation(BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324, 0f, 0f, System.currentTimeMillis());
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(none);
            }
        });
    }

    private void report(Location location, boolean cached) {
        int type;
        if (cached) {
            type = BDLocation.TypeOffLineLocation;
        } else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            type = BDLocation.TypeGpsLocation;
        } else {
            type = BDLocation.TypeNetWorkLocation;
        }
        // The latitude and longitude are passed on exactly as the platform reports them, whatever
        // coorType the option asks for; the real SDK returns its fixes already converted to the
        // coordinate system that was requested.
        BDLocation fix = new BDLocation(type, location.getLatitude(), location.getLongitude(),
                location.hasAccuracy() ? location.getAccuracy() : 0f,
                location.hasBearing() ? location.getBearing() : 0f, location.getTime());
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
