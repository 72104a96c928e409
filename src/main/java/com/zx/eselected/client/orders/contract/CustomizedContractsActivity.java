/*
 * Displays one agreement document whose lookup key comes from the launch intent. InitializeView
 * builds both presenters with this activity as their view and requests the details by an id
 * obtained by passing the "data" extra through Constants.AgreementStatus. The answer arrives in
 * onPlatformPlatformHelpDetails, which fills the title, the release time and the HTML body.
 * Presenter errors reach onError and are shown as a toast, and onDestroy releases both presenters.
 * Callers open the screen through start, which puts the two extras that InitializeView reads.
 */
package com.zx.eselected.client.orders.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;
import com.zx.eselected.client.agreement.presenter.AgreementPresenter;
import com.zx.eselected.client.agreement.view.AgreementView;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.pay.presenter.PayPresenter;
import com.zx.eselected.client.pay.view.PayView;
import com.zx.eselected.client.toools.ToastUtils;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class CustomizedContractsActivity extends BaseActivity implements AgreementView, PayView {
    private PayPresenter payPresenter = null;
    private AgreementPresenter agreementPresenter = null;
    private ImageView btn_return = null;//返回
    private HtmlTextView htmlTextView = null;
    private TextView tv_released = null;
    private TextView tv_title = null;
    private TextView  btn_submit= null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customized_contracts);
        InitializeView();
    }

    /**
     * Creates the presenters, then sends the details request, then looks up the views. The views
     * written by onPlatformPlatformHelpDetails are assigned only after the request call, so the
     * presenter must deliver its answer after this method returns rather than inside the request
     * call.
     */
    private void InitializeView() {
        agreementPresenter = new AgreementPresenter(this);
        payPresenter = new PayPresenter(this);
        //协议内容
        agreementPresenter.PlatformPlatformHelpDetails(Long.valueOf(Constants.AgreementStatus(getIntent().getStringExtra("data"))));
        String id = getIntent().getStringExtra("ID");

        btn_return = (ImageView) findViewById(R.id.btn_return);
        btn_return.setOnClickListener(view -> {
            finish();
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_released = (TextView) findViewById(R.id.tv_released);
        htmlTextView = (HtmlTextView) findViewById(R.id.htmlTv);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(view -> {

        });
    }

    /**
     * Fills the page from the response's data object: the title and the creation time go into
     * plain text views, and the content is rendered as HTML. HtmlHttpImageGetter loads the images
     * referenced in the HTML into htmlTextView itself. The link listener returns false, so a
     * tapped link is not reported as handled.
     */
    @Override
    public void onPlatformPlatformHelpDetails(ReturnPlatformPlatformHelpDetailsBen returnPlatformPlatformHelpDetailsBen) {
        //页面标题
        String title = returnPlatformPlatformHelpDetailsBen.getData().getTitle();
        //页面HTML纯文本
        String conteent = returnPlatformPlatformHelpDetailsBen.getData().getContent();
        //发布时间
        String createTime = returnPlatformPlatformHelpDetailsBen.getData().getCreateTime();

        tv_title.setText(title);
        tv_released.setText(createTime);
        htmlTextView.setHtml(conteent, new HtmlHttpImageGetter(htmlTextView));
        htmlTextView.setOnClickATagListener((widget, spannedText, href) -> {

            return false;
        });
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(this, errorMessage);
    }

    /**
     * Builds the explicit intent for this screen. "data" is the key mapped to the agreement id in
     * InitializeView, and "ID" is stored alongside it.
     */
    public static void start(Context context, String data, String id) {
        Intent intent = new Intent(context, CustomizedContractsActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    /**
     * Releases the two presenters created in InitializeView. Both fields are non-null only if
     * onCreate ran to completion.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        payPresenter.onDestroy();
        agreementPresenter.onDestroy();
    }

    @Override
    public void onPlatformPlatformHelpllistb(ReturnPlatformPlatformHelpllistbBen platformPlatformHelpllistbBen) {

    }

    @Override
    public void onPlatformPlatformHelpListType(ReturnPlatformPlatformHelpListTypeBen returnPlatformPlatformHelpListTypeBen) {

    }

    @Override
    public void onPlatformPlatformHelpPage(ReturnPlatformPlatformHelpPageBen platformPlatformHelpPageBen) {

    }

    @Override
    public void onOrderCustomizationPayFinalPayment(ReturnOrderPaymentBen returnOrderCustomizationPayFinalPaymentBen) {

    }

    @Override
    public void onCustomizationPayEarnestMoney(ReturnOrderPaymentBen returnorderCustomizationPayEarnestMoneyBen) {

    }

    @Override
    public void onOrderCustomizationPayIntentPayment(ReturnOrderPaymentBen returnOrderCustomizationPayIntentPaymentBen) {

    }
}
