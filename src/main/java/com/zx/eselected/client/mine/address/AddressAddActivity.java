/*
 * Collects a new delivery address and submits it through AddressPresenter.newAddress; on success
 * it shows the server message and closes. Region and coordinates come only from MapActivity. The
 * location row first checks the fine location permission: it explains and requests it, or after a
 * denial sends the user to app settings. onActivityResult copies the picked province, city,
 * district, street and coordinates into fields that the submit button reads later. Name, phone,
 * postcode and detailed address come from the edit texts, the default checkbox is mirrored into a
 * boolean, and presenter errors appear as toasts.
 */
package com.zx.eselected.client.mine.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.huantansheng.easyphotos.utils.permission.PermissionUtil;
import com.huantansheng.easyphotos.utils.settings.SettingsUtils;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.address.presenter.AddressPresenter;
import com.zx.eselected.client.mine.address.view.AddressView;
import com.zx.eselected.client.mine.newaddress.MapActivity;
import com.zx.eselected.client.mine.newaddress.entity.AddressListBean;
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.permission.PermissionTipDialog;
import com.zx.eselected.client.toools.CommonActionDialog;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

/**
 * Implements AddressView so the presenter can call back; of those callbacks only onNewAddress and
 * onError act here.
 */
public class AddressAddActivity extends BaseActivity implements AddressView {


    // 1.声明各类对象
    private ImageView btn_return = null;
    private RelativeLayout btn_location_selection = null;
    private TextView btn_add = null;
    private EditText input_name = null;
    private EditText input_phonbe_number = null;
    private EditText input_code = null;
    private EditText input_address = null;
    private RadioGroup rg_genders = null;
    /**
     * Holds the last checked gender button; it is used for the toast only and is not passed to
     * newAddress.
     */
    private RadioButton radbtn = null;
    private CheckBox cbx_default_option = null;
    private AddressPresenter addressPresenter = null;

    // 声明布尔变量
    private boolean default_selection;

    //声明经度和纬度
    private double mCurLon = 0;
    /**
     * Coordinates stay 0 until a map pick returns, so an address submitted without picking a
     * location is sent with 0 and 0.
     */
    private double mCurLat = 0;

    //声明地址的省，市，区，街道
    private String mCurProvince = "";
    /**
     * Empty until a map pick fills them; submit sends whatever these hold at that moment.
     */
    private String mCurCity = "";
    private String mCurDistrict = "";
    /**
     * The street is never sent directly; it is written into the detailed-address box, which the
     * user may still edit.
     */
    private String mCurStreet ="";

    private TextView mAddressTV = null;

    //地图选择entry，声明请求码
    private static final int REQUEST_CODE_ADDRESS_SELECT = 22;

    //定位权限申请
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set once a permission request from this screen comes back denied; later taps on the location
     * row then go straight to the settings dialog instead of asking the system again.
     */
    private boolean isRefuse = false;
    /**
     * Kept as a field so onRequestPermissionsResult can close the explanation shown beside the
     * system prompt.
     */
    private PermissionTipDialog mPermissionTipDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        mAddressTV = findViewById(R.id.address_text);

        // Created before the listeners below, since the submit handler calls it.
        addressPresenter = new AddressPresenter(this, this);


        rg_genders = findViewById(R.id.rg_genders);
        input_name = findViewById(R.id.input_name);
        input_phonbe_number = findViewById(R.id.input_phonbe_number);
        input_code = findViewById(R.id.input_code);
        input_address = findViewById(R.id.input_address);
        btn_add = findViewById(R.id.btn_add);

        btn_location_selection = findViewById(R.id.btn_location_selection);

        // 2. 向按钮设置点击事件
        btn_location_selection.setOnClickListener(v -> {
            // Runtime permissions start with Android 6.0; below that the permission is granted at
            // install, so the map opens directly.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                if(!PermissionUtil.checkPermissionsInActivity(this,permissions)){
                    if (isRefuse){//用户拒绝并且取消了再次赐予权限，需要去应用设置中手动授权
                        // Confirming opens this app's settings page and closes the screen,
                        // dropping anything typed; cancelling leaves the screen as it is.
                        CommonActionDialog dialog=new CommonActionDialog(this);
                        dialog.setCancleText("暂不开启");
                        dialog.setConfirmText("前往开启");
                        dialog.show("为了给您提供更好的服务，请到系统相关设置中手动开启：位置信息", new CommonActionDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    SettingsUtils.startMyApplicationDetailsForResult(AddressAddActivity.this, getPackageName());
                                    finish();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    }else{
                        // The explanation dialog is shown alongside the system prompt, and
                        // onRequestPermissionsResult dismisses it when the result arrives.
                        mPermissionTipDialog=new PermissionTipDialog(this);
                        mPermissionTipDialog.show("位置信息权限说明","我们需要您的定位权限，用于管理您的收货位置，以为您提供服务");
                        // Request code 1000 is not checked in onRequestPermissionsResult, which
                        // treats every result the same way.
                        ActivityCompat.requestPermissions(this,permissions,1000);
                    }

                }else{
                    MapActivity.startForResult(AddressAddActivity.this,REQUEST_CODE_ADDRESS_SELECT);
                }

            }else{
                MapActivity.startForResult(AddressAddActivity.this,REQUEST_CODE_ADDRESS_SELECT);
            }

        });

        cbx_default_option = findViewById(R.id.cbx_default_option);


        // 向单选按钮设置点击事件，监听选择改变事件
        rg_genders.setOnCheckedChangeListener((group, checkedId) -> {
                    // 2. 通过选中的id获取到该单选按钮
                    radbtn = findViewById(checkedId);

                    // 3. 提示用户所选的“性别”
                    ToastUtils.ShowToast(getApplicationContext(), "你选了" + radbtn.getText());
                }


        );

        // 设置默认复选框的点击事件、监听选择状态改变
        cbx_default_option.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The checkbox starts unchecked, so default_selection is false unless the user ticks
            // it.
            if (isChecked) {
                default_selection = true;
            } else {
                default_selection = false;
            }
        });

        //给按钮加上监听事件
        btn_add.setOnClickListener(v -> {
            //输入信息为空时不允许提交
            String name = input_name.getText().toString();
            String phone = input_phonbe_number.getText().toString();
            String postCode = input_code.getText().toString();
            String address = input_address.getText().toString();
            // Checks run in the order name, phone, address and stop at the first empty one with a
            // toast; the postcode may be empty, and text of only spaces passes because
            // TextUtils.isEmpty tests length alone.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(this, "名字不为空");
            } else if (TextUtils.isEmpty(phone)){
                ToastUtils.ShowToast(this, "号码不为空");
            } else if (TextUtils.isEmpty(address)){
                ToastUtils.ShowToast(this, "详细地址不为空");
            } else{
                BigDecimal excelCurrency = new BigDecimal("80");
                BigDecimal excelParead = new BigDecimal("100");
                // The region strings and coordinates are what onActivityResult last stored, or
                // their empty and zero starting values; the outcome returns through onNewAddress
                // or onError.
                addressPresenter.newAddress(
                        default_selection?1:0,
                        name,
                        phone,
                        postCode,
                        address,
                        mCurDistrict,
                        mCurCity,
                        mCurLat,
                        mCurLon,
                        mCurProvince);
            }

        });


        // 返回事件
        setupGoBack();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The explanation dialog is closed first, whether or not permission was granted.
        if (mPermissionTipDialog != null) {
            mPermissionTipDialog.dismiss();
        }
        // Tests the array passed to this callback, which shadows the field; a denial marks
        // isRefuse and offers the settings page.
        if(!PermissionUtil.checkPermissionsInActivity(AddressAddActivity.this,permissions)){
            isRefuse=true;
            CommonActionDialog dialog=new CommonActionDialog(AddressAddActivity.this);
            dialog.setCancleText("暂不开启");
            dialog.setConfirmText("前往开启");
            dialog.show("为了给您提供更好的服务，请到系统相关设置中手动开启：位置信息", new CommonActionDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    try {
                        SettingsUtils.startMyApplicationDetailsForResult(AddressAddActivity.this,getPackageName());
                        finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancle() {

                }
            });
        }else{
            // Granted: continue straight into the map picker the user asked for.
            MapActivity.startForResult(AddressAddActivity.this,REQUEST_CODE_ADDRESS_SELECT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is applied; a cancelled map screen leaves earlier values
        // untouched.
        if(requestCode==REQUEST_CODE_ADDRESS_SELECT&&resultCode== Activity.RESULT_OK){
            // Missing coordinate extras fall back to 0.
            mCurLon = data.getDoubleExtra("lon",0);
            mCurLat = data.getDoubleExtra("lat",0);
            mCurProvince =  data.getStringExtra("province");
            mCurCity = data.getStringExtra("city");
            mCurDistrict = data.getStringExtra("district");
            mCurStreet = data.getStringExtra("street");

            // Shows the region with spaces between parts, e.g. parts A, B and C display as "A B
            // C".
            mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);
            // Overwrites any detailed address already typed with the picked street.
            input_address.setText(mCurStreet);
        }
    }


    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * Launches with no extras; everything this screen needs is entered on it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        context.startActivity(intent);
    }

    //新增地址成功
    @Override
    public void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Success shows the server message and closes the screen.
        ToastUtils.ShowToast(this, returnOperationSuccessfulBen.getMsg().toString());
        finish();
    }

    //------------------------------------------------------------------------------方法实现---------------------------------------------------------------------------------------------

    @Override
    public void clearList( ) {

    }

    /**
     * List, edit, delete, detail and loading callbacks are left empty because this screen only
     * creates addresses.
     */
    @Override
    public void onRefreshList(  AddressListBean listBean) {

    }

    @Override
    public void onAppendList(  AddressListBean listBean) {

    }


    @Override
    public void onModifyAddress(  ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onDeleteAddress(  ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onAddressModificationSuccessful(  ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }




    @Override
    public void onReturnAddressDetails(  ReturnAddressDetailsBen returnAddressDetailsBen) {

    }

    @Override
    public void onReturnOperationSuccessful(  ModifyDefaultBen modifyDefaultBen) {

    }


    @Override
    public void showRefreshing( ) {

    }

    @Override
    public void finishLoadMore(boolean isFinish) {

    }

    @Override
    public void finishRefreshing( ) {

    }

    @Override
    public void onError( String msg) {
    // The screen stays open after an error so the user can correct the input and submit again.
    ToastUtils.ShowToast(this, msg);
    }

}
