/*
 * Collects an installer's stationing application and sends it through EnterApplyAddPresenter. The
 * form takes years of work, a work history of at most 400 characters, a province/city/district
 * from a wheel picker, a detailed address and a choice of full- or part-time work. onCreate binds
 * the views first and then attaches the listeners. The picker fills mCurProvince, mCurCity,
 * mCurDistrict and the address label, and the submit handler reads those values back. On success
 * the presenter's callback opens the success screen and closes this form.
 */
package com.zx.eselected.client.mine.enterapply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class InstallationStationedActivity extends BaseActivity implements EnterApplyAddView, OnAddressPickedListener {
    private EnterApplyAddPresenter enterApplyAddPresenter=null;
    private ImageView btn_return=null;
    private EditText input_time=null;
    private EditText input_introduce=null;
    private TextView tv_wordage=null;
    private RadioGroup radgroup=null;
    private RadioButton radbtn=null;
    private LinearLayout btn_map_selection=null;
    private TextView tv_Map_selection_information=null;

    private TextView btn_submit=null;
    private EditText input_address=null;
    /**
     * Coordinates sent with the submission; this class assigns them no value other than their
     * initial 0.
     */
    private double mCurLon = 0;
    private double mCurLat = 0;
    /**
     * Region names written by onAddressPicked; each stays empty until the user picks a region.
     */
    private String mCurProvince="";
    private String mCurCity="";
    private String mCurDistrict="";
    private String mCurStreet="";

    /**
     * Looks up the same view id as tv_Map_selection_information, so both fields refer to one
     * label; the submit check reads it through this field.
     */
    private TextView mAddressTV = null;
    /**
     * Same view as input_address; the submit handler reads the detailed address through this
     * field.
     */
    private EditText mAddressDetailInput = null;

    //期望工作形式:1.全职；2.兼职；0.未选择
    private int status_value;

    /**
     * Uses a bare Intent because the form needs no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, InstallationStationedActivity.class);
        context.startActivity(starter);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installation_stationed);

        mAddressTV = (TextView) findViewById(R.id.tv_Map_selection_information);
        mAddressDetailInput = (EditText) findViewById(R.id.input_address);
        // The presenter receives this activity for both constructor arguments; its results come
        // back through the EnterApplyAddView callbacks this class implements.
        enterApplyAddPresenter=new EnterApplyAddPresenter(this,this);
        setupGoBack();
        Initialization();
        // Must run after Initialization, because it sets listeners on radgroup, input_introduce,
        // btn_map_selection and btn_submit, which are null until then.
        SubmitApplication();
    }


    /**
     * 提交申请
      */
    private void SubmitApplication(){
        // Compares the checked button's text with the all_duties and sideline strings and sets 1
        // or 2. Any other text leaves the previous value, and with nothing checked the value stays
        // 0, which the submit handler rejects.
        radgroup.setOnCheckedChangeListener((group, checkedId) -> {
            //获取RadioGroup中的选中的RadioButton
            radbtn=findViewById(checkedId);
            if (getString(R.string.all_duties).equals(radbtn.getText().toString())){
                status_value=1;
            }else if (getString(R.string.sideline).equals(radbtn.getText().toString())){
                status_value=2;
            }
        });
        input_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String name = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Refreshes the counter after every edit; for example, 37 characters show
                // "37/400".
                int length = s.length();
                tv_wordage.setText(length + "/400");
                // If a paste makes the text 412 characters long, it is cut to its first 400. That
                // setText fires this watcher again with length 400, which only refreshes the
                // counter, so the re-entry stops after one pass.
                if (s.length() > 400) {
                    ToastUtils.ShowToast(InstallationStationedActivity.this,"输入限制已达到！");
                    String text = s.toString().substring(0, 400);
                    input_introduce.setText(text);
                    // Moves the cursor to the end of the shortened text.
                    input_introduce.setSelection(400);
                }
            }
        });

        btn_map_selection.setOnClickListener(v -> {
            // Builds a new picker on each click; because this activity is the listener, the chosen
            // region arrives in onAddressPicked.
            AddressPicker picker = new AddressPicker(this);
            picker.setAddressMode(0);
            picker.setOnAddressPickedListener(this);
            picker.show();
        });

        btn_submit.setOnClickListener(v -> {

            // Checks run in form order: years, history, region label, detailed address, then work
            // form. Each stops at the first empty one with its own tip, so one tap shows one
            // message.
            String work_time=input_time.getText().toString();
            if (TextUtils.isEmpty(work_time)){
                showErrTip("请输入您的工作年限");
                return;
            }
            String work_history =input_introduce.getText().toString();
            if (TextUtils.isEmpty(work_history)){
                showErrTip("请输入您的工作经历");
                return;
            }
            // The label stays empty until onAddressPicked fills it, so this tests whether a region
            // was chosen.
            if(TextUtils.isEmpty(mAddressTV.getText().toString())){
                showErrTip("请选择您的地址");
                return;
            }
            String address=mAddressDetailInput.getText().toString();
            if (TextUtils.isEmpty(address)){
                showErrTip("请输入您的详细地址");
                return;
            }
            if (status_value==0){
                showErrTip("请选择期望工作形式");
                return;
            }
            // Argument order is history, work form, years, address, district, city, latitude,
            // longitude, province, and it must match the presenter's parameters.
            enterApplyAddPresenter.InstallMineEnterapplyAdd(work_history,status_value,work_time,address,mCurDistrict,mCurCity,mCurLat,mCurLon,mCurProvince);

        });
    }

    /**
     * 初始化组建
     */
    private void Initialization(){
        radgroup=findViewById(R.id.radioGroup);
        input_time=findViewById(R.id.input_time);
        input_introduce=findViewById(R.id.input_introduce);
        btn_map_selection=findViewById(R.id.btn_map_selection);
        tv_Map_selection_information=findViewById(R.id.tv_Map_selection_information);
        input_address=findViewById(R.id.input_address);
        btn_submit=findViewById(R.id.btn_submit);
        tv_wordage=findViewById(R.id.tv_wordage);
    }


    //左上角的返回按钮
    private void setupGoBack() {
        btn_return=(ImageView)findViewById(R.id.btn_return);
        btn_return.setOnClickListener(v->{
            finish();
        });
    }

    @Override
    public void onInstallMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen data) {
        // Finishing after the start keeps Back on the success screen from returning to the
        // filled-in form.
        SuccessfullySettledActivity.start(this);
        finish();
    }



    @Override
    public void onError(String message) {
        // Shows the presenter's message as a toast; the form keeps its input so the user can tap
        // submit again.
        ToastUtils.ShowToast(this,message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands teardown on to the presenter after the activity's own.
        enterApplyAddPresenter.onDestroy();
    }

    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        mCurProvince= province.getName();
        mCurCity=city.getName();
        mCurDistrict=county.getName();
        // Joins the three names with single spaces, for example "P C D" for province P, city C and
        // district D.
        mAddressTV.setText(mCurProvince + " " + mCurCity + " " + mCurDistrict);
    }

    /**
     * This form only issues the install request, so this and the other non-install success
     * callbacks are left empty.
     */
    @Override
    public void onMeasureMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen data) {

    }

    @Override
    public void onDesignMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen data) {

    }

    @Override
    public void onFactoryMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen data) {

    }

    @Override
    public void onInspectingMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen data) {

    }
}
