/*
 * Collects a designer's entry application: years of work, a work history of at most 400
 * characters, a province, city and district picked in a wheel picker, a detailed address and
 * full-time or part-time form. onCreate finds the views, then SubmitApplication wires the
 * listeners that fill the shared fields. The submit button validates the input and passes it to
 * EnterApplyAddPresenter, which answers through the EnterApplyAddView callbacks. A successful
 * design application opens the success screen and closes this one.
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

public class DesignersSettlingActivity extends BaseActivity implements EnterApplyAddView, OnAddressPickedListener {
    private ImageView btn_return = null;
    private RadioButton radbtn = null;
    private EditText input_time = null;
    private EditText input_introduce = null;
    private TextView tv_wordage = null;
    private RadioGroup radgroup = null;
    private LinearLayout btn_map_selection = null;
    private TextView tv_Map_selection_information = null;
    private TextView btn_submit = null;
    private EditText input_address = null;


    private EnterApplyAddPresenter enterApplyAddPresenter=null;

    /**
     * Sent to the presenter with the submission; the address picker fills only the province, city
     * and district names, not these coordinates.
     */
    private double mCurLon=0;        //经度
    private double mCurLat=0;        //纬度
    private String  mCurProvince="";    //省
    private String  mCurCity="";        //市
    private String  mCurDistrict="";    //区
    private String  mCurStreet="";      //街道
    /**
     * Same view as tv_Map_selection_information (same id), so the text set after a pick is what
     * the submit check reads.
     */
    private TextView mAddressTV=null;   //显示当前选择的地址
    private EditText mAddressDetailInput=null;          //详细地址.

    /**
     * 跳转
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DesignersSettlingActivity.class);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_designers_settling);

        mAddressTV=findViewById(R.id.tv_Map_selection_information);
        mAddressDetailInput=(EditText)findViewById(R.id.input_address);

        enterApplyAddPresenter=new EnterApplyAddPresenter(this,this);

        setupGoBack();

        // Must run before SubmitApplication, which attaches listeners to the views found here;
        // reversed, those fields would still be null.
        Initialization();
        SubmitApplication();
    }
    /**
     * 0 means no choice yet; the submit handler refuses to send until the radio group has set 1 or
     * 2.
     */
    private int status_value;//入驻期望形式 1全职入驻2.兼职入驻
    private void SubmitApplication() {
        radgroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            radbtn = findViewById(checkedId);
            // The choice is read from the button's label compared with the string resources, so a
            // label matching neither leaves the previous value.
            if (getString(R.string.all_duties).equals(radbtn.getText().toString())) {
                status_value = 1;
            } else if (getString(R.string.sideline).equals(radbtn.getText().toString())) {
                status_value = 2;
            }
        });
        input_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = editable.length();
                tv_wordage.setText(num + "/400");
                // Example: pasting to 410 characters shows 410/400, then the text is cut to its
                // first 400; setText fires this watcher again with 400, which updates the counter
                // and stops, since 400 is not over the limit.
                if (num>400){
                    ToastUtils.ShowToast(DesignersSettlingActivity.this,"输入限制已达到！");
                    String s = editable.toString().substring(0, 400);
                    input_introduce.setText(s);
                    input_introduce.setSelection(400);//光标移到最后

                }
            }
        });
        btn_map_selection.setOnClickListener(view -> {
            AddressPicker picker=new AddressPicker(this);
            picker.setAddressMode(0);
            // The activity itself receives the chosen region in onAddressPicked.
            picker.setOnAddressPickedListener(this);

            picker.show();
        });
        btn_submit.setOnClickListener(view -> {
            String time = input_time.getText().toString();
            // Checks run in form order and stop at the first missing field, so the user sees one
            // tip at a time.
            if(TextUtils.isEmpty(time)){
                showErrTip("请输入您的工作年限");
                return;
            }
            String introduce = input_introduce.getText().toString();
            if(TextUtils.isEmpty(introduce)){
                showErrTip("请输入您的工作经历");
                return;
            }
            String address = tv_Map_selection_information.getText().toString();
            if(TextUtils.isEmpty(address)){
                showErrTip("请选择您的地址");
                return;
            }
            String address_input = input_address.getText().toString();
            if(TextUtils.isEmpty(address_input)){
                showErrTip("请输入您的详细地址");
                return;
            }

            if(status_value==0){
                showErrTip("请选择期望工作形式");
                return;
            }

            // Arguments are positional: introduction, form, years, detailed address, district,
            // city, latitude, longitude, province; they must follow the presenter method's
            // parameter order.
            enterApplyAddPresenter.DesignMineEnterapplyAdd(introduce,status_value,time,address_input,mCurDistrict,
                    mCurCity,mCurLat,mCurLon,mCurProvince);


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

    /**
     * 返回按钮事件
     */
    private void setupGoBack() {
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> finish());
    }

    @Override
    public void onDesignMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen ReturnOperationSuccessfulBen) {
        // Finishing after starting the success screen removes the form from the back stack, so
        // Back does not return to an already submitted application.
        SuccessfullySettledActivity.start(this);
        this.finish();
    }


    @Override
    public void onError(String err) {
        ToastUtils.ShowToast(this,err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands cleanup to the presenter after the activity is destroyed.
        enterApplyAddPresenter.onDestroy();
    }

    /**
     * This screen calls only the design submission, so the other application callbacks of the
     * shared view interface are left without bodies.
     */
    @Override
    public void onFactoryMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen ReturnOperationSuccessfulBen){

    }

    @Override
    public void onMeasureMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen ReturnOperationSuccessfulBen){

    }

    @Override
    public void onInspectingMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen ReturnOperationSuccessfulBen){

    }

    @Override
    public void onInstallMineEnterapplyAddSuccess(ReturnOperationSuccessfulBen ReturnOperationSuccessfulBen){

    }
    @Override
    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
        mCurProvince=province.getName();
        mCurCity=city.getName();
        mCurDistrict=county.getName();

        // Names are joined with single spaces, so province A, city B and district C show as "A B
        // C".
        mAddressTV.setText(mCurProvince+" "+mCurCity+" "+mCurDistrict);
    }
}
