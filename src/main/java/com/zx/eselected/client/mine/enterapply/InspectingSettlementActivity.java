/*
 * Collects an acceptance engineer's settlement application and submits it through
 * EnterApplyAddPresenter. onCreate binds the views, then SubmitApplication wires the work-form
 * radio group, a 400-character limit on the experience text, an address picker whose result lands
 * in onAddressPicked, and the submit button. On submit the fields are checked in a fixed order and
 * a tip names the first missing one; otherwise the values go to the presenter. Its inspecting
 * success callback opens the success screen, and failures arrive in onError as a toast.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.zx.eselected.R;
import com.zx.eselected.client.mine.enterapply.authentication.presenter.EnterApplyAddPresenter;
import com.zx.eselected.client.mine.enterapply.authentication.view.EnterApplyAddView;
import com.zx.eselected.client.mine.newaddress.entity.ReturnOperationSuccessfulBen;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

//验收工程师
public class InspectingSettlementActivity extends BaseActivity implements EnterApplyAddView, OnAddressPickedListener {

    private EnterApplyAddPresenter enterApplyAddPresenter = null;
    private ImageView btn_return = null; //返回按钮
    private EditText input_time = null; //输入工作年限
    private EditText input_introduce = null; //输入工作经历
    private TextView tv_wordage = null; //字数
    private RadioGroup radgroup = null; //工作形式
    private RadioButton radbtn = null; //工作形式（radbtn 值）全职/兼职
    private LinearLayout btn_map_selection = null; //地图选择按钮
    private TextView tv_Map_selection_information = null; //地图选择相关信息
    private TextView btn_submit = null; //提交
    private EditText input_address = null; //详细地址
    /**
     * Stays 0 until a radio button is chosen. Submit refuses 0, so the value sent is 1 for
     * full-time or 2 for part-time.
     */
    private int status_value; //全职/兼职 工作形式标识

    /**
     * Coordinates passed to the presenter along with the address, starting at 0.
     */
    private double mCurLon = 0.f;//当前经纬度

    private double mCurLat = 0.f;

    /**
     * Province, city and district names, filled in by onAddressPicked and sent with the
     * application.
     */
    private String mCurProvince = "";

    private String mCurCity = "";

    private String mCurDistrict = "";

    private String mCurStreet = "";

    private TextView mAddressTV = null;

    private EditText mAddressDetailInput = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, InspectingSettlementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspecting_settlement);
        // mAddressTV and tv_Map_selection_information are bound to the same view id, so both refer
        // to the label the picker writes into.
        mAddressTV = findViewById(R.id.tv_Map_selection_information);
        mAddressDetailInput = findViewById(R.id.input_address);
        enterApplyAddPresenter = new EnterApplyAddPresenter(this,this);
        setupGoBack();
        // Initialization must come before SubmitApplication, which attaches listeners to the views
        // it binds.
        Initialization();
        SubmitApplication();

    }

    //提交申请
    private void SubmitApplication() {


        //全职/兼职 选择
        radgroup.setOnCheckedChangeListener((group, i) -> {
            // The radio group reports the checked id, and the text of the chosen button is matched
            // against the two string resources to set status_value.
            radbtn = findViewById(i);
            if (getString(R.string.all_duties).equals(radbtn.getText().toString())) {
                status_value = 1;
            } else if (getString(R.string.sideline).equals(radbtn.getText().toString())) {
                status_value = 2;
            }
        });

        //输入工作经历字数限制（限制400字）
        input_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting text that brings the length to 405 shows 405/400, truncates to
                // 400 and calls setText. That runs this method again with len 400, which shows
                // 400/400 and does not truncate, so the watcher does not loop.
                int len = s.length();
                tv_wordage.setText(len + "/400");
                if (len > 400) {
                    ToastUtils.ShowToast(InspectingSettlementActivity.this, "输入限制已达到！");
                    String newStr = s.toString().substring(0, 400);
                    input_introduce.setText(newStr);
                    // Moves the cursor to the end of the kept text after the replacement.
                    input_introduce.setSelection(400);
                }
            }
        });

        btn_map_selection.setOnClickListener(view -> {
            //地址选择（省市区）

            AddressPicker picker = new AddressPicker(this);
            // This activity is the listener, so the names picked arrive in onAddressPicked.
            picker.setAddressMode(0);
            picker.setOnAddressPickedListener(this);
            picker.show();
        });

        //提交申请
        btn_submit.setOnClickListener(view -> {

            // The checks run in order and stop at the first empty field, so one tip is shown per
            // click. The years value is sent as entered text and is not parsed.
            String experience_time = input_time.getText().toString(); //工作年限
            if (TextUtils.isEmpty(experience_time)) {
                showErrTip("请输入您的工作年限");
                return;
            }
            String describe = input_introduce.getText().toString(); //工作经历
            if (TextUtils.isEmpty(describe)) {
                showErrTip("请输入您的工作经历");
                return;
            }

            // This check relies on the label text, which onAddressPicked sets at the same time as
            // it fills the mCur fields that are sent.
            String address = mAddressTV.getText().toString(); //所选省市区
            if (TextUtils.isEmpty(address)) {
                showErrTip("请选择您的地址");
                return;
            }
            String detailAddress = mAddressDetailInput.getText().toString(); //详细地址
            if (TextUtils.isEmpty(detailAddress)) {
                showErrTip("请输入您的详细地址");
                return;
            }

            if (status_value == 0) {
                showErrTip("请选择期望工作形式");
                return;
            } else {
                enterApplyAddPresenter.InspectingMineEnterapplyAdd(describe,status_value,experience_time,detailAddress,mCurDistrict
                ,mCurCity,mCurLat,mCurLon,mCurProvince);
            }

        });
    }

    private void Initialization() {
        radgroup = findViewById(R.id.radioGroup);
        input_time = findViewById(R.id.input_time);
        input_introduce = findViewById(R.id.input_introduce);
        btn_map_selection = findViewById(R.id.btn_map_selection);
        tv_Map_selection_information = findViewById(R.id.tv_Map_selection_information);
        input_address = findViewById(R.id.input_address);
        btn_submit = findViewById(R.id.btn_submit);
        tv_wordage = findViewById(R.id.tv_wordage);
    }

    //返回按钮
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Only the inspecting success callback acts on this screen; the other submission results of
     * the shared view interface are left empty.
     */
    @Override
    public void onFactoryMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onMeasureMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onInstallMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onInspectingMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {
        // Opens the success screen and finishes the form, so Back does not return to it.
        SuccessfullySettledActivity.start(this);
        finish();
    }

    @Override
    public void onDesignMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen returnOperationSuccessfulBen) {

    }

    @Override
    public void onError(String msg) {
        // Presenter errors appear as a toast, while validation problems use showErrTip.
        ToastUtils.ShowToast(this,msg);
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        enterApplyAddPresenter.onDestroy();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        // The names from the picker are kept for submission and joined with single spaces for
        // display, for example province, city and district shown as three space-separated words.
        mCurProvince = province.getName();
        mCurCity = city.getName();
        mCurDistrict = county.getName();
        mAddressTV.setText(mCurProvince + " "+ mCurCity + " "+ mCurDistrict);
    }
}
