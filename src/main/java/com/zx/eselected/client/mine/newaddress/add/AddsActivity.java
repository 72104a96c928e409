/*
 * Collects a new delivery address from a form and submits it. The user fills in name, phone,
 * postcode and detail fields, picks province, city and district in a wheel picker, and toggles a
 * default checkbox; the picker's callback fills the location fields and the summary text. The add
 * button validates the input and hands everything to AddsPresenter. The presenter reports success
 * through onNewAddress, which shows the server message and closes the screen, and onDestroy
 * releases the presenter's subscriptions.
 */
package com.zx.eselected.client.mine.newaddress.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

public class AddsActivity extends BaseActivity implements AddsView, OnAddressPickedListener {

    /**
     * Mirrors the default checkbox; it is sent as defaultStatus 1 when true and 0 when false.
     */
    private boolean default_selection;
    private AddsPresenter addsPresenter = null;
    private ImageView btn_return = null;
    private RelativeLayout btn_location_selection = null;
    private TextView btn_add = null;
    private EditText input_name = null;
    private EditText input_phonbe_number = null;
    private EditText input_code = null;
    private EditText input_address = null;
    private RadioGroup rg_genders = null;
    private RadioButton radbtn = null;
    private CheckBox cbx_default_option = null;

    /**
     * Not assigned anywhere in this class, so the submitted lat and lon carry their initial 0.
     */
    private double mCurLon = 0;
    private double mCurLat = 0;
    /**
     * Filled only by onAddressPicked; until the picker is confirmed they stay empty and are
     * submitted that way.
     */
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";
    private TextView mAddressTV = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adds);
        mAddressTV = findViewById(R.id.address_text);

        // The activity is passed both as the view that receives results and as the Context used
        // for toasts.
        addsPresenter = new AddsPresenter(this, this);

        rg_genders = findViewById(R.id.rg_genders);
        input_name = findViewById(R.id.input_name);
        input_phonbe_number = findViewById(R.id.input_phonbe_number);
        input_code = findViewById(R.id.input_code);
        input_address = findViewById(R.id.input_address);
        btn_add = findViewById(R.id.btn_add);

        btn_location_selection = findViewById(R.id.btn_location_selection);

        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();//实现返回
            }
        });

        cbx_default_option = findViewById(R.id.cbx_default_option);
        // Shows a toast naming the chosen radio button; the selection is not part of the submitted
        // address.
        rg_genders.setOnCheckedChangeListener((group, checkedId) -> {
            radbtn = (RadioButton) findViewById(checkedId);
            String result = radbtn.getText().toString();
            ToastUtils.ShowToast(getApplicationContext(), "你选了" + result);
        });

        // A new picker is built on each tap, and confirming it calls onAddressPicked on this
        // activity.
        btn_location_selection.setOnClickListener((v) -> {
            AddressPicker picker = new AddressPicker(this);
            // 省市区三级
            picker.setAddressMode(0);
            picker.setOnAddressPickedListener(this);
            picker.show();
        });


        cbx_default_option.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                default_selection = true;
            } else {
                default_selection = false;
            }
        });

        // Checks run in order and stop at the first failure, each with its own toast: empty name,
        // empty phone, a phone length other than 11 (a 10-digit number is rejected), and an empty
        // detail address. Postcode is not checked and may be empty.
        btn_add.setOnClickListener((v) -> {
            String name = input_name.getText().toString();
            String phone = input_phonbe_number.getText().toString();
            String postCode = input_code.getText().toString();
            String detailAddress = input_address.getText().toString();

            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(this, "名字不为空");
                return;
            }

            if (TextUtils.isEmpty(phone)) {
                ToastUtils.ShowToast(this, "号码不为空");
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.ShowToast(this, "号码不正确，请重新输入！");
                return;
            }

            if (TextUtils.isEmpty(detailAddress)) {
                ToastUtils.ShowToast(this, "详细地址不为空");
                return;
            }

            BigDecimal lat = new BigDecimal("80");
            BigDecimal lon = new BigDecimal("100");

            // Argument order must match AddsPresenter.newAddress: district before city, then
            // latitude and longitude, with province last.
            addsPresenter.newAddress(default_selection ? 1 : 0, name, phone.toString(), postCode, detailAddress,
                    mCurDistrict, mCurCity, mCurLat, mCurLon,
                    mCurProvince);

        });
    }

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddsActivity.class);
        context.startActivity(intent);
    }


    /**
     * Called by the presenter only when the response code is 200.
     */
    @Override
    public void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

        ToastUtils.ShowToast(this, returnOperationSuccessfulBen.getMsg().toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes any pending request so it cannot call back into a destroyed activity.
        addsPresenter.onDestroy();
    }

    /**
     * Stores the three picked names for the add request and shows them joined by single spaces in
     * the address text.
     */
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        mCurProvince = province.getName();
        mCurCity = city.getName();
        mCurDistrict = county.getName();

        mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);

    }
}
