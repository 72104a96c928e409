/*
 * Screen for changing one saved address. onCreate takes the address id from the intent extra that
 * start writes, asks EditPresenter for that address, and wires up the form, region picker, default
 * checkbox and the delete and submit buttons. onDetails fills the form and keeps the province,
 * city, area, coordinates and, through a Handler message, the status. On submit, those are sent
 * with the edited text fields through seteditDta. Picking a region replaces the kept region and
 * clears the coordinates. The edit, delete and set-default callbacks each toast the server message
 * and close the screen.
 */
package com.zx.eselected.client.mine.newaddress.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.zx.eselected.client.mine.newaddress.entity.ModifyDefaultBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnAddressDetailsBen;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.permission.PermissionTipDialog;
import com.zx.eselected.client.toools.ToastUtils;

import java.math.BigDecimal;

public class EditActivity extends BaseActivity implements EditView, OnAddressPickedListener {

    private final static int REQUEST_CODE_ADDRESS_SELECT = 0x016;
    private EditPresenter editPresenter = null;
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
     * Mirrors the default checkbox; submit turns it into defaultStatus 1 or 0.
     */
    private boolean default_selection;
    /**
     * Coordinates of the loaded address; onAddressPicked sets both to 0.
     */
    private double mCurLon = 0;
    private double mCurLat = 0;
    private String mCurProvince = "";
    private String mCurCity = "";
    private String mCurDistrict = "";
    private String mCurStreet = "";
    private TextView mAddressTV = null;
    private TextView btn_delete = null;
    /**
     * Null until the Handler has processed the message posted by onDetails, and sent as it is on
     * submit.
     */
    private Integer status;
    /**
     * Stays 0 when the intent carries no ID extra; the details request, delete and submit all use
     * this value.
     */
    private long id;

    /**
     * Built without a Looper argument, so it uses the looper of the thread that creates the
     * activity. A message with what 1 carries the status as an object whose text is parsed to an
     * Integer: a Long 2 becomes "2" and then 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                status = new Integer(msg.obj.toString());
            }
        }
    };
    private String[] permissions = {"android.permission.ACCESS_FINE_LOCATION"};
    private boolean isRefuse = false;
    private PermissionTipDialog mPermissionTipDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        editPresenter = new EditPresenter(this, this);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getLongExtra("ID", 0);
        }
        mAddressTV = findViewById(R.id.address_text);
        editPresenter = new EditPresenter(this, this);
        editPresenter.getDetails(id);
        rg_genders = this.<RadioGroup>findViewById(R.id.rg_genders);
        input_name = this.<EditText>findViewById(R.id.input_name);
        input_phonbe_number = this.<EditText>findViewById(R.id.input_phonbe_number);
        input_code = this.<EditText>findViewById(R.id.input_code);
        input_address = this.<EditText>findViewById(R.id.input_address);
        btn_add = this.<TextView>findViewById(R.id.btn_add);
        btn_location_selection = this.<RelativeLayout>findViewById(R.id.btn_location_selection);
        //返回按钮
        btn_return = this.<ImageView>findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
        //删除地址
        btn_delete = this.<TextView>findViewById(R.id.btn_delete);
        // Deletes the address this screen was opened for, using the same id as the details
        // request.
        btn_delete.setOnClickListener(view -> {
            editPresenter.setDelete(id);
        });
        //设置是否为默认地址
        cbx_default_option = this.<CheckBox>findViewById(R.id.cbx_default_option);
        // 监听性别切换事件
        rg_genders.setOnCheckedChangeListener((group, checkedId) -> {
            // The picked gender is only shown in a toast; submit reads nothing from radbtn or the
            // group.
            radbtn = findViewById(checkedId);
            ToastUtils.ShowToast(getApplicationContext(), "你选了" + radbtn.getText());
        });
        //地址选择
        btn_location_selection.setOnClickListener(view -> {
            AddressPicker picker = new AddressPicker(this);
            picker.setAddressMode(0);
            // This activity is the listener, so the chosen province, city and county arrive in
            // onAddressPicked.
            picker.setOnAddressPickedListener(this);
            picker.show();
        });

        //监听复选点击
        cbx_default_option.setOnCheckedChangeListener((view, b) -> {
            // Any change of the checked state updates the flag that submit reads. That includes a
            // change made by setChecked in onDetails, once this listener is set.
            if (b == true) {
                default_selection = true;
            } else {
                default_selection = false;
            }
        });

        //提交修改地址
        this.<TextView>findViewById(R.id.btn_add).setOnClickListener(view -> {
            // status stays null until details have arrived. mCurProvince, mCurCity and
            // mCurDistrict stay empty until details arrive or a region is picked.
            String editContacts = input_name.getText().toString();
            String editContactsPhone = input_phonbe_number.getText().toString();
            String editAreaCode = input_code.getText().toString();
            String editAddress = input_address.getText().toString();
            BigDecimal editLatitude = new BigDecimal("80");
            BigDecimal editLongitude = new BigDecimal("100");
            // Only name, phone and detailed address are checked, in that order; the first empty
            // one is toasted and nothing is sent. Postcode and region may be empty.
            if (TextUtils.isEmpty(editContacts)) {
                ToastUtils.ShowToast(EditActivity.this, "名字不为空");
                return;
            }
            if (TextUtils.isEmpty(editContactsPhone)) {
                ToastUtils.ShowToast(EditActivity.this, "号码不为空");
                return;
            }
            if (TextUtils.isEmpty(editAddress)) {
                ToastUtils.ShowToast(EditActivity.this, "详细地址不为空");
                return;
            }
            // The flag maps true to 1 and false to 0.
            int defaultStatus = 0;
            if (default_selection == true) {
                defaultStatus = 1;
            }
            //defaultStatus是否为默认地址，area是区县，city是城市
            editPresenter.seteditDta(defaultStatus, editContacts, editContactsPhone, editAreaCode
                    , editAddress, mCurDistrict, mCurCity, mCurLat, mCurLon, mCurProvince, status, id);
        });

    }

    // 跳转到编辑页，携带id值
    public static void start(Context activity, Long ID) {
        // Writes the id under the key "ID", which onCreate reads back with getLongExtra.
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("ID", ID);
        activity.startActivity(intent);
    }

    @Override
    public void onDetails(ReturnAddressDetailsBen addressDetailsBen) {
        ReturnAddressDetailsBen.DataBean dataBean = addressDetailsBen.getData();
        String editContacts = dataBean.getName();
        String editContactsPhone = dataBean.getPhone();
        String editAreaCode = dataBean.getPostCode();
        ReturnAddressDetailsBen.DataBean.LocationBean areaAddress = dataBean.getLocation();
        String area = areaAddress.getArea();
        String city = areaAddress.getCity();
        String province = areaAddress.getProvince();
        String detailAddress = areaAddress.getAddress();
        int defaultStatus = dataBean.getDefaultStatus();
        Long status1 = dataBean.getStatus();
        // A defaultStatus other than 0 or 1 leaves the checkbox as it is.
        if (defaultStatus == 0) {
            cbx_default_option.setChecked(false);
        } else if (defaultStatus == 1) {
            cbx_default_option.setChecked(true);
        }

        input_name.setText(editContacts);
        input_phonbe_number.setText(editContactsPhone);
        input_code.setText(editAreaCode);
        // The loaded region is shown with the names joined directly, while onAddressPicked
        // separates them with spaces.
        mAddressTV.setText(province + city + area);
        // Keeping the loaded region and coordinates means a submit without picking a region sends
        // them back unchanged.
        mCurProvince = province;
        mCurCity = city;
        mCurDistrict = area;
        mCurLat = areaAddress.getLat();
        mCurLon = areaAddress.getLon();
        input_address.setText(detailAddress);
        // The status is not stored here directly but posted to the Handler, so the field is set
        // only when the looper processes the message.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = status1;
        handler.sendMessage(msg);
    }

    @Override
    public void onEdit(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Like onDelete and onModifyDefault, shows the server message and closes the screen.
        ToastUtils.ShowToast(this, returnOperationSuccessfulBen.getMsg().toString());
        finish();
    }

    @Override
    public void onDelete(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        ToastUtils.ShowToast(this, returnOperationSuccessfulBen.getMsg().toString());
        finish();
    }

    @Override
    public void onModifyDefault(ModifyDefaultBen modifyDefaultBen) {
        ToastUtils.ShowToast(this, modifyDefaultBen.getMsg().toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown on to the presenter after the activity's own.
        editPresenter.onDestroy();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // These picked names replace the loaded ones as province, city and area on submit.
        mCurProvince = province.getName();
        mCurCity = city.getName();
        mCurDistrict = county.getName();
        // A picked region has no coordinates, so the stored ones are not sent with it.
        mCurLat = 0;
        mCurLon = 0;
        mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);
    }

}
