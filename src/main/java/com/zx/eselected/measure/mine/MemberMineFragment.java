/*
 * Shows the measurer's personal tab: a wallet balance from WalletDetailsPresenter, a nickname and
 * avatar from MeasureUseInformationPresenter, the app version, and links to the wallet, profile,
 * notification, about, logout and identity-switching screens. Both presenters are created when the
 * view is built, asked for fresh data on each onResume and released in onDestroy. Their results
 * land in onMineWalletInfo and onMeasureUseInformation, and an onError from either one shows a
 * toast.
 */
package com.zx.eselected.measure.mine;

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
import com.zx.eselected.designer.purse.entity.ReturnMineWalletInfoBen;
import com.zx.eselected.measure.measurecancellation.MeasureCancellationActivity;
import com.zx.eselected.measure.measureinformation.MeasureSideInformationActivity;
import com.zx.eselected.measure.mine.purse.MemberMyWalletActivity;
import com.zx.eselected.wallet.presenter.WalletDetailsPresenter;
import com.zx.eselected.wallet.view.WalletDetailsView;

import java.math.BigDecimal;

public class MemberMineFragment extends BaseFragment implements WalletDetailsView, View.OnClickListener, MeasureUseInformationView {
    private static final String ARG_PARAM1 = "param1";
    private static final int REQUEST_CODE_LOGIN = 11;

    private MeasureUseInformationPresenter measureUseInformationPresenter = null;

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

    public MemberMineFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment MemberMineFragment.
     */
    public static MemberMineFragment newInstance(String param1) {
        // Stores param1 in the arguments bundle under ARG_PARAM1; arguments set this way are
        // restored by the framework when the fragment is recreated.
        MemberMineFragment fragment = new MemberMineFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_mine, container, false);
        setInitializationView(view);
        return view;
    }

    private void setInitializationView(View view) {
        // The presenters are built and their first requests started before the widgets are looked
        // up. The measure presenter delivers its result through the main-thread scheduler, which
        // posts it, so the lookups below finish before onMeasureUseInformation can use
        // tv_user_name or iv_pic.
        walletDetailsPresenter = new WalletDetailsPresenter(getContext(), this);
        measureUseInformationPresenter = new MeasureUseInformationPresenter(this);
        measureUseInformationPresenter.getMeasureUseInformationData();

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
        tv_vsesin.setText("v" + AppUtils.getAppVersion(getContext()));

        // All seven registered views share onClick, which dispatches on their ids.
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
        // onResume also runs after the first onCreateView, so on first display these requests
        // repeat the ones started in setInitializationView. On later returns to this tab they
        // refresh the balance and the profile.
        walletDetailsPresenter.getMineWalletInfo();
        measureUseInformationPresenter.getMeasureUseInformationData();


    }


    @Override
    public void onError(String errorMessage) {
        // Errors from both presenters land here and are shown unchanged as a toast.
        ToastUtils.ShowToast(getContext(), errorMessage);


    }

    @Override
    public void onMineWalletInfo(ReturnMineWalletInfoBen returnMineWalletInfoBen) {
        // Expects the wallet response to carry data with a balance. BigDecimal.toString keeps the
        // scale, so a balance of 12.50 shows as ￥12.50 rather than ￥12.5.
        BigDecimal balance = returnMineWalletInfoBen.getData().getBalance();
        tv_amount.setText("￥" + balance.toString());


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_wallet:

                MemberMyWalletActivity.start(getContext());

                break;
            // Tapping either the name or the avatar opens the profile screen, which receives the
            // hosting activity instead of the context.
            case R.id.tv_user_name:
            case R.id.avatar_view:

                MeasureSideInformationActivity.start(getActivity());
                break;
            case R.id.btn_notice:
                NotificationSettingsActivity.start(getContext());
                break;
            case R.id.btn_about:

                AboutActivity.start(getContext());
                break;
            case R.id.btn_logout:
                MeasureCancellationActivity.start(getContext());
                break;
            case R.id.btn_identity_switching:
                IdentitySwitchingActivity.start(getContext());
                break;
        }
    }


    @Override
    public void onMeasureUseInformation(MeasureUseInformationResult measureUseInformationResult) {

        // Called only for code-200 results, and relies on getData() being non-null there.
        MeasureUseInformationResult.DataBean data = measureUseInformationResult.getData();
        String nickname = data.getNickname();
        String avatar = data.getAvatar();
        tv_user_name.setText(nickname);
        // The logo is shown while the avatar loads and again if the load fails, for example when
        // the avatar URL is null or unreachable. Glide.with(this) ties the request to this
        // fragment's lifecycle.
        Glide.with(this)
                .load(avatar)
                .error(R.mipmap.logo_v2)
                .placeholder(R.mipmap.logo_v2)
                .into(iv_pic);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        walletDetailsPresenter.onDestroy();
        // The measure presenter unsubscribes its pending requests here, so no profile result
        // reaches these views after destruction.
        measureUseInformationPresenter.onDestroy();
    }
}
