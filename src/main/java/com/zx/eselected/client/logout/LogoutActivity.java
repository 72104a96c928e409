/*
 * Shows the account-cancellation screen: five fixed title and content pairs explaining the
 * conditions, an agreement link, a consent checkbox and a submit button. The caller passes an
 * identity type and an agreement title through start. setInitializeView reads them, binds the
 * views and hands the type to setIdentitySelection, which picks the presenter request that submit
 * sends. Each request answers through its own LogoutView callback, and all six success callbacks
 * lead into setReRegisterLogin, which clears the stored user, marks it logged out and opens
 * LogoutSuccessActivity. Failures from any request land in onError.
 */
package com.zx.eselected.client.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.zx.eselected.R;
import com.zx.eselected.client.agreement.AgreementDetailsActivity;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.logout.entity.ReturnLogoutBen;
import com.zx.eselected.client.logout.presenter.LogoutPresenter;
import com.zx.eselected.client.logout.view.LogoutView;
import com.zx.eselected.client.network.BaseActivity;
import com.zx.eselected.client.toools.ToastUtils;

/**
 * User Page Cancellation
 */
public class LogoutActivity extends BaseActivity implements LogoutView {

    /**
     * Identity codes matched against the "type" extra in setIdentitySelection. Code 1 gets the
     * ordinary-user images and backgrounds, while codes 2 to 6 share one set and differ only in
     * the presenter request sent.
     */
    private static final int TYPE_ORDINARY_USERS = 1; //Ordinary users
    private static final int TYPE_MEASURING_ROD_END = 2; //Measuring Rod End
    private static final int TYPE_DESIGN_END = 3; //Design side
    private static final int TYPE_FACTORY_END = 4; // plant end
    private static final int TYPE_INSTALLATION_END = 5; //Installation End
    private static final int TYPE_ACCEPTANCE_END = 6; // Acceptance Supervisor End

    /**
     * Created in setInitializeView with this activity as its view and released in onDestroy.
     */
    private LogoutPresenter logoutPresenter = null; //Presenter
    private ImageView btn_return = null; //return
    private TextView tv_unregister_title_one = null;
    private TextView tv_content_one = null;
    private TextView tv_unregister_title_two = null;
    private TextView tv_content_two = null;
    private TextView tv_unregister_title_three = null;
    private TextView tv_content_three = null;
    private TextView tv_unregister_title_four = null;
    private TextView tv_content_four = null;
    private TextView tv_unregister_title_five = null;
    private TextView tv_content_five = null;
    private MaterialFavoriteButton protocol_selection = null;
    private TextView tv_tick_prompt = null;
    private TextView tv_custom_protocols = null; //Protocol
    private RelativeLayout btn_submit = null;
    private TextView tv_submit = null;

    /**
     * ly_three is hidden for every identity type; the other three layouts are bound but not
     * changed in this class.
     */
    private LinearLayout ly_one = null;
    private LinearLayout ly_two = null;
    private LinearLayout ly_three = null;
    private LinearLayout ly_four = null; //Cancel four

    /**
     * Only state_two gets an image here, chosen by identity type.
     */
    private ImageView state_one = null;
    private ImageView state_two = null;
    private ImageView state_three = null;
    private ImageView state_four = null; //Cancellation Status


    /**
     * Read from the "agreement" extra, shown inside book-title brackets and passed to
     * AgreementDetailsActivity when the link is tapped.
     */
    private String agreement = null; //Custom agreement title names

    /**
     * Step titles, paired in setIdentitySelection with the CANCEL_THE_CONTENT strings in
     * declaration order.
     */
    private String APPLY_FOR_ACCOUNT_CANCELLATION = "申请注销账号";
    private String THERE_ARE_NO_ORDERS_IN_THE_ACCOUNT = "账号内无订单";
    private String ACCOUNT_DATA_DELETION = "账号数据删除";
    private String ACCOUNT_HAS_NO_OTHER_IDENTITY = "账户无其他身份";
    private String CANCEL_AUDIT = "注销审核";

    private String I_HAVE_READ_AND_AGREE = "我已阅读并同意";
    private String CANCEL_THE_CONTENT_ONE = "账号注销后将无法恢复，请谨慎操作。同时，在操作前请将会进行以下认证，以确保账户、财产安全:";
    private String CANCEL_THE_CONTENT_TWO = "在申请时，确认账号内所有订单均已完成，确保订单没有任何问题。避免产生经济纠纷。";
    private String CANCEL_THE_CONTENT_THREE = "一旦账号注销成功，平台将用户的个人信息和相关数据删除。这包括用户的订单信息、交易信息等。";
    private String CANCEL_THE_CONTENT_FOUR = "如果在平台内入驻过其他身份，则在注销前，需要注销其他身份才能对账号进行注销。";
    private String CANCEL_THE_CONTENT_FIVE = "在提交完注销之后回退出账号登录，同时会有24小时的审核期。在审核期间重新登录则视为取消注销。";
    private String APPLY_FOR_CANCELLATION = "申请注销";
    /**
     * Toast text shown when submit is tapped without the consent box ticked.
     */
    private String PROTOCOL_TIPS = "请阅读并同意下面协议";


    /**
     * A type outside 1 to 6 leaves submit and the agreement link without click handlers. A null
     * agreement is shown as 《null》, because string concatenation turns null into that text.
     */
    public static void start(Activity mActivity, Integer type, String agreement) {
        Intent mIntent = new Intent(mActivity, LogoutActivity.class);
        mIntent.putExtra("type", type);
        mIntent.putExtra("agreement", agreement);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logout);
        setInitializeView();
    }

    /**
     * Initialize Plugins
     */
    private void setInitializeView() {
        // The presenter must exist before any submit handler can run, since every one of them
        // calls into it.
        logoutPresenter = new LogoutPresenter(LogoutActivity.this);
        Intent intent = this.getIntent();
        // getIntExtra returns 0 when the extra is absent, so type is never null and the switch can
        // unbox it safely; 0 matches no case.
        Integer type = intent.getIntExtra("type", 0);
        agreement = intent.getStringExtra("agreement");

        btn_return = (ImageView) this.findViewById(R.id.btn_return);
        tv_unregister_title_one = (TextView) this.findViewById(R.id.tv_unregister_title_one);
        tv_unregister_title_two = (TextView) this.findViewById(R.id.tv_unregister_title_two);
        tv_unregister_title_three = (TextView) this.findViewById(R.id.tv_unregister_title_three);
        tv_unregister_title_four = (TextView) this.findViewById(R.id.tv_unregister_title_four);
        tv_unregister_title_five = (TextView) this.findViewById(R.id.tv_unregister_title_five);

        tv_content_one = (TextView) this.findViewById(R.id.tv_content_one);
        tv_content_two = (TextView) this.findViewById(R.id.tv_content_two);
        tv_content_three = (TextView) this.findViewById(R.id.tv_content_three);
        tv_content_four = (TextView) this.findViewById(R.id.tv_content_four);
        tv_content_five = (TextView) this.findViewById(R.id.tv_content_five);

        protocol_selection = (MaterialFavoriteButton) this.findViewById(R.id.favorite);
        tv_tick_prompt = (TextView) this.findViewById(R.id.tv_tick_prompt);
        tv_custom_protocols = (TextView) this.findViewById(R.id.tv_custom_protocols);
        btn_submit = (RelativeLayout) this.findViewById(R.id.btn_submit);
        tv_submit = (TextView) this.findViewById(R.id.tv_submit);

        ly_one = (LinearLayout) this.findViewById(R.id.ly_one);
        ly_two = (LinearLayout) this.findViewById(R.id.ly_two);
        ly_three = (LinearLayout) this.findViewById(R.id.ly_three);
        ly_four = (LinearLayout) this.findViewById(R.id.ly_four);

        state_one = (ImageView) this.findViewById(R.id.state_one);
        state_two = (ImageView) this.findViewById(R.id.state_two);
        state_three = (ImageView) this.findViewById(R.id.state_three);
        state_four = (ImageView) this.findViewById(R.id.state_four);


        // Closes the screen without sending any request.
        btn_return.setOnClickListener(v -> {
            this.finish();
            return;
        });

        // Runs last because setIdentitySelection writes to every view bound above, and a view not
        // yet found would still be null.
        setIdentitySelection(type);
    }

    /**
     * Select Function Display
     * @param type 1、普通，2、测量端，3、设计端，4、工厂端，5、安装端，6、验收监理端
     */
    private void setIdentitySelection(final Integer type) {

        // The text is the same for every type and is set before the switch. Only images,
        // visibility, backgrounds and click handlers vary by type.
        tv_unregister_title_one.setText(APPLY_FOR_ACCOUNT_CANCELLATION);
        tv_content_one.setText(CANCEL_THE_CONTENT_ONE);
        tv_tick_prompt.setText(I_HAVE_READ_AND_AGREE);
        tv_submit.setText(APPLY_FOR_CANCELLATION);

        tv_unregister_title_two.setText(THERE_ARE_NO_ORDERS_IN_THE_ACCOUNT);
        tv_content_two.setText(CANCEL_THE_CONTENT_TWO);
        tv_unregister_title_three.setText(ACCOUNT_DATA_DELETION);
        tv_content_three.setText(CANCEL_THE_CONTENT_THREE);
        tv_unregister_title_four.setText(ACCOUNT_HAS_NO_OTHER_IDENTITY);
        tv_content_four.setText(CANCEL_THE_CONTENT_FOUR);
        tv_unregister_title_five.setText(CANCEL_AUDIT);
        tv_content_five.setText(CANCEL_THE_CONTENT_FIVE);


        // For example, an agreement title of X displays as 《X》.
        tv_custom_protocols.setText("《" + agreement + "》");

        // Each case follows one pattern: set the state_two image, hide ly_three, link the
        // agreement title to AgreementDetailsActivity, style submit, and attach a handler that
        // calls one presenter method. An unmatched type skips all of this.
        switch (type) {
            case TYPE_ORDINARY_USERS:

                state_two.setImageResource(R.mipmap.hzx);
                ly_three.setVisibility(View.GONE);

                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                // The background is chosen once, from the checkbox state at setup. The handler
                // below reads isFavorite again on every tap, so consent is checked at click time.
                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_user_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_user_yes);
                }
                btn_submit.setOnClickListener(v -> {
                    // Without consent, a toast is shown and no request is sent.
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onLoggedOutSuccessfullySuccess or onError.
                    logoutPresenter.MemberInfoDestroy();
                    return;
                });
                break;
            case TYPE_MEASURING_ROD_END:
                // Cases 2 to 6 differ from one another only in the presenter method called at the
                // end of the submit handler.
                state_two.setImageResource(R.mipmap.lzx);
                ly_three.setVisibility(View.GONE);

                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_yes);
                }

                btn_submit.setOnClickListener(v -> {
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onMeasuringScaleCellation or onError.
                    logoutPresenter.MeasuringScaleCellation();
                    return;
                });
                break;
            case TYPE_DESIGN_END:
                state_two.setImageResource(R.mipmap.lzx);
                ly_three.setVisibility(View.GONE);
                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_yes);
                }

                btn_submit.setOnClickListener(v -> {
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onDesignercancellation or onError.
                    logoutPresenter.Designercancellation();
                    return;
                });
                break;
            case TYPE_FACTORY_END:
                state_two.setImageResource(R.mipmap.lzx);
                ly_three.setVisibility(View.GONE);
                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_yes);
                }

                btn_submit.setOnClickListener(v -> {
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onFactoryCancellation or onError.
                    logoutPresenter.FactoryCancellation();
                    return;
                });
                break;
            case TYPE_INSTALLATION_END:
                state_two.setImageResource(R.mipmap.lzx);
                ly_three.setVisibility(View.GONE);
                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_yes);
                }

                btn_submit.setOnClickListener(v -> {
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onInstallCellation or onError.
                    logoutPresenter.InstallCellation();
                    return;
                });
                break;
            case TYPE_ACCEPTANCE_END:
                state_two.setImageResource(R.mipmap.lzx);
                ly_three.setVisibility(View.GONE);
                tv_custom_protocols.setOnClickListener(v -> {
                    AgreementDetailsActivity.start(LogoutActivity.this, agreement);
                    return;
                });

                if (!protocol_selection.isFavorite()) {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_no);
                } else {
                    btn_submit.setBackgroundResource(R.drawable.rounded_logout_yes);
                }

                btn_submit.setOnClickListener(v -> {
                    if (protocol_selection.isFavorite() == false) {
                        ToastUtils.ShowToast(LogoutActivity.this, PROTOCOL_TIPS);
                        return;
                    }
                    // The reply arrives through onAcceptanceEngineerCancellation or onError.
                    logoutPresenter.AcceptanceEngineerCancellation();
                    return;
                });
                break;
        }

    }

    /**
     * —— Apply for a user of the page to cancel the successful callback
     *
     * @param result
     */
    @Override
    public void onLoggedOutSuccessfullySuccess(final ReturnLogoutBen result) {
        // All six success callbacks do the same thing, so the identity that was cancelled does not
        // change what happens next.
        setReRegisterLogin(result);
    }

    /**
     * —— Apply to measure the user cancellation success callback on the end
     *
     * @param result
     */
    @Override
    public void onMeasuringScaleCellation(final ReturnLogoutBen result) {
        setReRegisterLogin(result);
    }

    /**
     * —— Apply to design a user of the page cancellation success callback.
     *
     * @param result
     */
    @Override
    public void onDesignercancellation(final ReturnLogoutBen result) {
        setReRegisterLogin(result);
    }

    /**
     * —— Application factory user cancellation success callback
     *
     * @param result
     */
    @Override
    public void onFactoryCancellation(final ReturnLogoutBen result) {
        setReRegisterLogin(result);
    }

    /**
     * —— Application installation user cancellation success callback
     *
     * @param result
     */
    @Override
    public void onInstallCellation(final ReturnLogoutBen result) {
        setReRegisterLogin(result);
    }

    /**
     * —— Apply for the acceptance Supervisor user cancellation success callback
     *
     * @param result
     */
    @Override
    public void onAcceptanceEngineerCancellation(final ReturnLogoutBen result) {
        setReRegisterLogin(result);
    }

    /**
     * —— Successful callback
     *
     * @param result
     */
    private void setReRegisterLogin(ReturnLogoutBen result) {
        // Shows the server's message, then clears local user state before navigating, so the
        // success screen sees the user as logged out. This activity is not finished here and stays
        // on the back stack beneath LogoutSuccessActivity.
        ToastUtils.ShowToast(LogoutActivity.this, result.getMsg().toString());
        //Clean user information, turn to unregistered status
        User.getInstance(this).clearUserInfo();
        //Change user status
        User.getInstance(this).statusToNotLogin();

        LogoutSuccessActivity.start(LogoutActivity.this);
    }


    @Override
    public void onError(String str) {
        // The str argument is not used: every failure shows the same network-error toast. The
        // screen stays open, so the user can tap submit again.
        ToastUtils.ShowToast(LogoutActivity.this, "网络错误，请重试！");
        return;
    }

    /**
     * The view was destroyed
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds once the view is gone; logoutPresenter is set
        // in onCreate, before this can run.
        logoutPresenter.onDestroy();
    }
}
