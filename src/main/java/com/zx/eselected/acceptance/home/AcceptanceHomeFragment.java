/*
 * Acceptance-side home screen with three order tabs: in progress, pending settlement and settled.
 * Each tab shows a label and an order count. Tapping a tab restyles all three buttons and swaps
 * the matching list fragment into R.id.content. The counts come from
 * AcceptanceOrderOverviewPresenter: the summary is requested when the view is built and again on
 * every onResume, and the presenter answers through onInSpectingEngineerOrderInspectingSummary,
 * which writes the three numbers. mCurType remembers the selected tab so that repeat taps on
 * pending or settled do nothing, and onDestroy releases the presenter.
 */
package com.zx.eselected.acceptance.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zx.eselected.R;
import com.zx.eselected.acceptance.home.entity.ReturnInSpectingEngineerOrderInspectingSummaryBen;
import com.zx.eselected.acceptance.home.fragment.AcceptanceHasBeenSettledFragment;
import com.zx.eselected.acceptance.home.fragment.AcceptancePendingSettlementFragment;
import com.zx.eselected.acceptance.home.presenter.AcceptanceOrderOverviewPresenter;
import com.zx.eselected.acceptance.home.view.AcceptanceOrderOverviewDetailsView;
import com.zx.eselected.acceptance.order.list.AcceptanceOrderListFragment;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.toools.ToastUtils;

import java.util.List;

/**
 * 验收端首页
 * Use the {@link AcceptanceHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AcceptanceHomeFragment extends BaseFragment implements AcceptanceOrderOverviewDetailsView {
    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private AcceptanceOrderOverviewPresenter ordersPresenter = null;//数据逻辑
    private List<String> dataList = null;
    private RelativeLayout btn_in_progress = null;//进行中提做按钮
    private RelativeLayout btn_pending_settlement = null;//待结算提做按钮
    private RelativeLayout btn_settled = null;//已结算提做按钮
    private TextView tv_in_progress;//进行中文字
    private TextView tv_pending_settlement;//待结算文字
    private TextView tv_settled;//已结算文字
    private TextView quote_in_progress;//进行中报价订单数量
    private TextView pending_settlement_orders_number;//待结算订单数量
    private TextView in_settled;//已结算
    private ImageView quote_icon;//报价图标
    private ImageView in_progress_icon;//进行中图标
    private ImageView settled_icon;//已结算图标

    private static final int TYPE_In_progress = 1; //进行中
    private static final int TYPE_PENDING_SETTLEMENT = 2; //待结算
    private static final int TYPE_SETTLED = 3; //已结算

    /**
     * Starts as TYPE_In_progress, but InitializationView still calls tabInProgress because that
     * method never compares against mCurType.
     */
    private int mCurType = TYPE_In_progress;//默认选择进行中


    /**
     * Builds the fragment with param1 placed in its arguments, so the value survives the fragment
     * being recreated by the system.
     */
    public static AcceptanceHomeFragment newInstance(String param1) {
        AcceptanceHomeFragment fragment = new AcceptanceHomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member_home, container, false);
        InitializationView(view);
        return view;
    }

    private void InitializationView(View view) {
        // The presenter gets this fragment as its view, so its summary and error callbacks land in
        // the overrides below; the first count request is issued here.
        ordersPresenter = new AcceptanceOrderOverviewPresenter(getContext(),this);//初始化数据层逻辑
        ordersPresenter.InspectingEngineerOrderInspecting();
        btn_in_progress = view.findViewById(R.id.btn_in_progress);
        tv_in_progress = view.findViewById(R.id.tv_in_progress);
        quote_in_progress = view.findViewById(R.id.quote_in_progress);

        btn_pending_settlement = view.findViewById(R.id.btn_pending_settlement);
        tv_pending_settlement = view.findViewById(R.id.tv_pending_settlement);
        pending_settlement_orders_number = view.findViewById(R.id.pending_settlement_orders_number);

        btn_settled = view.findViewById(R.id.btn_settled);
        in_settled = view.findViewById(R.id.in_settled);
        tv_settled = view.findViewById(R.id.tv_settled);

        quote_icon = view.findViewById(R.id.quote_icon);
        in_progress_icon = view.findViewById(R.id.in_progress_icon);
        settled_icon = view.findViewById(R.id.settled_icon);

        // Each button selects its tab; the selected tab is also what decides which child list
        // fragment is shown.
        btn_in_progress.setOnClickListener(v -> tabInProgress());
        btn_pending_settlement.setOnClickListener(v -> tabpendingSettlement());
        btn_settled.setOnClickListener(v -> tabSettled());

        // 初始化默认选择进行中
        tabInProgress();
    }

    /**
     * 进行中页面
     */
    private void tabInProgress() {
        // There is no mCurType guard here. Every tap on this tab therefore rebuilds
        // AcceptanceOrderListFragment, and the initial call from InitializationView depends on
        // that.
        resetTabTexts();
        mCurType = TYPE_In_progress;
        // The selected tab gets a white label and count, while the other tabs get #999999 labels
        // and #646464 counts. The other two tab methods use the same scheme and only move the
        // white pair.
        tv_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        quote_in_progress.setTextColor(Color.parseColor("#FFFFFF"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        // Fake bold is cleared on all six text views in every tab method, so selection never shows
        // as bold text.
        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        // All three tab methods set these two icons to the same images, so the icons do not change
        // with the selection; settled_icon is never touched.
        quote_icon.setImageResource(R.mipmap.xzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);

        // The selected button gets the classification_four background and the other two get
        // classification_two.
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        FragmentManager fg = getChildFragmentManager();
        FragmentTransaction transaction = fg.beginTransaction();
        // replace removes whatever child fragment is in R.id.content first, so only one list is
        // ever shown.
        transaction.replace(R.id.content, new AcceptanceOrderListFragment());
        transaction.commit();
    }

    /**
     * 待结算页面
     */
    private void tabpendingSettlement() {
        // Runs before the guard, so the labels are restored even when the tap is ignored.
        resetTabTexts();
        // Tapping pending settlement twice returns here on the second tap, which keeps the
        // existing AcceptancePendingSettlementFragment and its state.
        if (mCurType == TYPE_PENDING_SETTLEMENT) {
            return; // 已经是待结算，无需重复刷新
        }
        mCurType = TYPE_PENDING_SETTLEMENT;
        // ====== 颜色设置 ======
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
        in_progress_icon.setImageResource(R.mipmap.djdwxz);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        FragmentManager fg = getChildFragmentManager();
        FragmentTransaction transaction = fg.beginTransaction();
        // Each switch creates a fresh fragment instance, so a tab's list reloads whenever it is
        // reselected after another tab.
        transaction.replace(R.id.content, new AcceptancePendingSettlementFragment());
        transaction.commit();
    }

    /**
     * 已结算页面
     */
    private void tabSettled() {
        resetTabTexts();
        // Same repeat-tap guard as the pending tab; only a change to settled falls through and
        // swaps the child fragment.
        if (mCurType == TYPE_SETTLED) {
            return; // 已经是已结算，无需重复刷新
        }
        mCurType = TYPE_SETTLED;

        // ====== 颜色设置 ======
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

        FragmentManager fg = getChildFragmentManager();
        FragmentTransaction transaction = fg.beginTransaction();
        // Shows the settled list in the same container the other tabs use.
        transaction.replace(R.id.content, new AcceptanceHasBeenSettledFragment());
        transaction.commit();
    }

    /**
     * Puts back the three fixed labels; every tab method calls it first.
     */
    private void resetTabTexts() {
        tv_in_progress.setText("进行中");
        tv_pending_settlement.setText("待结算");
        tv_settled.setText("已结算");
    }

    @Override
    public void onInSpectingEngineerOrderInspectingSummary(ReturnInSpectingEngineerOrderInspectingSummaryBen returninSpectingEngineerOrderInspectingSummaryBen) {
        // Maps the summary onto the tabs: runningCount to in progress, waitSettleCount to pending
        // settlement, and completedCount to settled. For example, running 3, waiting 1 and
        // completed 12 show as "3", "1" and "12". Each count is a boxed Long printed with
        // toString, so the data bean has to carry all three.
        ReturnInSpectingEngineerOrderInspectingSummaryBen.DataBean data = returninSpectingEngineerOrderInspectingSummaryBen.getData();
        Long completedCount = data.getCompletedCount();// 已办验收工程师订单数量
        Long runningCount = data.getRunningCount();//正在验收工程师订单数量
        Long waitSettleCount = data.getWaitSettleCount();//等待结算工程师订单数量
        quote_in_progress.setText(runningCount.toString());
        pending_settlement_orders_number.setText(waitSettleCount.toString());
        in_settled.setText(completedCount.toString());
    }

    @Override
    public void onError(String message) {
        // Any error text the presenter passes in is shown as a toast using the fragment's current
        // context.
        ToastUtils.ShowToast(getContext(), message);
    }

    /**
     * 页面显示时调用
     */
    @Override
    public void onResume() {
        // onResume also runs right after the first onCreateView, so the summary is requested twice
        // on first display and once on each later return to this screen.
        super.onResume();
        // 页面显示时立即刷新所有工单分组数据
        ordersPresenter.InspectingEngineerOrderInspecting();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its request resources once the fragment itself is destroyed.
        super.onDestroy();
        // 释放presenter会话资源
        ordersPresenter.onDestroy();
    }
}
