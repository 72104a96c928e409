/*
 * Lets the user enter or replace bank card details. On creation it asks BankCardsPresenter for the
 * saved card and, when one exists, shows its values as field hints. Submitting checks that all
 * five fields are filled and sends them through MinBankcardAdd. A successful add shows the server
 * message and closes the screen, and any error is shown as a toast.
 */
package com.zx.eselected.measure.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.mine.purse.entity.RetrnMinBankcardAddBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardDetailsBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardInfoBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardOptionalBen;
import com.zx.eselected.acceptance.mine.purse.entity.ReturnMineBankcardPageBen;
import com.zx.eselected.acceptance.mine.purse.presenter.BankCardsPresenter;
import com.zx.eselected.acceptance.mine.purse.view.BankCardsView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

public class MeasureBindingActivity extends BaseActivity implements BankCardsView ,View.OnClickListener {
    private BankCardsPresenter bankCardsPresenter = null;

    private ImageView btn_return = null;
    private EditText input_real_name = null;
    private EditText input_province = null;
    private EditText input_branch = null;
    private EditText input_bank = null;
    private EditText input_card_number = null;

    private TextView btn_submit = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_binding);

        setInitializeView();


    }

    private void setInitializeView() {
        bankCardsPresenter = new BankCardsPresenter(this);
        bankCardsPresenter.BankcardInfo();

        btn_return = (ImageView) findViewById(R.id.btn_return);
        input_province = (EditText) findViewById(R.id.input_province);
        btn_submit = (TextView) findViewById(R.id.btn_submit);

        // This lambda is replaced by the setOnClickListener(this) call further down, so onClick is
        // what handles the return button; both paths call finish.
        btn_return.setOnClickListener(v -> {
            finish();

        });

//        初始化控件
        input_real_name = (EditText) findViewById(R.id.input_real_name);
        input_province = (EditText) findViewById(R.id.input_province);
        input_branch = (EditText) findViewById(R.id.input_branch);
        input_card_number = (EditText) findViewById(R.id.input_card_number);
        input_bank = (EditText) findViewById(R.id.input_bank);
        btn_submit = (TextView) findViewById(R.id.btn_submit);

        btn_return.setOnClickListener(this);
        btn_submit.setOnClickListener(this);


    }

    /**
     * Starts this screen with a plain Intent and no extras; the presenter loads all of its data
     * once the activity is created.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MeasureBindingActivity.class);
        context.startActivity(intent);

    }


    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);

    }

    @Override
    public void onMinBankcardAdd(RetrnMinBankcardAddBen retrnMinBankcardAddBen) {
        // The server message is shown before finishing, so the toast stays visible after the
        // screen closes.
        ToastUtils.ShowToast(this, retrnMinBankcardAddBen.getMsg().toString());
        finish();


    }

    /**
     * The card details, optional list and paging callbacks from BankCardsView have no use on this
     * screen and do nothing.
     */
    @Override
    public void onMineBankcardDetails(ReturnMineBankcardDetailsBen returnMineBankcardDetailsBen) {

    }

    @Override
    public void onMineBankcardInfo(ReturnMineBankcardInfoBen returnMineBankcardInfoBen) {
        // With no saved card, each field gets a prompt hint asking for the name, bank, province,
        // branch and card number.
        if (returnMineBankcardInfoBen.getData() == null) {

            input_real_name.setHint("请输入姓名");
            input_bank.setHint("请输入开户银行");
            input_province.setHint("请输入开户省份");
            input_branch.setHint("请输入银行卡的开户支行");
            input_card_number.setHint("请输入银行卡卡号");
        } else {
            ReturnMineBankcardInfoBen.DataBean data = returnMineBankcardInfoBen.getData();


            String real_name = data.getRealName();
            String bank = data.getBank();
            String province = data.getProvince();
            String branch = data.getBranch();
            String bankcard = data.getBankcard();


            // Saved values go into hints, not text, so the fields still read as empty, and
            // submitting requires the user to type every value again.
            input_real_name.setHint(real_name);
            input_bank.setHint(bank);
            input_province.setHint(province);
            input_branch.setHint(branch);
            input_card_number.setHint(bankcard);


        }


    }

    @Override
    public void onMineBankcardOptional(ReturnMineBankcardOptionalBen returnMineBankcardOptionalBen) {

    }

    @Override
    public void onMineBankcardPage(ReturnMineBankcardPageBen returnMineBankcardPageBen) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_return:
                finish();
                break;
            case R.id.btn_submit:


                String real_name = input_real_name.getText().toString();
                String province = input_province.getText().toString();
                String branch = input_branch.getText().toString();
                String card_number = input_card_number.getText().toString();
                String bank = input_bank.getText().toString();


                // Fields are checked in the order name, province, bank, branch, card number, and
                // only the first empty one is reported. With the name filled and both province and
                // card number empty, only the province toast appears. TextUtils.isEmpty tests only
                // for null or zero length, so a field holding just spaces passes.
                if (TextUtils.isEmpty(real_name)) {
                    ToastUtils.ShowToast(this, "姓名不为空！");
                    return;
                } else if (TextUtils.isEmpty(province)) {
                    ToastUtils.ShowToast(this, "开户省份不为空！");
                    return;
                } else if (TextUtils.isEmpty(bank)) {
                    ToastUtils.ShowToast(this, "开户银行不为空！");
                    return;
                } else if (TextUtils.isEmpty(branch)) {

                    ToastUtils.ShowToast(this, "开户支行不为空！");
                    return;
                } else if (TextUtils.isEmpty(card_number)) {

                    ToastUtils.ShowToast(this, "卡号不为空！");


                    return;
                }

                // The presenter takes the values in the order bank, card number, branch, province,
                // name, which differs from the order they are read above.
                bankCardsPresenter.MinBankcardAdd(bank, card_number, branch, province, real_name);


                break;

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the activity is destroyed.
        bankCardsPresenter.onDestroy();
    }
}
