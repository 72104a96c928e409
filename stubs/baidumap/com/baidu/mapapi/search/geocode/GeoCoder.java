/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

/**
 * Point-to-address search, answered by the platform's geocoder (android.location.Geocoder) on a
 * background thread; the listener hears the result on the main thread.
 */
public class GeoCoder {

    private static Geocoder platformGeocoder;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The one platform geocoder every search asks (made on first use). */
    public static synchronized Geocoder platformGeocoder() {
        if (platformGeocoder == null) {
            platformGeocoder = new Geocoder(SDKInitializer.requireContext(), Locale.CHINA);
        }
        return platformGeocoder;
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases the coder: a search still running reports to no one. */
    public void destroy() {
        listener = null;
    }

    /** Starts the search; false when there is no point to search. */
    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final Geocoder geocoder = platformGeocoder();
        // Unlike the Baidu SDK, which asks Baidu's own search service, this stub asks the device's
        // platform geocoder on a new thread for each call, so whether a point resolves depends on
        // the device.
        new Thread(() -> {
            ReverseGeoCodeResult result = new ReverseGeoCodeResult();
            result.setLocation(option.location);
            try {
                if (!Geocoder.isPresent()) {
                    result.error = SearchResult.ERRORNO.NETWORK_ERROR;
                } else {
                    @SuppressWarnings("deprecation")
                    List<Address> found = geocoder.getFromLocation(option.location.latitude, option.location.longitude,
                            Math.max(1, option.pageSize));
                    if (found == null || found.isEmpty()) {
                        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                    } else {
                        // This stub ignores pageNum and keeps only the first address found,
                        // whereas the Baidu SDK also returns nearby places paged by pageNum and
                        // pageSize.
                        fill(result, found.get(0));
                    }
                }
            } catch (Exception e) {
                result.error = SearchResult.ERRORNO.NETWORK_ERROR;
            }
            main.post(() -> {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            });
        }, "GeoCoder").start();
        return true;
    }

    private static void fill(ReverseGeoCodeResult result, Address address) {
        ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
        c.countryName = orEmpty(address.getCountryName());
        c.province = orEmpty(address.getAdminArea());
        c.city = orEmpty(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
        c.district = orEmpty(address.getSubLocality());
        c.street = orEmpty(address.getThoroughfare());
        c.streetNumber = orEmpty(address.getSubThoroughfare());
        result.setAddressDetail(c);
        result.setAddress(address.getMaxAddressLineIndex() >= 0 ? orEmpty(address.getAddressLine(0))
                : c.province + c.city + c.district + c.street + c.streetNumber);
        result.error = SearchResult.ERRORNO.NO_ERROR;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
