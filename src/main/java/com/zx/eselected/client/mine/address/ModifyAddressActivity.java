/*
 * Loads an existing address by the ID in the launching intent, shows it, and lets the user save
 * changes through AddressPresenter.editAddress or remove it through DeleteAddres. The details
 * callback sets the checkbox, hints, postcode, region fields and coordinates, so a save without a
 * new map pick sends the stored location back. The stored status travels through a Handler into a
 * field that the save reads. Location picking follows the same permission flow and writes into the
 * same region fields, and a successful save or delete shows the server message and closes the
 * screen.
 */
package com.zx.eselected.client.mine.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
 * Of the AddressView callbacks, delete, details, edit, default-change, modify and error act here;
 * onNewAddress and the list and loading callbacks are empty.
 */
public class ModifyAddressActivity extends BaseActivity implements AddressView {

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
    private AddressPresenter addressPresenter = null;
    /**
     * Sent to editAddress as 1 when the checkbox is ticked, 0 otherwise.
     */
    private boolean default_selection;
    //经度和纬度
    private double mCurLon = 0;
    private double mCurLat = 0;

    //声明地址的省，市，区，街道
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    /**
     * Only written into the detailed-address box after a map pick; never sent directly.
     */
    private String mCurStreet = "";
    private TextView mAddressTV = null;
    /**
     * Address key used for loading, deleting and saving; stays 0 when the intent carries no ID.
     */
    private long id;
    private TextView btn_delete = null;
    /**
     * Stored status from the details response; it stays null until the Handler message is
     * processed, and a save before then sends null.
     */
    private Integer status;

    //地图选择entry，声明请求码
    private static final int REQUEST_CODE_ADDRESS_SELECT = 22;

    /**
     * Created during field initialisation on the UI thread, so it posts to that thread's Looper;
     * handleMessage runs later, not inside sendMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                // The object is turned into text and parsed, e.g. a Long 2 becomes "2" and then
                // Integer 2; a value beyond the int range makes Integer.valueOf throw.
                status = Integer.valueOf(msg.obj.toString());
            }
        }
    };


    //定位权限申请
    private String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set after a denied permission result, so later taps show the settings dialog instead of the
     * system prompt.
     */
    private boolean isRefuse = false;
    private PermissionTipDialog mPermissionTipDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_address);

        //接收到跳转而来的id信息
        Intent intent = getIntent();
        if (intent != null) {
            // start() passes a boxed Long, which is stored as a Serializable extra; getLongExtra
            // still reads it because the stored object is a Long, and a null ID reads back as 0.
            id = intent.getLongExtra("ID",0);
        }


        mAddressTV = findViewById(R.id.address_text);


        addressPresenter = new AddressPresenter(this, this);
        // Loading starts right away; the result arrives in onReturnAddressDetails, or in onError.
        addressPresenter.addressDetails(id);

        rg_genders = findViewById(R.id.rg_genders);
        input_name = findViewById(R.id.input_name);
        input_phonbe_number = findViewById(R.id.input_phonbe_number);
        input_code = findViewById(R.id.input_code);
        input_address = findViewById(R.id.input_address);
        btn_add = findViewById(R.id.btn_add);


        btn_location_selection = findViewById(R.id.btn_location_selection);

        // 2. 向按钮设置点击事件
        btn_location_selection.setOnClickListener(v -> {
            // Below Android 6.0 location permission is granted at install, so the map opens
            // without asking.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                if(!PermissionUtil.checkPermissionsInActivity(this,permissions)){
                    if (isRefuse){//用户拒绝并且取消了再次赐予权限，需要去应用设置中手动授权
                        CommonActionDialog dialog=new CommonActionDialog(this);
                        dialog.setCancleText("暂不开启");
                        dialog.setConfirmText("前往开启");
                        dialog.show("为了给您提供更好的服务，请到系统相关设置中手动开启：位置信息", new CommonActionDialog.OnActionListener() {
                            @Override
                            public void onConfirm() {
                                try {
                                    // Opening app settings also closes this screen, so unsaved
                                    // edits are lost.
                                    SettingsUtils.startMyApplicationDetailsForResult(ModifyAddressActivity.this, getPackageName());
                                    finish();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onCancle() {

                            }
                        });
                    }else{
                        // The explanation dialog stays up until the permission result arrives;
                        // onRequestPermissionsResult then dismisses it.
                        mPermissionTipDialog=new PermissionTipDialog(this);
                        mPermissionTipDialog.show("位置信息权限说明","我们需要您的定位权限，用于管理您的收货位置，以为您提供服务");
                        // Request code 1000 is not inspected when the result comes back.
                        ActivityCompat.requestPermissions(this,permissions,1000);
                    }

                }else{
                    MapActivity.startForResult(ModifyAddressActivity.this,REQUEST_CODE_ADDRESS_SELECT);
                }

            }else{
                MapActivity.startForResult(ModifyAddressActivity.this,REQUEST_CODE_ADDRESS_SELECT);
            }

        });

        // 获取btn，添加点击事件，实现在地址列表中删除地址
        btn_delete = findViewById(R.id.btn_delete);
        // Deletes at once with no confirmation; success arrives in onDeleteAddress, which closes
        // the screen.
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addressPresenter.DeleteAddres(id);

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
            // Ticking or unticking the box here is what the save sends as the default flag.
            if (isChecked) {
                default_selection = true;
            } else {
                default_selection = false;
            }
        });

        //给按钮加上监听事件
        btn_add.setOnClickListener(v -> {

            //获取EditText输入框的值
            String name = input_name.getText().toString();
            String phone = input_phonbe_number.getText().toString();
            String postCode = input_code.getText().toString();
            String address = input_address.getText().toString();

            //输入信息为空时不允许提交
            if (TextUtils.isEmpty(name)) {
                ToastUtils.ShowToast(this, "名字不为空");
            } else if (TextUtils.isEmpty(phone)){
                ToastUtils.ShowToast(this, "号码不为空");
            } else if (TextUtils.isEmpty(address)){
                ToastUtils.ShowToast(this, "详细地址不为空");
            } else{
                BigDecimal excelCurrency = new BigDecimal("80");
                BigDecimal excelParead = new BigDecimal("100");
                // Region and coordinates are the loaded ones unless a map pick replaced them;
                // success returns through onAddressModificationSuccessful, failure through
                // onError.
                addressPresenter.editAddress(
                        default_selection?1:0,
                        name,
                        phone,
                        postCode,
                        address,
                        mCurDistrict,
                        mCurCity,
                        mCurLat,
                        mCurLon,
                        mCurProvince,
                        status,
                        id);
            }

        });

        // 返回事件
        setupGoBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed map pick replaces the loaded location; cancelling keeps it.
        if(requestCode==REQUEST_CODE_ADDRESS_SELECT&&resultCode== Activity.RESULT_OK){
            mCurLon = data.getDoubleExtra("lon",0);
            mCurLat = data.getDoubleExtra("lat",0);
            mCurProvince =  data.getStringExtra("province");
            mCurCity = data.getStringExtra("city");
            mCurDistrict = data.getStringExtra("district");
            mCurStreet = data.getStringExtra("street");

            // Writes real text over the hint that showed the loaded region.
            mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);
            // Replaces any typed detailed address with the picked street.
            input_address.setText(mCurStreet);
        }
    }

    //地图选择实现——监听事件实现，判断权限
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionTipDialog != null) {
            mPermissionTipDialog.dismiss();
        }
        // Tests the array passed in, not the field; a denial sets isRefuse and offers the settings
        // page.
        if(!PermissionUtil.checkPermissionsInActivity(ModifyAddressActivity.this,permissions)){
            isRefuse=true;
            CommonActionDialog dialog=new CommonActionDialog(ModifyAddressActivity.this);
            dialog.setCancleText("暂不开启");
            dialog.setConfirmText("前往开启");
            dialog.show("为了给您提供更好的服务，请到系统相关设置中手动开启：位置信息", new CommonActionDialog.OnActionListener() {
                @Override
                public void onConfirm() {
                    try {
                        SettingsUtils.startMyApplicationDetailsForResult(ModifyAddressActivity.this,getPackageName());
                        finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onCancle() {

                }
            });
        }else{
            // Granted: open the map picker the user asked for.
            MapActivity.startForResult(ModifyAddressActivity.this,REQUEST_CODE_ADDRESS_SELECT);
        }
    }

    //用以返回上一级的方法
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v -> finish());
    }

    /**
     * The ID is put as a boxed Long, so it is stored as a Serializable extra.
     */
    public static void start(Context context, Long ID) {
        Intent intent = new Intent(context, ModifyAddressActivity.class);
        intent.putExtra("ID",ID);
        context.startActivity(intent);
    }


    //删除地址列表
    @Override
    public void onDeleteAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Prefixing an empty string turns a null message into the text "null" instead of throwing.
        ToastUtils.ShowToast(this, "" + returnOperationSuccessfulBen.getMsg());
        //删除成功自动返回上一页
        finish();
    }

    //修改默认
    @Override
    public void onReturnOperationSuccessful(ModifyDefaultBen modifyDefaultBen) {
        // Shows the result message of a default-status change; the screen stays open.
        ToastUtils.ShowToast(this, modifyDefaultBen.getMsg().toString());
    }


    @Override
    public void onModifyAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Shows the message and keeps the screen open, unlike onAddressModificationSuccessful,
        // which closes it.
        ToastUtils.ShowToast(this, ""+returnOperationSuccessfulBen.getMsg());
    }

    //修改成功
    @Override
    public void onAddressModificationSuccessful(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Save succeeded: show the message and return to the previous screen.
        ToastUtils.ShowToast(this,returnOperationSuccessfulBen.getMsg() + "");
        finish();
    }

    @Override
    public void onNewAddress(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    //地址详情
    @Override
    public void onReturnAddressDetails(ReturnAddressDetailsBen returnAddressDetailsBen) {
        //获取对象里的信息，赋值给UI
        ReturnAddressDetailsBen.DataBean data = returnAddressDetailsBen.getData();
        String name = data.getName();
        String phone = data.getPhone();
        String postCode = data.getPostCode();
        ReturnAddressDetailsBen.DataBean.LocationBean location = data.getLocation();
        // The area becomes the district that editAddress sends.
        String area = location.getArea();
        String city = location.getCity();
        String province = location.getProvince();
        String address= location.getAddress();
        int defaultStatus = data.getDefaultStatus();
        Long status = data.getStatus();

        // Values other than 0 and 1 leave the checkbox as it is.
        if(defaultStatus == 0){
            cbx_default_option.setChecked(false);
        }else if(defaultStatus == 1){
            cbx_default_option.setChecked(true);
        }

        // Loaded values are set as hints, not text, so the submit checks still require name, phone
        // and detailed address to be typed. The postcode, which may be sent empty, is set as text
        // so that saving without retyping it keeps it.
        input_name.setHint(name);
        input_phonbe_number.setHint(phone);
        input_code.setText(postCode);
        // Joined without separators, e.g. A, B and C show as "ABC", unlike the spaced text a map
        // pick writes.
        mAddressTV.setHint(province+city+area);
        // Kept for the edit, so saving without a map pick sends the stored region and coordinates back.
        mCurProvince = province;
        mCurCity = city;
        mCurDistrict = area;
        mCurLat = location.getLat();
        mCurLon = location.getLon();
        input_address.setHint(address);

        //将状态传递到全局变量
        Message message = new Message();
        message.what= 1;
        message.obj = status;
        handler.sendMessage(message);


    }

    @Override
    public void onError( String msg) {
        ToastUtils.ShowToast(this, msg);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter together with the screen.
        addressPresenter.onDestroy();
    }

    //------------------------------------------------------------------------------方法实现---------------------------------------------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // Calls the presenter's refreshList on every resume; the list callbacks that could receive
        // its result are empty here.
        addressPresenter.refreshList();
    }

    /**
     * List and loading callbacks stay empty because this screen shows a single address.
     */
    @Override
    public void clearList() {

    }

    @Override
    public void onRefreshList(AddressListBean listBean) {

    }

    @Override
    public void onAppendList(AddressListBean listBean) {

    }

    @Override
    public void showRefreshing() {

    }

    @Override
    public void finishLoadMore(boolean isFinish) {

    }

    @Override
    public void finishRefreshing() {

    }
}
