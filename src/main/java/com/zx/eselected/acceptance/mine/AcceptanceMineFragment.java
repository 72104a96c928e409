/*
 * Shows the acceptance engineer's profile page. When the view is created it builds two presenters,
 * starts a profile request and a wallet request, binds the layout views and registers itself as
 * the click listener. The presenters call back into onAcceptanceUseInformation, onMineWalletInfo
 * or onError, which fill in the nickname, avatar and balance or show a toast. onResume repeats
 * both requests so the page refreshes on return from another screen, and onClick opens the
 * activity for the tapped row.
 */
package com.zx.eselected.acceptance.mine;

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
import com.zx.eselected.acceptance.acceptancecancellation.AcceptanceCancellationActivity;
import com.zx.eselected.acceptance.acceptorinformation.AcceptanceEngineerMemberEditorActivity;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.MinePresenter;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.mine.handoff.IdentitySwitchingActivity;
import com.zx.eselected.client.mine.notification.NotificationSettingsActivity;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

/**
 * 验收工程师-我的界面
 */
public class AcceptanceMineFragment extends BaseFragment implements WalletDetailsView, View.OnClickListener, AcceptanceUseInformationView {

    /**
     * Bundle key under which newInstance stores its string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final int REQUEST_CODE_LOGIN = 11;
    private WalletDetailsPresenter walletDetailsPresenter = null;
    private AcceptanceUseInformationPresenter acceptanceUseInformationPresenter = null;
    private RoundedImageView iv_pic = null;
    private TextView tv_user_name = null, tv_amount = null;
    private TextView tv_vsesin = null;
    private TextView tv_identity_name = null;
    private RelativeLayout avatar_view = null;
    private RelativeLayout
            btn_wallet = null,
            btn_customer = null,
            btn_notice = null,
            btn_logout = null,
            btn_about = null,
            btn_identity_switching = null;

    private MinePresenter minePresenter = null;

    public AcceptanceMineFragment() {
    }

    /**
     * The argument goes into the arguments bundle rather than a field, because the framework keeps
     * that bundle when it re-creates the fragment.
     */
    public static AcceptanceMineFragment newInstance(String param1) {
        AcceptanceMineFragment fragment = new AcceptanceMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.fragment_acceptance_mine, container, false);
        setInitializationView(inflate);
        return inflate;
    }

    /**
     * 初始化界面
     *
     * @param view
     */
    private void setInitializationView(View view) {
        // 私有成员相关
        walletDetailsPresenter = new WalletDetailsPresenter(getContext(), this);
        // The profile result is delivered through the main-thread scheduler as a posted task, so
        // its callback runs only after this method has finished binding tv_user_name and iv_pic.
        acceptanceUseInformationPresenter = new AcceptanceUseInformationPresenter(getContext(),this);
        acceptanceUseInformationPresenter.getAcceptanceUseInformationData();
        walletDetailsPresenter.getMineWalletInfo();

        // 初始化项目
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_amount = view.findViewById(R.id.tv_amount);
        tv_vsesin = view.findViewById(R.id.tv_vsesin);
        tv_identity_name = view.findViewById(R.id.tv_identity_name);
        btn_wallet = view.findViewById(R.id.btn_wallet);
        btn_customer = view.findViewById(R.id.btn_customer);
        btn_notice = view.findViewById(R.id.btn_notice);
        btn_logout = view.findViewById(R.id.btn_logout);
        btn_about = view.findViewById(R.id.btn_about);
        btn_identity_switching = view.findViewById(R.id.btn_identity_switching);
        avatar_view = view.findViewById(R.id.avatar_view);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_user_name = view.findViewById(R.id.tv_user_name);

        // 处理内容
        tv_vsesin.setText("v" + AppUtils.getAppVersion(getContext()));
        // 注册监听
        btn_wallet.setOnClickListener(this);
        // The name text and the avatar row share one case in onClick, so tapping either opens the
        // profile editor.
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
        // On first display this runs right after setInitializationView, so each request is sent
        // once from there and once from here.
        walletDetailsPresenter.getMineWalletInfo();
        acceptanceUseInformationPresenter.getAcceptanceUseInformationData();
    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    /** 验收工程师个人信息 */
    @Override
    public void onAcceptanceUseInformation(AcceptanceUseInformationResult acceptanceUseInformationResult) {
        // Reads nickname and avatar from the data block of a result that the presenter has already
        // accepted with code 200.
        AcceptanceUseInformationResult.DataBean acceptanceData = acceptanceUseInformationResult.getData();
        String nickname = acceptanceData.getNickname();
        String avatar = acceptanceData.getAvatar();
        tv_user_name.setText(nickname);
        // The same logo is used as placeholder and error image, so it shows while the avatar loads
        // and stays if loading fails.
        Glide.with(this).load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(iv_pic);
    }

    /** 获取用户钱包信息 */
    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen minewalletinfobean) {
        // BigDecimal.toString keeps the scale sent by the server, e.g. a balance of 12.50 is shown
        // as "￥12.50", not "￥12.5".
        BigDecimal data = minewalletinfobean.getData().getBalance();
        tv_amount.setText("￥" + data.toString());
    }

    @Override
    public void onClick(View view) {
        // Any clicked id without a case here does nothing.
        switch (view.getId()) {
            case R.id.avatar_view:
            case R.id.tv_user_name:
                // 信息编辑
                AcceptanceEngineerMemberEditorActivity.start(getActivity());
                break;
            case R.id.btn_about:// 关于我们
                AboutActivity.start(getContext());
                break;
            case R.id.btn_identity_switching:
                // 切换身份
                IdentitySwitchingActivity.start(getContext());
                break;
            case R.id.btn_logout:
                // 注销账号
                AcceptanceCancellationActivity.start(getContext());
                break;
            case R.id.btn_notice:
                // 通知设置
                NotificationSettingsActivity.start(getContext());
                break;
            case R.id.btn_wallet:
                // 钱包账户
                MemberMyWalletActivity.start(getContext());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // minePresenter is never assigned in this fragment
        if (null != minePresenter) {
            minePresenter.onDestroy();
        }
        // Both presenters were created in onCreateView; destroying them cancels their pending
        // requests so no callback touches this fragment's views after it is gone.
        acceptanceUseInformationPresenter.onDestroy();
        walletDetailsPresenter.onDestroy();
    }
}
