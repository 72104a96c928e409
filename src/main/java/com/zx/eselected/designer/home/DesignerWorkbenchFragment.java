/*
 * Drives a designer's order workbench with four tabs: in progress, pending settlement, settled and
 * cancelled. onCreateView builds a DesignerOrderPresenter, asks it for summary counts, binds the
 * tab views, wires their clicks and opens the in-progress tab. Each tab method restyles all four
 * tabs and swaps a new child list fragment into R.id.content, with mCurType recording which tab is
 * active. The presenter reports back through the DesignerOrderView callbacks, and only the summary
 * callback acts on its data. onResume asks for the counts again and onDestroy hands teardown to
 * the presenter.
 */
package com.zx.eselected.designer.home;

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
import com.zx.eselected.designer.home.entity.RerturnDesignerOrderDesignPageBen;
import com.zx.eselected.designer.home.entity.ReturnDeleteOrderBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignDetailsBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSubmitBen;
import com.zx.eselected.designer.home.entity.ReturnDesignerOrderDesignSummaryBen;
import com.zx.eselected.designer.home.entity.ReturnOrderDesignEvaluateBen;
import com.zx.eselected.designer.home.fragment.DesigneOrdersArePendingSettlementFragment;
import com.zx.eselected.designer.home.fragment.DesigneOrdersCancellationFragment;
import com.zx.eselected.designer.home.fragment.DesignerOrderSettlementFragment;
import com.zx.eselected.designer.home.presenter.DesignerOrderPresenter;
import com.zx.eselected.designer.home.view.DesignerOrderView;
import com.zx.eselected.designer.order.list.DesignerOrderListFragment;

/**
 * 设计师工作台
 */
public class DesignerWorkbenchFragment extends BaseFragment implements DesignerOrderView {

    /**
     * Bundle key under which newInstance stores its single string argument.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Starts at TYPE_In_progress, so the first call to tabInProgress from InitializationView
     * already matches it; that method has no early return, so the list is still loaded.
     */
    private int mCurType = TYPE_In_progress; // 当前显示类型
    private static final int TYPE_In_progress = 1;// 进行中
    private static final int TYPE_PENDING_SETTLEMENT = 2; // 待结算
    private static final int TYPE_SETTLED = 3; // 已结算
    private static final int TYPE_CANCELLATION = 4; // 已取消

    /**
     * Created in InitializationView. onResume and onDestroy call it without a null check, so they
     * rely on onCreateView having run first.
     */
    private DesignerOrderPresenter designerOrderPresenter = null;
    private Integer pageNum = 1;
    private Integer pageSize = 1;

    public DesignerWorkbenchFragment() {

    }

    /**
     * Clickable tab containers; the selected one gets the scale_homepage_classification_four
     * background and the rest get scale_homepage_classification_two.
     */
    private RelativeLayout btn_in_progress = null;
    private RelativeLayout btn_pending_settlement = null;
    private RelativeLayout btn_settled = null;
    private RelativeLayout btn_cancellation = null;

    /**
     * Tab labels, rewritten to their fixed text by resetTabTexts on every tab click.
     */
    private TextView tv_in_progress = null;
    private TextView tv_pending_settlement = null;
    private TextView tv_settled = null;
    private TextView tv_cancellation = null;

    /**
     * Count views for the tabs; OnDesignerOrderDesignSummary fills the first three, and
     * in_cancellation is not written anywhere in this class.
     */
    private TextView quote_in_progress = null;

    private TextView pending_settlement_orders_number = null;

    private TextView in_settled = null;

    private TextView in_cancellation = null;

    /**
     * Only quote_icon is changed in this class, and it always gets the same image whichever tab is
     * chosen.
     */
    private ImageView quote_icon = null;
    private ImageView in_progress_icon = null;
    private ImageView settled_icon = null;
    private ImageView settled_cancellation = null;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment DesignerWorkbenchFragment.
     */
    public static DesignerWorkbenchFragment newInstance(String param1) {
        // Keeps the public no-argument constructor usable by the framework, passing data only
        // through the arguments Bundle.
        DesignerWorkbenchFragment fragment = new DesignerWorkbenchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_designer_home, container, false);
        InitializationView(view);
        return view;
    }

    private void InitializationView(View view) {
        // The presenter gets this fragment as its DesignerOrderView, so results come back through
        // the On... callbacks below.
        designerOrderPresenter = new DesignerOrderPresenter(this);
        // The summary is requested here and again in onResume, so on first display it is requested
        // twice.
        designerOrderPresenter.DesignerOrderDesignSummary();
        btn_in_progress = view.findViewById(R.id.btn_in_progress);
        tv_in_progress = view.findViewById(R.id.tv_in_progress);
        quote_in_progress = view.findViewById(R.id.quote_in_progress);

        btn_pending_settlement = view.findViewById(R.id.btn_pending_settlement);
        tv_pending_settlement = view.findViewById(R.id.tv_pending_settlement);
        pending_settlement_orders_number = view.findViewById(R.id.pending_settlement_orders_number);

        btn_settled = view.findViewById(R.id.btn_settled);
        in_settled = view.findViewById(R.id.in_settled);
        tv_settled = view.findViewById(R.id.tv_settled);

        in_cancellation = view.findViewById(R.id.in_cancellation);
        tv_cancellation = view.findViewById(R.id.tv_cancellation);
        btn_cancellation = view.findViewById(R.id.btn_cancellation);

        quote_icon = view.findViewById(R.id.quote_icon);
        in_progress_icon = view.findViewById(R.id.in_progress_icon);
        settled_icon = view.findViewById(R.id.settled_icon);
        settled_cancellation = view.findViewById(R.id.settled_cancellation);


        // Each tab click goes to its tab method. Those methods, apart from tabInProgress, return
        // early when their tab is already active.
        btn_in_progress.setOnClickListener(view1 -> tabInProgress());
        btn_pending_settlement.setOnClickListener(view1 -> tabpendingSettlement());
        btn_settled.setOnClickListener(view1 -> tabSettled());
        btn_cancellation.setOnClickListener(view1 -> tabCancellation());
        // Shows the in-progress list at once, so R.id.content is never empty after the view is
        // created.
        tabInProgress();

    }

    /**
     * Selects the in-progress tab. Unlike the other tab methods it has no guard, so each tap
     * replaces the child list with a new DesignerOrderListFragment.
     */
    private void tabInProgress() {
        resetTabTexts();
        mCurType = TYPE_In_progress;
        // The selected tab's label and count turn white. The other tabs take #999999 or #646464,
        // and which shade each one gets differs between the four tab methods.
        tv_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        quote_in_progress.setTextColor(Color.parseColor("#FFFFFF"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        tv_cancellation.setTextColor(Color.parseColor("#646464"));
        in_cancellation.setTextColor(Color.parseColor("#646464"));

        // Bold is turned off on all eight label and count views, so no tab is shown in bold.
        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        tv_cancellation.getPaint().setFakeBoldText(false);
        in_cancellation.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);

        // Only the background marks which tab container is selected: four for the chosen tab, two
        // for the others.
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_cancellation.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        // replace removes whatever list fragment is in R.id.content and adds a new one. The child
        // fragment manager ties that list to this fragment's lifecycle.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new DesignerOrderListFragment());
        fragmentTransaction.commit();
    }

    /**
     * Selects the pending-settlement tab and loads DesigneOrdersArePendingSettlementFragment.
     */
    private void tabpendingSettlement() {
        // Runs before the guard, so labels are rewritten even when the tap changes nothing else.
        resetTabTexts();
        // A second tap on the active tab returns here, keeping the current child fragment and its
        // state.
        if (mCurType == TYPE_PENDING_SETTLEMENT) {
            return;
        }

        mCurType = TYPE_PENDING_SETTLEMENT;

        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        quote_in_progress.setTextColor(Color.parseColor("#999999"));

        tv_pending_settlement.setTextColor(Color.parseColor("#FFFFFF"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#FFFFFF"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        tv_cancellation.setTextColor(Color.parseColor("#646464"));
        in_cancellation.setTextColor(Color.parseColor("#646464"));

        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        tv_cancellation.getPaint().setFakeBoldText(false);
        in_cancellation.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_cancellation.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new DesigneOrdersArePendingSettlementFragment());
        fragmentTransaction.commit();
    }

    /**
     * Selects the settled tab. Here all non-selected labels and counts use #999999, e.g. the
     * cancellation label that tabInProgress sets to #646464.
     */
    private void tabSettled() {
        resetTabTexts();
        if (mCurType == TYPE_SETTLED) {
            return;
        }
        mCurType = TYPE_SETTLED;
        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        quote_in_progress.setTextColor(Color.parseColor("#999999"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#999999"));

        tv_settled.setTextColor(Color.parseColor("#FFFFFF"));
        in_settled.setTextColor(Color.parseColor("#FFFFFF"));

        tv_cancellation.setTextColor(Color.parseColor("#999999"));
        in_cancellation.setTextColor(Color.parseColor("#999999"));

        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        tv_cancellation.getPaint().setFakeBoldText(false);
        in_cancellation.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_cancellation.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new DesignerOrderSettlementFragment());
        fragmentTransaction.commit();
    }

    /**
     * Selects the cancelled tab and loads DesigneOrdersCancellationFragment into R.id.content.
     */
    private void tabCancellation() {
        resetTabTexts();

        // Same guard as the other tabs. This tab fills R.id.content with the cancelled orders list.
        if (mCurType == TYPE_CANCELLATION) {
            return;
        }
        // Set only after the guard, so a repeat tap leaves the type and the views as they were.
        mCurType = TYPE_CANCELLATION;
        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        quote_in_progress.setTextColor(Color.parseColor("#999999"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#999999"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#999999"));

        tv_cancellation.setTextColor(Color.parseColor("#FFFFFF"));
        in_cancellation.setTextColor(Color.parseColor("#FFFFFF"));

        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        tv_cancellation.getPaint().setFakeBoldText(false);
        in_cancellation.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_cancellation.setBackgroundResource(R.drawable.scale_homepage_classification_four);

        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content, new DesigneOrdersCancellationFragment());
        fragmentTransaction.commit();
    }

    // 重置选中的文字
    private void resetTabTexts() {
        // Restores the four labels to their fixed Chinese titles. Each tab method calls it first,
        // before any guard.
        tv_in_progress.setText("进行中");
        tv_pending_settlement.setText("待结算");
        tv_settled.setText("已结算");
        tv_cancellation.setText("已取消");
    }

    @Override
    public void onError(String msg) {
        // The presenter's message is ignored and the same fixed toast is always shown.
        ToastUtils.ShowToast(getContext(), "网络错误，请重新试！");
    }

    /**
     * This fragment only uses the summary, so this and the other non-summary callbacks take no
     * action.
     */
    @Override
    public void OnDesignerOrderDesignPage(RerturnDesignerOrderDesignPageBen designerOrderDesignPageBen) {

    }

    @Override
    public void OnDesignerOrderDesignDetails(ReturnDesignerOrderDesignDetailsBen returnDesignerOrderDesignDetailsBen) {

    }

    @Override
    public void OnDesignerOrderDesignSummary(ReturnDesignerOrderDesignSummaryBen designerOrderDesignSummaryBen) {
        // 获取返回值，展示数据
        ReturnDesignerOrderDesignSummaryBen.DataBean data = designerOrderDesignSummaryBen.getData();
        // The three Long counts come from the response's data object; the cancelled count is not
        // part of what is read here.
        Long completedCount = data.getCompletedCount();
        Long runningCount = data.getRunningCount();
        Long waitSettleCount = data.getWaitSettleCount();
        // Each count is shown with Long.toString, e.g. a runningCount of 12 makes
        // quote_in_progress read "12".
        quote_in_progress.setText(runningCount.toString());
        pending_settlement_orders_number.setText(waitSettleCount.toString());
        in_settled.setText(completedCount.toString());
    }

    @Override
    public void OnDesignerOrderDesignSubmit(ReturnDesignerOrderDesignSubmitBen designerOrderDesignSubmitBen) {

    }

    @Override
    public void OnOrderDesignEvaluate(ReturnOrderDesignEvaluateBen returnOrderDesignEvaluateBen) {

    }

    @Override
    public void OnDeleteOrder(ReturnDeleteOrderBen deleteOrderBen) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the counts again each time the fragment resumes, so the tab numbers update
        // after returning from other screens.
        designerOrderPresenter.DesignerOrderDesignSummary();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and lets the presenter release what it holds for this view.
        designerOrderPresenter.onDestroy();
    }
}
