/*
 * Shows one article fetched by id. start packs a string into the "data" extra, and onCreate turns
 * it into a numeric id and asks AgreementPresenter for the details. The presenter calls
 * onPlatformPlatformHelpDetails on the main thread to fill the title, release time and HTML body.
 * Failures arrive through onError as a toast. The back arrow and the submit button both just close
 * the screen, and onDestroy tells the presenter to drop any request still running.
 */
package com.zx.eselected.client.agreement;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.eselected.R;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpDetailsBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpListTypeBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpPageBen;
import com.zx.eselected.client.agreement.entity.ReturnPlatformPlatformHelpllistbBen;
import com.zx.eselected.client.agreement.presenter.AgreementPresenter;
import com.zx.eselected.client.agreement.view.AgreementView;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.StatusBarUtils;
import com.zx.eselected.client.toools.ToastUtils;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AgreementDetailsActivity extends BaseActivity implements AgreementView {


    private AgreementPresenter agreementPresenter = null;

    private ImageView btn_return = null;

    private HtmlTextView htmlTextView = null;

    private TextView tv_released = null;

    private TextView tv_title = null;

    private TextView btn_submit = null;

    private LinearLayout bg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_details);
        InitializeView();
    }

    private void InitializeView() {
        agreementPresenter = new AgreementPresenter(this);
        // The "data" extra is mapped through Constants.AgreementStatus to a number, narrowed with
        // intValue and widened to long for the request. The request goes out before the views are
        // looked up, because the result is posted to the main thread, which cannot run it until
        // onCreate has returned and the fields are set.
        agreementPresenter.PlatformPlatformHelpDetails((long) Constants.AgreementStatus(getIntent().getStringExtra("data")).intValue());
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_released = (TextView) findViewById(R.id.tv_released);
        htmlTextView = (HtmlTextView) findViewById(R.id.htmlTv);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        bg = (LinearLayout) findViewById(R.id.bg);
        StatusBarUtils.initStatusBar(getWindow(), bg, Color.BLACK, true);
        btn_return.setOnClickListener(view -> {
            finish();
        });

        btn_submit.setOnClickListener(view -> {
            finish();
        });

    }

    /**
     * The view interface also declares the list, type and page callbacks. This screen only
     * requests details, so those callbacks do nothing here.
     */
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
    public void onPlatformPlatformHelpDetails(ReturnPlatformPlatformHelpDetailsBen returnPlatformPlatformHelpDetailsBen) {
        String title = returnPlatformPlatformHelpDetailsBen.getData().getTitle();
        String content = returnPlatformPlatformHelpDetailsBen.getData().getContent();
        String createTime = returnPlatformPlatformHelpDetailsBen.getData().getCreateTime();
        tv_title.setText(title);
        tv_released.setText(createTime);
        // HtmlHttpImageGetter loads the images referenced by the HTML into the same text view, so
        // the body shows pictures as well as text.
        htmlTextView.setHtml(content, new HtmlHttpImageGetter(htmlTextView));
        htmlTextView.setOnClickATagListener((webView, s, s1) -> false);
    }

    @Override
    public void onError(String e) {
        // The message passed in, whether a Throwable's text or the server's msg, is ignored, and
        // the user always sees the same retry prompt.
        ToastUtils.ShowToast(AgreementDetailsActivity.this, "网络错误，请重试！");
    }


    /**
     * Callers pass the string that InitializeView later converts to the article id.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, AgreementDetailsActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agreementPresenter.onDestroy();
    }
}
