/*
 * Shows the installer's "mine" screen: nickname, avatar, wallet balance and app version, plus rows
 * that open the wallet, notification settings, logout, about, identity-switching and profile
 * screens. setInitializationView creates a WalletDetailsPresenter and an
 * InstallUseInformationPresenter and starts both fetches. onResume starts them again, so the data
 * refreshes whenever the fragment comes back to the foreground. Results arrive through
 * onInstallUseInformation and onMineWalletInfo, and failures through onError as a toast. onDestroy
 * tears down both presenters.
 */
package com.zx.eselected.install.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.mine.about.AboutActivity;
import com.zx.eselected.client.mine.handoff.IdentitySwitchingActivity;
import com.zx.eselected.client.mine.notification.NotificationSettingsActivity;
import com.zx.eselected.client.toools.AppUtils;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.install.installcancellation.InstallCancellationActivity;
import com.zx.eselected.install.installinformation.InstallSideInformationActivity;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

/**
 * Use the {@link InstallationMineFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InstallationMineFragment extends BaseFragment implements WalletDetailsView, View.OnClickListener, InstallUseInformationView {
    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final int REQUEST_CODE_LOGIN = 11;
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

    private InstallUseInformationPresenter installUseInformationPresenter = null;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must go
     * through newInstance and setArguments instead.
     */
    public InstallationMineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment InstallationMineFragment.
     */
    public static InstallationMineFragment newInstance(String param1) {
        InstallationMineFragment fragment = new InstallationMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installation_mine, container, false);
        setInitializationView(view);
        return view;
    }

    private void setInitializationView(View view) {

        // Both presenters are created only here, so onResume and onDestroy depend on onCreateView
        // having run first.
        walletDetailsPresenter = new WalletDetailsPresenter(getContext(), this);
        installUseInformationPresenter = new InstallUseInformationPresenter(this);
        // Starting the fetches before the views are looked up still works, because results are
        // observed on the main thread: they are posted and run only after this method returns and
        // the view fields are set.
        installUseInformationPresenter.getInstallUseInformationData();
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
        btn_about = view.findViewById(R.id.btn_about);
        btn_identity_switching = view.findViewById(R.id.btn_identity_switching);
        avatar_view = view.findViewById(R.id.avatar_view);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_user_name = view.findViewById(R.id.tv_user_name);

        // 设置版本号
        tv_vsesin.setText("v" + AppUtils.getAppVersion(getContext()));

        // tv_user_name gets a listener as well, so tapping the name and tapping avatar_view both
        // open the profile screen.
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
        // Runs on every resume, including the first one right after onCreateView has already
        // fetched, so the profile and balance are fetched again each time the screen returns.
        installUseInformationPresenter.getInstallUseInformationData();
        walletDetailsPresenter.getMineWalletInfo();

    }


    @Override
    public void onError(String errorMessage) {
        // From InstallUseInformationPresenter, errorMessage is either an exception's toString or
        // the server's msg for a non-200 code.
        ToastUtils.ShowToast(getContext(), errorMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The profile presenter unsubscribes its pending request here, so no late result updates
        // this fragment's views after it is destroyed.
        installUseInformationPresenter.onDestroy();
        walletDetailsPresenter.onDestroy();
    }

    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen returnMineWalletInfoBen) {
        // Expects getData() and its balance to be non-null. BigDecimal.toString keeps the scale,
        // so a balance of 12.50 shows as ￥12.50, not ￥12.5.
        BigDecimal balance = returnMineWalletInfoBen.getData().getBalance();
        tv_amount.setText("￥" + balance.toString());
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. avatar_view and tv_user_name both open
        // InstallSideInformationActivity, passing getActivity() rather than getContext().
        switch (view.getId()) {
            case R.id.avatar_view:
                InstallSideInformationActivity.start(getActivity());
                break;
            case R.id.btn_wallet:
                //我的钱包
                MemberMyWalletActivity.start(getContext());

                break;
            case R.id.btn_notice:
                //通知设置
                NotificationSettingsActivity.start(getContext());

                break;
            case R.id.btn_logout:
                //退出当前用户
                InstallCancellationActivity.start(getContext());
                break;
            case R.id.btn_about:
                //关于我们
                AboutActivity.start(getContext());

                break;
            case R.id.btn_identity_switching:
                //身份切换
                IdentitySwitchingActivity.start(getContext());
                break;
            case R.id.tv_user_name:
                //个人信息
                InstallSideInformationActivity.start(getActivity());

        }
    }

    @Override
    public void onInstallUseInformation(InstallUseInformationResult installUseInformationResult) {

        // Reached only when the presenter saw code 200, and expects getData() to be non-null.
        InstallUseInformationResult.DataBean data = installUseInformationResult.getData();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        tv_user_name.setText(nickname);
        // Glide ties the load to this fragment's lifecycle, and logo_v2 shows while the avatar
        // loads and if it fails to load.
        Glide.with(this).load(avatar).error(R.mipmap.logo_v2).placeholder(R.mipmap.logo_v2).into(iv_pic);

    }
}
