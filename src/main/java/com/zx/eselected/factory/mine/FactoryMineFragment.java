/*
 * Shows the factory account's personal page: name and avatar, wallet balance, security-deposit
 * state, and entry points to other screens. Three presenters (deposit, wallet and factory user
 * details) are created and fire their requests when the view is built and again on every onResume.
 * Their results come back through the View interfaces this class implements and fill the widgets.
 * The deposit result decides where btn_margin leads, and the user-details result supplies
 * factoryId, which the two web-page cards need before they will open. Clicks on every registered
 * widget go through the single onClick switch.
 */
package com.zx.eselected.factory.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.orhanobut.logger.Logger;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.common.configs.user.entity.User;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.mine.handoff.IdentitySwitchingActivity;
import com.zx.eselected.client.mine.notification.NotificationSettingsActivity;
import com.zx.eselected.client.pay.entity.ReturnOrderPaymentBen;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.factory.factorycancellation.FactoryCancellationActivity;
import com.zx.eselected.factory.factoryinformation.FactorySideInformationActivity;
import com.zx.eselected.factory.mine.deposit.AgreementUploadActivity;
import com.zx.eselected.factory.mine.deposit.PaymentSuccessfulActivity;
import com.zx.eselected.factory.mine.deposit.SecurityDepositPaymentActivity;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositFactoryDepositAmountBen;
import com.zx.eselected.factory.mine.deposit.entuty.ReturnDepositInfoBen;
import com.zx.eselected.factory.mine.deposit.presenter.DepositPaymentPresenter;
import com.zx.eselected.factory.mine.deposit.view.DepositPaymentView;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

/**
 * 工厂端我的页面
 */
public class FactoryMineFragment extends BaseFragment implements WalletDetailsView , DepositPaymentView , View.OnClickListener , FactoryUserDetailsView {
    /**
     * Key under which newInstance stores its argument in the fragment's arguments Bundle.
     */
    private static final String ARG_PARAM1 = "param1"; // the fragment initialization parameter


    /**
     * The argument goes into the arguments Bundle rather than a field so that it survives the
     * framework re-creating the fragment.
     */
    public static FactoryMineFragment newInstance(String param1) {
        FactoryMineFragment fragment = new FactoryMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factory_message, container, false);
        // Widgets and presenters are bound before the view is returned, so every field below is
        // set once onCreateView finishes.
        setInitializationView(view);
        return view;
    }

    /**
     * These fields stay null until setInitializationView runs; the presenter callbacks that touch
     * them depend on that having happened first.
     */
    private RoundedImageView iv_pic = null;
    private TextView tv_user_name = null;
    private TextView tv_amount = null;
    private TextView tv_vsesin = null;
    private TextView tv_identity_name = null;
    private RelativeLayout avatar_view = null;
    private RelativeLayout btn_wallet = null;
    private RelativeLayout btn_customer = null;
    private RelativeLayout btn_notice = null;
    private RelativeLayout btn_logout = null;
    private RelativeLayout btn_about = null;
    private RelativeLayout btn_identity_switching = null;
    private AppUtils appUtils = null;
    private WalletDetailsPresenter walletDetailsPresenter = null;
    private TextView tv_margin = null;
    private RelativeLayout btn_margin = null;
    private DepositPaymentPresenter depositPaymentPresenter = null;
    private FactoryUserDetailsPresenter factoryUserDetailsPresenter = null;

    /**
     * Starts the deposit, user-details and wallet requests, then binds widgets and listeners.
     * User-details results are delivered through the main-thread scheduler, so they run after this
     * method returns, when tv_user_name and iv_pic are already bound. btn_margin gets no listener
     * here because onDepositInfo assigns one once the deposit state is known; until then, tapping
     * it does nothing.
     */
    private void setInitializationView(View view) {
        depositPaymentPresenter = new DepositPaymentPresenter(getContext(), this);
        depositPaymentPresenter.DepositInfo();
        walletDetailsPresenter = new WalletDetailsPresenter(getContext(), this);
        factoryUserDetailsPresenter = new FactoryUserDetailsPresenter(getContext(), this);
        factoryUserDetailsPresenter.getDesignerUserDetailsData();
        walletDetailsPresenter.getMineWalletInfo();
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_amount = view.findViewById(R.id.tv_amount);
        tv_vsesin = view.findViewById(R.id.tv_vsesin);
        tv_identity_name = view.findViewById(R.id.tv_identity_name);
        btn_wallet = view.findViewById(R.id.btn_wallet);
        btn_customer = view.findViewById(R.id.btn_customer);
        btn_notice = view.findViewById(R.id.btn_notice);
        btn_logout = view.findViewById(R.id.btn_logout);
        tv_margin = view.findViewById(R.id.tv_margin);
        btn_margin = view.findViewById(R.id.btn_margin);
        btn_about = view.findViewById(R.id.btn_about);
        btn_identity_switching = view.findViewById(R.id.btn_identity_switching);
        avatar_view = view.findViewById(R.id.avatar_view);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_vsesin.setText("v" + AppUtils.getAppVersion(getContext()));
        btn_wallet.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        btn_notice.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_identity_switching.setOnClickListener(this);
        avatar_view.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        // The two web-page cards are bound last, and onClick checks factoryId before opening
        // either of them.
        btn_factory_grab = view.findViewById(R.id.btn_factory_grab);
        btn_bid_record = view.findViewById(R.id.btn_bid_record);
        btn_factory_grab.setOnClickListener(this);
        btn_bid_record.setOnClickListener(this);
    }

    /**
     * Re-runs all three requests so that the balance, deposit state and profile are current after
     * returning from the screens this page opens. Because onResume also follows the first
     * onCreateView, the first display issues each request twice, and the later results simply
     * overwrite the same widgets.
     */
    @Override
    public void onResume() {
        super.onResume();
        walletDetailsPresenter.getMineWalletInfo();
        factoryUserDetailsPresenter.getDesignerUserDetailsData();
        depositPaymentPresenter.DepositInfo();
    }

    /**
     * Errors the presenters report, such as the Throwable text from the user-details presenter,
     * are shown as a toast.
     */
    @Override
    public void onError(String msg) {
        ToastUtils.ShowToast(getContext(),msg);
    }

    /**
     * Lets the wallet and user-details presenters release their work; for the user-details
     * presenter this unsubscribes any pending request, so its response no longer reaches these
     * views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        walletDetailsPresenter.onDestroy();
        factoryUserDetailsPresenter.onDestroy();
    }

    /**
     * BigDecimal.toString keeps the scale, so a balance of 12.50 displays as ￥12.50.
     */
    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen retrunMineWalletInfoBen) {
        BigDecimal balance = retrunMineWalletInfoBen.getData().getBalance();
        tv_amount.setText("￥" + balance.toString());
    }

    /**
     * Sets both the deposit label and what tapping btn_margin opens. Each response replaces the
     * previous listener, so the button always follows the latest known status.
     */
    @Override
    public void onDepositInfo(ReturnDepositInfoBen returnDepositInfoBen) {
        Log.d("获取保证金缴纳信息2", JSON.toJSONString(returnDepositInfoBen));
        ReturnDepositInfoBen.DataBean data = returnDepositInfoBen.getData() ;
        // No deposit record counts as unpaid: the label shows the pending-payment text and a tap
        // opens the deposit payment screen.
        if (data == null) {
            Logger.d("获取保证金缴纳状态=======>", "为空");
            tv_margin.setText("待缴纳");
            btn_margin.setOnClickListener(view-> SecurityDepositPaymentActivity.start(getContext()));
        } else {
            // The amount is written first and stays as the label for every status except 1, which
            // overwrites it. For example, depositAmount 5000 with status 4 shows ￥5000 and opens
            // the payment-success page.
            tv_margin.setText("￥" + data.getDepositAmount());
            int status = returnDepositInfoBen.getData().getStatus();
            Logger.d("获取保证金缴纳信息DATA",JSON.toJSONString(data));
            // Status 1 sends the user to payment, statuses 2, 3 and 10 go to agreement upload, and
            // 4 goes to the success page. Any other status keeps the amount label and leaves
            // whatever listener an earlier response set, or none.
            if(status==1){
                tv_margin.setText("待缴纳");
                btn_margin.setOnClickListener(view-> SecurityDepositPaymentActivity.start(getContext()));
            } else if(status==2 || status==3){
                //上传协议。
                btn_margin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the upload screen the record id, the status as text and the audit
                        // comment; the anonymous class captures the local data, which is
                        // effectively final.
                        AgreementUploadActivity.start(getContext(),data.getId(),String.valueOf(data.getStatus()),data.getAuditComment());
                    }
                });
            }else if(status==4){
                //查看支付成功页面
                btn_margin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentSuccessfulActivity.start(getContext());
                    }
                });
            }else if (status==10){
                // Status 10 opens the same agreement-upload screen with the same arguments as
                // statuses 2 and 3.
                btn_margin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AgreementUploadActivity.start(getContext(),data.getId(),String.valueOf(data.getStatus()),data.getAuditComment());
                    }
                });
            }
        }
    }

    /**
     * Required by DepositPaymentView; this fragment only calls DepositInfo on the deposit
     * presenter, so these results have nothing to update here.
     */
    @Override
    public void onDepositFactoryDepositAmount(ReturnDepositFactoryDepositAmountBen returnDepositFactoryDepositAmountBen) {

    }

    @Override
    public void onDepositPayment(ReturnOrderPaymentBen returnDepositPaymentBen) {

    }

    /**
     * Avatar and name share one branch and both open the factory information screen. The two cards
     * build web-page URLs and require factoryId.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.avatar_view:
            case R.id.tv_user_name:
                FactorySideInformationActivity.start(getActivity());
                break;
            case R.id.btn_about:
                AboutActivity.start(getContext());
                break;
            case R.id.btn_identity_switching:
                IdentitySwitchingActivity.start(getContext());
                break;
            case R.id.btn_wallet:
                MemberMyWalletActivity.start(getContext());
                break;
            case R.id.btn_logout:
                FactoryCancellationActivity.start(getContext());
                break;
            case R.id.btn_notice:
                NotificationSettingsActivity.start(getContext());
                break;
            case R.id.btn_bid_record:
                // factoryId is null until the first successful user-details response, so tapping
                // before then only shows a wait message.
                if(factoryId==null){
                    ToastUtils.ShowToast(getContext(),"工厂信息未加载完成，请稍候");
                    return;
                }
                User.getInstance(getContext()).getToken();
                // Appends the factory id and the user's token as query parameters; with factoryId
                // "12" the URL is H5_BID_RECORD_URL followed by ?factoryid=12&authorization= and
                // the token.
                MPNebula.startUrl(String.format(Constants.H5_BID_RECORD_URL + "?factoryid=%s&authorization=%s",factoryId,User.getInstance(getContext()).getToken()));
                break;
            case R.id.btn_factory_grab:
                if(factoryId==null){
                    ToastUtils.ShowToast(getContext(),"工厂信息未加载完成，请稍候");
                    return;
                }
                User.getInstance(getContext()).getToken();
                // Built the same way as the bid-record URL, but on the factory-grab base address.
                MPNebula.startUrl(String.format(Constants.H5_FACTORY_GRAB_URL + "?factoryid=%s&authorization=%s",factoryId,User.getInstance(getContext()).getToken()));

                break;
        }
    }

    /**
     * Filled only by onFactoryUserDetails and read by the two card clicks.
     */
    private String factoryId;
    private CardView btn_factory_grab ,btn_bid_record;
    /**
     * A response without data changes nothing, so factoryId and the labels keep their earlier
     * values. Glide is tied to this fragment's lifecycle and shows logo_v2 while loading and when
     * the cover fails to load.
     */
    @Override
    public void onFactoryUserDetails(FactoryUserDetailsResult result) {
        FactoryUserDetailsResult.DataBean data = result.getData();
        if(data != null){
            factoryId = String.valueOf(data.getId());
            String name = data.getName();
            String cover = data.getCover();
            tv_user_name.setText(name);
            Glide.with(this).load(cover).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(iv_pic);
        }
    }
}
