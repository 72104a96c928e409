/*
 * Lets the user enter a withdrawal bank account and submit it for binding through
 * BankCardsPresenter, which reports results back through the BankCardsView callbacks below. The
 * submit handler checks that all five fields are filled, stops at the first empty one with a
 * toast, and only then sends the request. A successful add shows the server's data and closes the
 * screen. Existing card data received in onMineBankcardInfo is shown as hints, never as field
 * text, so the user must still type every value before validation passes. The presenter is created
 * during onCreate and released in onDestroy, so it exists for the whole visible life of the
 * screen.
 */
package com.zx.eselected.acceptance.mine.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

/*绑定提现账户*/
public class AccountBindingActivity extends BaseActivity implements BankCardsView
{
    /**
     * Created in setInitializeView and released in onDestroy; any callback that arrives goes to
     * this activity as the BankCardsView.
     */
    private BankCardsPresenter bankCardsPresenter = null;
    private ImageView btn_return = null;
    private EditText input_real_name = null; /*姓名*/
    private EditText input_province = null; /*开户省份*/
    private EditText input_branch = null; /*开户支行*/
    private EditText input_bank = null; /*开户银行*/
    private EditText input_card_number = null; /*银行卡号*/
    private TextView btn_submit = null; /*绑定*/
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_binding);
        // Must run after setContentView, because every findViewById in it depends on the inflated
        // layout.
        setInitializeView();
    }
    private void setInitializeView()
    {
        // The presenter is built before the listeners exist, so a submit tap always has a
        // presenter to call.
        bankCardsPresenter = new BankCardsPresenter(this);
        btn_return = findViewById(R.id.btn_return);
        input_real_name = findViewById(R.id.input_real_name);
        input_province = findViewById(R.id.input_province);
        input_branch = findViewById(R.id.input_branch);
        input_card_number = findViewById(R.id.input_card_number);
        input_bank = findViewById(R.id.input_bank);
        btn_submit = findViewById(R.id.btn_submit);
        /*返回*/
        btn_return.setOnClickListener((view) ->
        {
            // Closes the screen without sending anything; whatever was typed is discarded.
            finish();
        });
        /*提交绑定*/
        btn_submit.setOnClickListener((view) ->
        {
            /*姓名*/
            String realName = input_real_name.getText().toString();
            /*开户省份*/
            String province = input_province.getText().toString();
            /*开户支行*/
            String branch = input_branch.getText().toString();
            /*银行卡号*/
            String bankCard = input_card_number.getText().toString();
            /*开户银行*/
            String bank = input_bank.getText().toString();
            /*姓名不为空*/
            if (TextUtils.isEmpty(realName))
            {
                // Checks run in the order name, province, bank, branch, card, so only the first
                // empty field is reported. For example, with name and bank both empty, only the
                // name toast appears.
                ToastUtils.ShowToast(this,"姓名不为空！");
                return;
            }
            /*开户省份*/
            if (TextUtils.isEmpty(province))
            {
                ToastUtils.ShowToast(this,"开户省份不为空！");
                return;
            }
            /*开户银行不为空*/
            if (TextUtils.isEmpty(bank))
            {
                ToastUtils.ShowToast(this,"开户银行不为空！");
                return;
            }
            /*开户支行*/
            if (TextUtils.isEmpty(branch))
            {
                ToastUtils.ShowToast(this,"开户支行不为空！");
                return;
            }
            /*银行卡号*/
            if (TextUtils.isEmpty(bankCard))
            {
                ToastUtils.ShowToast(this,"卡号不为空！");
                return;
            }
            // Reached only when every field is non-empty. The arguments go in the order bank,
            // card, branch, province, name, which differs from the order of the checks.
            bankCardsPresenter.MinBankcardAdd(bank,bankCard,branch,province,realName);
        });
    }

    /**************************对外接口****************************/
    public static void start (Context context)
    {
        // Carries no extras, so the screen always opens with empty fields.
        context.startActivity(new Intent(context, AccountBindingActivity.class));
    }
    @Override
    public void onMinBankcardAdd(RetrnMinBankcardAddBen retrnMinBankcardAddBen)
    {


        // Shows the string form of the response's data field and then closes the screen, so the
        // user leaves as soon as the add succeeds.
        ToastUtils.ShowToast(this,retrnMinBankcardAddBen.getData().toString());
        finish();
    }

    @Override
    public void onMineBankcardInfo(ReturnMineBankcardInfoBen returnMineBankcardInfoBen)
    {
        // With no card data, each field gets a generic prompt as its hint.
        if (returnMineBankcardInfoBen.getData() == null)
        {
            input_real_name.setHint("请输入姓名");
            input_bank.setHint("请输入开户银行");
            input_card_number.setHint("请输入银行卡卡号");
            input_branch.setHint("请输入银行卡的开户支行");
            input_province.setHint("请输入开户省份");
        }
        else
        {
            ReturnMineBankcardInfoBen.DataBean dataBean =  returnMineBankcardInfoBen.getData();
            /*开户银行*/
            String bank ;
            /*银行卡卡号*/
            String bankCard ;
            /*开户支行*/
            String branch ;
            /*真实姓名*/
            String realName ;
            /*开户省份*/
            String province ;
            bank = dataBean.getBank();
            bankCard = dataBean.getBankcard();
            branch = dataBean.getBranch();
            realName = dataBean.getRealName();
            province = dataBean.getProvince();

            // Values are set as hints only, so getText stays empty and the submit checks still
            // require the user to type each field.
            input_real_name.setHint(realName);
            input_bank.setHint(bank);
            input_card_number.setHint(bankCard);
            input_branch.setHint(branch);
            input_province.setHint(province);
        }
    }

    /**
     * Left empty because this screen only adds a card; the list, detail and optional results are
     * not used here.
     */
    @Override
    public void onMineBankcardOptional(ReturnMineBankcardOptionalBen returnMineBankcardOptionalBen)
    {

    }

    @Override
    public void onMineBankcardPage(ReturnMineBankcardPageBen returnMineBankcardPageBen)
    {

    }

    @Override
    public void onMineBankcardDetails(ReturnMineBankcardDetailsBen returnMineBankcardDetailsBen)
    {

    }

    @Override
    public void onError(String message)
    {
        // The message from the presenter is ignored, and the same fixed network error text is
        // always shown.
        ToastUtils.ShowToast(this,"网络错误，请重试！");
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the presenter after the activity's own teardown.
        bankCardsPresenter.onDestroy();
    }
}
