/*
 * Shows the designer's profile page: avatar, nickname, wallet balance and app version, with rows
 * that open other screens. onCreateView inflates the layout and setInitializationView creates two
 * presenters, requests the wallet balance, binds the widgets and registers this fragment as click
 * listener. Results come back through the WalletDetailsView and DesignerUserDetailsView callbacks,
 * which fill the nickname, avatar and balance. onResume requests both again on each return to the
 * page, and onDestroy releases both presenters.
 */
package com.zx.eselected.designer.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.mine.handoff.IdentitySwitchingActivity;
import com.zx.eselected.client.mine.notification.NotificationSettingsActivity;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.designercancellation.DesignerCancellationActivity;
import com.zx.eselected.designer.designerinformation.DesignerSideInformationActivity;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

/**
 * 设计端个人信息Fragment
 */
public class DesignerMineFragment extends BaseFragment implements WalletDetailsView, View.OnClickListener, DesignerUserDetailsView {
    /**
     * Key under which newInstance stores its argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    private RoundedImageView iv_pic = null;                                   //头像
    private TextView tv_user_name = null;                                     //用户名
    private TextView tv_amount = null;                                        //余额
    private TextView tv_vsesin = null;                                        //版本号
    private TextView tv_identity_name = null;                                  //当前身份

    private RelativeLayout avatar_view = null;                                //当用户头像按钮
    private RelativeLayout btn_wallet = null;                                 //钱包按钮
    private RelativeLayout btn_customer = null;                               //客服按钮
    private RelativeLayout btn_notice = null;                                 //通知按钮
    private RelativeLayout btn_logout = null;                                 //退出当前账号按钮
    private RelativeLayout btn_about = null;                                  //关于按钮
    private RelativeLayout btn_identity_switching = null;                     //身份切换按钮
    private AppUtils appUtils = null;

    /**
     * Both presenters are created in setInitializationView, so onResume and onDestroy rely on
     * onCreateView having already run.
     */
    private WalletDetailsPresenter walletDetailsPresenter = null;   //获取我的钱包余额及交易明细
    private DesignerUserDetailsPresenter designerUserDetailsPresenter = null;   //获取使用信息

    public DesignerMineFragment() {
        // Required empty public constructor
    }


    /**
     * Android needs the empty public constructor to recreate the fragment, and restores the Bundle
     * set here along with it.
     */
    public static DesignerMineFragment newInstance(String param1) {
        DesignerMineFragment fragment = new DesignerMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_designer_mine, container, false);
        // Must run before the view is returned, because onResume, which follows, calls the
        // presenter created there.
        setInitializationView(view);
        return view;
    }

    //初始化页面，数据等
    private void setInitializationView(View view) {
        // This fragment serves as the view of both presenters, so their results come back to
        // onMineWalletInfo and onAcceptanceUseInformation.
        walletDetailsPresenter = new WalletDetailsPresenter(getContext(), this);
        designerUserDetailsPresenter = new DesignerUserDetailsPresenter(this);

        // The balance is requested here and again in onResume, which follows onCreateView, so the
        // first showing calls getMineWalletInfo twice.
        walletDetailsPresenter.getMineWalletInfo();

        iv_pic = (RoundedImageView) view.findViewById(R.id.iv_pic);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        tv_vsesin = (TextView) view.findViewById(R.id.tv_vsesin);
        tv_identity_name = (TextView) view.findViewById(R.id.tv_identity_name);

        btn_wallet = (RelativeLayout) view.findViewById(R.id.btn_wallet);
        btn_customer = (RelativeLayout) view.findViewById(R.id.btn_customer);
        btn_notice = (RelativeLayout) view.findViewById(R.id.btn_notice);
        btn_logout = (RelativeLayout) view.findViewById(R.id.btn_logout);
        btn_about = (RelativeLayout) view.findViewById(R.id.btn_about);
        btn_identity_switching = (RelativeLayout) view.findViewById(R.id.btn_identity_switching);
        avatar_view = (RelativeLayout) view.findViewById(R.id.avatar_view);


        iv_pic = (RoundedImageView) view.findViewById(R.id.iv_pic);
        tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
        // The result of AppUtils.getAppVersion gets a leading "v", so a version string 1.2.0 shows
        // as v1.2.0.
        tv_vsesin.setText("v" + AppUtils.getAppVersion(getContext()));


        // The seven views registered here all go to onClick, which tells them apart by id.
        btn_wallet.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
        btn_notice.setOnClickListener(this);
        btn_about.setOnClickListener(this);
        btn_identity_switching.setOnClickListener(this);
        avatar_view.setOnClickListener(this);
        btn_logout.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets changes made on the screens opened from onClick appear
        // when the user returns.
        designerUserDetailsPresenter.getDesignerUserDetailsData();
        walletDetailsPresenter.getMineWalletInfo();
    }

    @Override
    public void onError(String msg) {
        // Errors from both presenters arrive here and are shown as a toast with the given text.
        ToastUtils.ShowToast(getContext(), msg);
    }

    /*
     * 设计端使用信息
     * @param designerUserDetailsResult
     */
    @Override
    public void onAcceptanceUseInformation(DesignerUserDetailsResult designerUserDetailsResult) {
        // The presenter calls this only for code 200; getData is used without a null check, so a
        // successful response must carry data.
        DesignerUserDetailsResult.DataBean data = designerUserDetailsResult.getData();
        String nicknamestr = data.getNickname();//获取设计端用户昵称
        String pic = data.getAvatar();//获取设计端用户头像

        tv_user_name.setText(nicknamestr);
        // Passing this ties the image load to the fragment's lifecycle; the logo placeholder shows
        // until the avatar loads.
        Glide.with(this)
                .load(pic)
                .placeholder(R.mipmap.logo_v2)
                .into(iv_pic);

    }

    /*
     * 这里是获取我的钱包余额信息
     * @param memberMyWalletBen 返回的数据对象
     */

    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen memberMyWalletBen) {

        // Balance is a BigDecimal whose toString keeps its scale, so 12.5 with scale 2 shows as
        // ￥12.50 and 100 shows as ￥100.
        BigDecimal price = memberMyWalletBen.getData().getBalance();
        tv_amount.setText("￥" + price.toString());

    }

    @Override
    public void onClick(View v) {
        // Profile rows start their screen with getActivity; all other rows use getContext.
        switch (v.getId()) {
            case R.id.btn_about:    // 关于按钮
                AboutActivity.start(getContext());
                break;
            case R.id.btn_identity_switching:  // 身份切换按钮
                IdentitySwitchingActivity.start(getContext());
                break;
            case R.id.btn_wallet: //钱包
                MemberMyWalletActivity.start(getContext());
                break;
            case R.id.btn_notice: //通知设置
                NotificationSettingsActivity.start(getContext());
                break;
            case R.id.btn_logout: //退出当前账号
                DesignerCancellationActivity.start(getContext());
                break;
            case R.id.tv_user_name: //用户昵称
                // The nickname text and the avatar row lead to the same profile screen.
                DesignerSideInformationActivity.start(getActivity());
                break;
            case R.id.avatar_view://用户头像
                DesignerSideInformationActivity.start(getActivity());
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Releasing the presenters lets them cancel pending requests; for
        // DesignerUserDetailsPresenter that unsubscribes everything, so its callbacks stop.
        super.onDestroy();
        designerUserDetailsPresenter.onDestroy();
        walletDetailsPresenter.onDestroy();
    }
}
