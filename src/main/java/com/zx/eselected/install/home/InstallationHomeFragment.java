/*
 * Installer home screen with three order tabs: in progress, pending settlement and settled, each
 * showing a count fetched through OrdersPresenter. Choosing a tab restyles all three buttons so
 * only the chosen one is white with the highlighted background. It then replaces the child
 * fragment in R.id.content with a new list fragment for that state. mCurType records the chosen
 * tab and stops the pending and settled tabs from rebuilding when tapped again. The summary
 * request goes out when the view is built and again on every resume, and its reply fills the three
 * count texts.
 */
package com.zx.eselected.install.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.install.home.entity.ReturnInstallOrderInstallArriveBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallAssignBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDeleteBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallDetailBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallPageBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSubmitBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallSummaryBen;
import com.zx.eselected.install.home.entity.ReturnInstallerOrderInstallespeakBen;
import com.zx.eselected.install.home.fragment.InstallInpendingSettlementFragment;
import com.zx.eselected.install.home.fragment.InstallinSettledFragment;
import com.zx.eselected.install.home.presenter.OrdersPresenter;
import com.zx.eselected.install.home.view.OrdersView;
import com.zx.eselected.install.order.list.InstallOrderListFragment;

/**
 * 安装主页
 */
public class InstallationHomeFragment extends BaseFragment implements OrdersView {

    /**
     * Key under which newInstance stores its single string argument in the fragment's Bundle.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Created in InitializationView, so it is non-null by onResume, which the fragment lifecycle
     * runs after onCreateView.
     */
    private OrdersPresenter ordersPresenter = null;


    private RelativeLayout btn_in_progress = null;
    private RelativeLayout btn_pending_settlement = null;
    private RelativeLayout btn_settled = null;

    private TextView tv_in_progress = null;
    private TextView tv_pending_settlement = null;
    private TextView tv_settled = null;
    /**
     * quote_in_progress, pending_settlement_orders_number and in_settled show the running,
     * waiting-for-settlement and completed counts from the summary reply.
     */
    private TextView quote_in_progress = null;
    private TextView pending_settlement_orders_number = null;
    private TextView in_settled = null;

    private ImageView quote_icon = null;
    private ImageView in_progress_icon = null;
    private ImageView settled_icon = null;

    /**
     * Starts as the in-progress tab, the one InitializationView selects first; the pending and
     * settled guards compare against it.
     */
    private int mCurType = TYPE_In_progress;

    private final static int TYPE_In_progress = 1;
    private final static int TYPE_PENDING_SETTLEMENT = 2;
    private final static int TYPE_SETTLED = 3;


    /**
     * Arguments go through a Bundle rather than a constructor, so the framework can restore them
     * when it recreates the fragment.
     */
    public static InstallationHomeFragment newInstance(String param1) {
        InstallationHomeFragment fragment = new InstallationHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_installation_home, container, false);
        InitializationView(view);
        return view;
    }

    private void InitializationView(View view) {
        // The presenter gets this fragment as its view and answers through the OrdersView
        // callbacks below. The summary reply lands in onInstallerOrderInstallSummary, which writes
        // into the count views found just below.
        ordersPresenter = new OrdersPresenter(this);
        ordersPresenter.InstallerOrderInstallSummary();
        //进行中
        btn_in_progress = view.findViewById(R.id.btn_in_progress);
        tv_in_progress = view.findViewById(R.id.tv_in_progress);
        quote_in_progress = view.findViewById(R.id.quote_in_progress);
        //待结算
        btn_pending_settlement = view.findViewById(R.id.btn_pending_settlement);
        tv_pending_settlement = view.findViewById(R.id.tv_pending_settlement);
        pending_settlement_orders_number = view.findViewById(R.id.pending_settlement_orders_number);
        //已结算
        btn_settled = view.findViewById(R.id.btn_settled);
        in_settled = view.findViewById(R.id.in_settled);
        tv_settled = view.findViewById(R.id.tv_settled);
        //修改icon
        quote_icon = view.findViewById(R.id.quote_icon);
        in_progress_icon = view.findViewById(R.id.in_progress_icon);
        settled_icon = view.findViewById(R.id.settled_icon);

        btn_in_progress.setOnClickListener(v -> tabInProgress());
        //待结算
        btn_pending_settlement.setOnClickListener(v -> tabpendingSettlement());
        //已结算
        btn_settled.setOnClickListener(v -> tabSettled());


        // Shows the in-progress list on first display.
        tabInProgress();
    }

    /***
     * 进行中
     */
    private void tabInProgress() {
        // Labels are reset before anything else, so the pending and settled tabs restore them even
        // when their guard returns early.
        resetTabTexts();
        // This tab has no early return, so every tap on it repeats the styling and puts a fresh
        // InstallOrderListFragment in place.
        mCurType = TYPE_In_progress;
        // Selected tab: label and count white. Unselected tabs: label #999999 and count #646464.
        tv_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        quote_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        // All six texts are set to non-bold whichever tab is chosen, so selection shows only
        // through colour and background.
        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);
        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);
        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);


        quote_icon.setImageResource(R.mipmap.xzbj);
        // The chosen button gets classification_four and the other two get classification_two;
        // each tab method sets all three, so no earlier highlight remains.
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        // replace removes whatever fragment sits in R.id.content and adds a new instance, so list
        // state from the previous visit is not kept; commit schedules the change rather than
        // running it at once.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InstallOrderListFragment quotationOrdersListFragment = new InstallOrderListFragment();
        ft.replace(R.id.content, quotationOrdersListFragment);
        ft.commit();
    }

    //待结算
    private void tabpendingSettlement() {
        resetTabTexts();
        // Tapping the already selected tab stops here, after the labels were reset but before any
        // restyle or fragment swap. Example: with mCurType at 2, a second tap on pending
        // settlement returns at once.
        if (mCurType == TYPE_PENDING_SETTLEMENT) {return;}
        mCurType = TYPE_PENDING_SETTLEMENT;
        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        quote_in_progress.setTextColor(Color.parseColor("#646464"));
        tv_pending_settlement.setTextColor(Color.parseColor("#FFFFFF"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#FFFFFF"));
        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);
        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);
        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);


        quote_icon.setImageResource(R.mipmap.xzbj);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        // Same swap as in tabInProgress, using the pending-settlement fragment.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InstallInpendingSettlementFragment quotationCollectionsFragment= new InstallInpendingSettlementFragment();
        ft.replace(R.id.content, quotationCollectionsFragment);
        ft.commit();
    }
    //已结算
    private void tabSettled() {
        resetTabTexts();
        // Same guard as in tabpendingSettlement, for mCurType 3.
        if (mCurType == TYPE_SETTLED) { return; }
        mCurType = TYPE_SETTLED;
        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        quote_in_progress.setTextColor(Color.parseColor("#646464"));
        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#FFFFFF"));
        in_settled.setTextColor(Color.parseColor("#FFFFFF"));

        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);
        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);
        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_four);

        // Puts a new settled-orders fragment into R.id.content, replacing the one shown before.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        InstallinSettledFragment quotationQuoteFragment= new InstallinSettledFragment();
        ft.replace(R.id.content, quotationQuoteFragment);

        ft.commit();
    }
    /**
     * 重置tab
     */
    private void resetTabTexts() {
        // Labels are fixed strings written in code, so they overwrite any text the layout sets for
        // these views.
        tv_in_progress.setText("进行中");
        tv_pending_settlement.setText("待结算");
        tv_settled.setText("已结算");
    }

    @Override
    public void onError(String errorMessage) {
        // The message from the presenter is dropped, and the user always sees the same fixed
        // network-error toast.
        ToastUtils.ShowToast(getContext(),"网络错误，请重新试！");
    }

    /**
     * The remaining OrdersView callbacks are empty because this screen uses only the summary;
     * replies of those kinds are ignored.
     */
    @Override
    public void onInstallOrderInstallArrive(ReturnInstallOrderInstallArriveBen returnInstallOrderInstallArriveBen) {

    }

    @Override
    public void onInstallerOrderInstallAssign(ReturnInstallerOrderInstallAssignBen returnInstallerOrderInstallAssignBen) {

    }

    @Override
    public void onInstallerOrderInstallDelete(ReturnInstallerOrderInstallDeleteBen returnInstallerOrderInstallDeleteBen) {

    }

    @Override
    public void onInstallerOrderInstallDetail(ReturnInstallerOrderInstallDetailBen returnInstallerOrderInstallDetailBen) {

    }

    @Override
    public void onInstallerOrderInstallPage(ReturnInstallerOrderInstallPageBen returnInstallerOrderInstallPageBen) {

    }

    @Override
    public void onInstallerOrderInstallSubmit(ReturnInstallerOrderInstallSubmitBen returnInstallerOrderInstallSubmitBen) {

    }

    @Override
    public void onInstallerOrderInstallSummary(ReturnInstallerOrderInstallSummaryBen returnInstallerOrderInstallSummaryBen) {
        // getData() and each of the three counts must be non-null, since toString is called on
        // them directly. Example: runningCount 4, waitSettleCount 0 and completedCount 12 show as
        // "4", "0" and "12".
        ReturnInstallerOrderInstallSummaryBen.DataBean data = returnInstallerOrderInstallSummaryBen.getData();
        Long completedCount = data.getCompletedCount();
        Long runningCount = data.getRunningCount();
        Long waitSettleCount = data.getWaitSettleCount();
        quote_in_progress.setText(runningCount.toString());
        pending_settlement_orders_number.setText(waitSettleCount.toString());
        in_settled.setText(completedCount.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the counts each time the fragment resumes; on first display this follows the
        // request already sent from InitializationView, so two summary requests go out.
        ordersPresenter.InstallerOrderInstallSummary();
    }

    @Override
    public void onInstallerOrderInstallespeak(ReturnInstallerOrderInstallespeakBen returnInstallerOrderInstallespeakBen) {

    }
}
