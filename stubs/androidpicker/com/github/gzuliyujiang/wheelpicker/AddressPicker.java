/** Stand-in for the unserved AndroidPicker library (WheelPicker): only the members the app calls. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.impl.AddressData;

import java.util.List;

/**
 * Province / city / county picker: three linked wheels over the built-in address data; 确定
 * hands the three picked entries to the {@link OnAddressPickedListener}.
 */
public class AddressPicker extends BottomPicker {

    /** Province, city and county wheels. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    /** Province and city wheels only. */
    public static final int PROVINCE_CITY = 1;

    private int addressMode = PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    @Override
    protected View createBody() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = wheel(row);
        cityWheel = wheel(row);
        countyWheel = wheel(row);
        countyWheel.setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);

        // The provinces come straight from the stub's AddressData class, while the library's
        // AddressPicker loads its address data through an address loader from a JSON file in the
        // app's assets.
        fill(provinceWheel, AddressData.provinces());
        fillCities();
        provinceWheel.setOnValueChangedListener((p, o, n) -> fillCities());
        cityWheel.setOnValueChangedListener((p, o, n) -> fillCounties());
        return row;
    }

    private NumberPicker wheel(LinearLayout row) {
        // Each wheel here is Android's own NumberPicker, while the library draws its wheels with
        // its own WheelView widget.
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items) {
        String[] names = new String[Math.max(1, items.size())];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).toString();
        }
        if (items.isEmpty()) {
            names[0] = "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(0);
    }

    private ProvinceEntity province() {
        return AddressData.provinces().get(provinceWheel.getValue());
    }

    private CityEntity city() {
        List<CityEntity> cities = province().getCityList();
        return cities.get(Math.min(cityWheel.getValue(), cities.size() - 1));
    }

    private void fillCities() {
        fill(cityWheel, province().getCityList());
        fillCounties();
    }

    private void fillCounties() {
        fill(countyWheel, city().getCountyList());
    }

    @Override
    protected void onOk() {
        if (listener == null) {
            return;
        }
        ProvinceEntity province = province();
        CityEntity city = city();
        CountyEntity county;
        if (addressMode == PROVINCE_CITY || city.getCountyList().isEmpty()) {
            county = new CountyEntity("");
        } else {
            county = city.getCountyList().get(Math.min(countyWheel.getValue(), city.getCountyList().size() - 1));
        }
        listener.onAddressPicked(province, city, county);
    }
}
