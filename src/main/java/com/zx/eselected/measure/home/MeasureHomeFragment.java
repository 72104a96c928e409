/*
 * Shows a measurer's order home screen with three tabs (in progress, pending settlement, settled),
 * each with a label, an order count and a highlight, and a content area holding a
 * MeasureOrderListFragment for the chosen tab. InitializationView creates an OrdersPresenter with
 * this fragment as its view and requests the order summary. It then looks up the views, wires the
 * tab buttons and selects the in-progress tab. The summary comes back through
 * onMeasurerOrderMeasureSummary, which fills the three counters, and it is requested again in
 * every onResume. mCurType records the selected tab so that tapping the current tab again does not
 * rebuild the list.
 */
package com.zx.eselected.measure.home;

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
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.presenter.OrdersPresenter;
import com.zx.eselected.measure.home.view.IOrderListView;
import com.zx.eselected.measure.order.list.MeasureOrderListFragment;

public class MeasureHomeFragment extends BaseFragment implements IOrderListView {


    private final static String ARG_PARAM1 = "param1";

    /**
     * Tab codes stored in mCurType and passed to MeasureOrderListFragment.newInstance, so the
     * child list is built for the chosen tab: 1 is in progress, 2 is pending settlement and 3 is
     * settled.
     */
    private static final int TYPE_IN_PROGRESS = 1;
    private static final int TYPE_PENDING_SETTLEMENT = 2;
    private static final int TYPE_SETTLED = 3;
    private OrdersPresenter ordersPresenter = null;


    /**
     * 进行中
     */
    private RelativeLayout btn_in_progress = null;
    /**
     * 待结算
     */
    private RelativeLayout btn_pending_settlement = null;
    /**
     * 已结算
     */
    private RelativeLayout btn_settled = null;

    /**
     * 进行中(文字)
     */
    private TextView tv_in_progress = null;
    /**
     * 待结算(文字)
     */
    private TextView tv_pending_settlement = null;
    /**
     * 已结算(文字)
     */
    private TextView tv_settled = null;


    /**
     * 进行中订单数量
     */
    private TextView quote_in_progress = null;

    /**
     * 待结算订单数量
     */
    private TextView pending_settlement_orders_number = null;

    /**
     * 已结算订单数量
     */
    private TextView in_settled = null;

    /**
     * 进行中(图片)
     */
    private ImageView quote_icon = null;
    /**
     * 待结算(图片)
     */
    private ImageView in_progress_icon = null;
    /**
     * 已结算(图片)
     */
    private ImageView settled_icon = null;
    /**
     * The selected tab code starts at 0, which matches none of the three codes, so the first
     * tabInProgress call from InitializationView passes its guard and loads the first list.
     */
    private int mCurType = 0;

    /**
     * No argument Bundle is set, so every instance starts on the in-progress tab chosen in
     * InitializationView.
     */
    public static MeasureHomeFragment newInstance() {
        MeasureHomeFragment fragment = new MeasureHomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_member_home, container, false);
        InitializationView(view);
        return view;
    }


    /**
     * Creates the presenter first because onResume and onDestroy call it without a null check. It
     * then requests the counts, binds the twelve tab views, attaches each button's click handler
     * and selects the in-progress tab.
     */
    private void InitializationView(View view) {
        ordersPresenter = new OrdersPresenter(getContext(), this);
        ordersPresenter.MeasurerOrderMeasureSummary();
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
        // The lambdas ignore the clicked view; each button always opens its own tab.
        btn_in_progress.setOnClickListener(view1 -> tabInProgress());
        btn_pending_settlement.setOnClickListener(view1 -> tabpendingSettlement());
        btn_settled.setOnClickListener(view1 -> tabSettled());
        // Selecting a tab here replaces R.id.content with the first list, so the inflated layout
        // must already contain that container.
        tabInProgress();
    }

    /**
     * Highlights the in-progress tab. Its label and count turn white, the other labels turn
     * #999999 and the other counts #646464. Its button gets the _four background and the others
     * _two, then a list fragment of type 1 is swapped in. resetTabTexts runs before the guard, so
     * a repeated tap still restores the labels but builds no new fragment.
     */
    private void tabInProgress() {
        resetTabTexts();
        if (mCurType == TYPE_IN_PROGRESS) return;
        mCurType = TYPE_IN_PROGRESS;
        tv_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        quote_in_progress.setTextColor(Color.parseColor("#FFFFFF"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        pending_settlement_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        // All six label and count texts are set non-bold whichever tab is chosen, so selection
        // shows only through colour and background.
        tv_in_progress.getPaint().setFakeBoldText(false);
        quote_in_progress.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        pending_settlement_orders_number.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        // Every tab handler sets these two icons to the same resources, and settled_icon is not
        // changed by any of them.
        quote_icon.setImageResource(R.mipmap.xzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        // replace removes whatever list fragment is in the content area, so only one list is shown
        // at a time. commit is asynchronous, so the new list appears once the main thread runs the
        // transaction.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction(); //获取一个事务
        MeasureOrderListFragment measureOrderListFragment = MeasureOrderListFragment.newInstance(mCurType);//new 一个fragment实例
        transaction.replace(R.id.content, measureOrderListFragment); //替换内容区域的fragment
        transaction.commit(); //提交事务
    }

    /**
     * Same steps as tabInProgress, with the pending-settlement tab highlighted and type 2 passed
     * to the list. For example, tapping it while mCurType is 1 sets mCurType to 2 and replaces the
     * list.
     */
    private void tabpendingSettlement() {
        resetTabTexts();
        if (mCurType == TYPE_PENDING_SETTLEMENT) return;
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
        in_progress_icon.setImageResource(R.mipmap.djdwxz);

        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction(); //获取一个事务
        MeasureOrderListFragment measureOrderListFragment = MeasureOrderListFragment.newInstance(mCurType);//new 一个fragment实例
        transaction.replace(R.id.content, measureOrderListFragment); //替换内容区域的fragment
        transaction.commit(); //提交事务
    }

    /**
     * Same pattern again for the settled tab, highlighting btn_settled and passing type 3 to the
     * new list fragment.
     */
    private void tabSettled() {
        resetTabTexts();
        if (mCurType == TYPE_SETTLED) return;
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


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction(); //获取一个事务
        MeasureOrderListFragment measureOrderListFragment = MeasureOrderListFragment.newInstance(mCurType);//new 一个fragment实例
        transaction.replace(R.id.content, measureOrderListFragment); //替换内容区域的fragment
        transaction.commit(); //提交事务
    }

    /**
     * Restores the three fixed tab labels; each tab handler calls this first, even when that tab
     * is already selected.
     */
    private void resetTabTexts() {
        tv_in_progress.setText("进行中");
        tv_pending_settlement.setText("待结算");
        tv_settled.setText("已结算");
    }

    /**
     * The presenter's message is dropped, and a fixed network-error toast is shown for any
     * failure.
     */
    @Override
    public void onError(String errorMessage) {
        ToastUtils.ShowToast(getContext(), "网络错误，请重新试！");
    }

    /**
     * This fragment uses its presenter only for the summary request, so this and the other
     * list-related callbacks below do nothing.
     */
    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {

    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {

    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {

    }

    /**
     * Maps the summary counts to the tab counters: running goes to in progress, waitSettle to
     * pending settlement and completed to settled. For example, running 3, waitSettle 1 and
     * completed 8 show as 3, 1 and 8 in tab order. Each Long is shown through toString.
     */
    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {
        ReturnMeasurerOrderMeasureSummaryBen.DataBean data = returnMeasurerOrderMeasureSummaryBen.getData();
        Long completedCount = data.getCompletedCount();
        Long runningCount = data.getRunningCount();
        Long waitSettleCount = data.getWaitSettleCount();

        quote_in_progress.setText(runningCount.toString());
        pending_settlement_orders_number.setText(waitSettleCount.toString());
        in_settled.setText(completedCount.toString());


    }

    /**
     * Requests the summary each time the fragment resumes, so the counters refresh when it returns
     * to the foreground. On first display this follows the request already made in
     * InitializationView.
     */
    @Override
    public void onResume() {
        super.onResume();
        ordersPresenter.MeasurerOrderMeasureSummary();
    }

    /**
     * Releases the presenter created in onCreateView, which always runs before this callback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ordersPresenter.onDestroy();
    }
}
