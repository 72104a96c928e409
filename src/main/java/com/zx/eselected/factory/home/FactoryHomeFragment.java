/*
 * Shows a home screen with four order-status tabs (quote, in progress, pending settlement,
 * settled), each made of a label, a count and an icon, and puts a matching child fragment into the
 * R.id.content container for the selected tab. initializeViews creates a StatisticsPresenter,
 * starts the summary request, binds every view, wires the four click listeners and opens the
 * in-progress tab. The presenter answers through the StatisticsView callbacks:
 * onFactoryOrderProductionSummary fills the four counts and onError shows a toast. The tab methods
 * share mCurType, and three of them return early when their tab is already current. The summary is
 * requested again in onResume, and the presenter is told in onDestroy.
 */
package com.zx.eselected.factory.home;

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
import com.zx.eselected.factory.home.entity.ReturnFactoryOrderProductionSummaryBen;
import com.zx.eselected.factory.home.fragment.PendingSettlementFragment;
import com.zx.eselected.factory.home.fragment.QuoteFragment;
import com.zx.eselected.factory.home.fragment.SettledFragment;
import com.zx.eselected.factory.home.presenter.StatisticsPresenter;
import com.zx.eselected.factory.home.view.StatisticsView;
import com.zx.eselected.factory.order.list.FactoryOrderListFragment;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link FactoryHomeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FactoryHomeFragment extends BaseFragment implements StatisticsView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";


    // 报价
    private static final int TYPE_QUOTE = 1;
    // 进行中
    private static final int TYPE_IN_PROGRESS = 2;
    // 待结算
    private static final int TYPE_BILLING = 3;
    // 已结算
    private static final int TYPE_SETTLED = 4;

    /**
     * Created in initializeViews with this fragment as its view, so its results come back through
     * onFactoryOrderProductionSummary or onError; onResume and onDestroy use it and depend on
     * onCreateView having run first.
     */
    private StatisticsPresenter statisticsPresenter = null;

    /**
     * Clickable containers, one per tab. Each gets a click listener in initializeViews, and its
     * background marks whether it is the selected tab.
     */
    private RelativeLayout btn_quote = null;
    private RelativeLayout btn_in_progress = null;
    private RelativeLayout btn_pending_settlement = null;
    private RelativeLayout btn_settled = null;

    /**
     * Tab labels, whose text resetTabTexts restores and whose colour follows the selection.
     */
    private TextView tv_quote = null;
    private TextView tv_in_progress = null;
    private TextView tv_pending_settlement = null;
    private TextView tv_settled = null;

    /**
     * Per-tab order counts, filled from the presenter's summary and coloured together with their
     * tab's label.
     */
    private TextView quote_orders_number = null;
    private TextView in_progress_orders_number = null;
    private TextView in_pending_settlement = null;
    private TextView in_settled = null;

    /**
     * Per-tab icons. Each tab method sets all four, giving the selected tab's icon a different
     * resource from the one it shows when unselected.
     */
    private ImageView quote_icon = null;
    private ImageView in_progress_icon = null;
    private ImageView pending_settlement_icon = null;
    private ImageView settled_icon = null;

    /**
     * The currently shown tab. It starts as TYPE_QUOTE, so the first tabInProgress call from
     * initializeViews passes its same-tab guard. If it started as TYPE_IN_PROGRESS, that call
     * would return early and no child fragment would be placed.
     */
    private int mCurType = TYPE_QUOTE;

    /**
     * The framework recreates fragments through this public no-argument constructor, so any setup
     * data must travel in the arguments Bundle rather than constructor parameters.
     */
    public FactoryHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FactoryHomeFragment.
     */
    public static FactoryHomeFragment newInstance(String param1) {
        // The new instance gets its argument Bundle before anyone else sees it; Bundle arguments
        // are restored when the framework recreates the fragment.
        FactoryHomeFragment fragment = new FactoryHomeFragment();
        Bundle args = new Bundle();
        // Stored under the ARG_PARAM1 key. A null param1 is simply stored as a null string entry.
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates without attaching (the false flag), because the fragment framework adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_factory_home, container, false);
        // Must run before the view is returned, since it binds every field the tab methods and
        // presenter callbacks write to.
        initializeViews(view);
        return view;
    }


    private void initializeViews(View view)
    {
        // 初始化数据
        statisticsPresenter = new StatisticsPresenter(this);
        // Starts the first count request; onResume issues another, so the counts are requested
        // twice when the fragment first appears.
        statisticsPresenter.FactoryOrderProductionSummary();


        // 报价
        btn_quote = view.findViewById(R.id.btn_quote);
        // 进行中
        btn_in_progress = view.findViewById(R.id.btn_in_progress);
        // 待结算
        btn_pending_settlement = view.findViewById(R.id.btn_pending_settlement);
        // 已结算
        btn_settled = view.findViewById(R.id.btn_settled);

        // Labels, counts and icons are looked up from the inflated view, so these IDs must exist
        // in fragment_factory_home or the tab methods will fail on null fields.
        tv_quote = view.findViewById(R.id.tv_quote);
        tv_in_progress = view.findViewById(R.id.tv_in_progress);
        tv_pending_settlement = view.findViewById(R.id.tv_pending_settlement);
        tv_settled = view.findViewById(R.id.tv_settled);

        quote_orders_number = view.findViewById(R.id.quote_orders_number);
        in_progress_orders_number = view.findViewById(R.id.in_progress_orders_number);
        in_pending_settlement = view.findViewById(R.id.in_pending_settlement);
        in_settled = view.findViewById(R.id.in_settled);


        quote_icon = view.findViewById(R.id.quote_icon);
        in_progress_icon = view.findViewById(R.id.in_progress_icon);
        pending_settlement_icon = view.findViewById(R.id.pending_settlement_icon);
        settled_icon = view.findViewById(R.id.settled_icon);

        // 报价
        btn_quote.setOnClickListener(view1 -> tabQuote());
        // 进行中
        btn_in_progress.setOnClickListener(view1 -> tabInProgress());
        // 待结算
        btn_pending_settlement.setOnClickListener(view1 -> tabPendingSettlement());
        // 已结算
        btn_settled.setOnClickListener(view1 -> tabSettled());

        // 默认显示进行中订单列表
        tabInProgress();
    }

    /**
     * 报价
     */
    private void tabQuote()
    {
        // Runs on every tap, even a repeated one. This method has no same-tab guard, so tapping
        // the quote tab again rebuilds the styling and replaces the child with a fresh
        // QuoteFragment.
        resetTabTexts();

        mCurType = TYPE_QUOTE;

        // Selected tab: label and count both white (#FFFFFF). Every unselected tab gets #999999
        // for its label and #646464 for its count.
        tv_quote.setTextColor(Color.parseColor("#FFFFFF"));
        quote_orders_number.setTextColor(Color.parseColor("#FFFFFF"));

        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        in_progress_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        in_pending_settlement.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        // All eight texts are set to non-bold on every switch, so selection is shown only by
        // colour, icon and background, never by weight.
        tv_quote.getPaint().setFakeBoldText(false);
        quote_orders_number.getPaint().setFakeBoldText(false);

        tv_in_progress.getPaint().setFakeBoldText(false);
        in_progress_orders_number.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        in_pending_settlement.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.xzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);
        pending_settlement_icon.setImageResource(R.mipmap.yjdwxz);
        settled_icon.setImageResource(R.mipmap.jsxz);

        // The selected button gets the classification_four background and the other three get
        // classification_two. The same pattern repeats in each tab method.
        btn_quote.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        // replace removes whatever child is in R.id.content and adds a new instance, so the
        // previous tab's child fragment and its state are not kept.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.content, new QuoteFragment());
        transaction.commit();
    }

    /**
     * 进行中
     */
    private void tabInProgress()
    {
        // Labels are reset before the guard, so they are restored even when the tab is already
        // current and the method returns early.
        resetTabTexts();

        // Re-tapping the current tab leaves styling and the child fragment untouched. For example,
        // with mCurType at 2, a second tap returns here.
        if (mCurType == TYPE_IN_PROGRESS) {
            return;
        }

        mCurType = TYPE_IN_PROGRESS;

        tv_quote.setTextColor(Color.parseColor("#999999"));
        quote_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_in_progress.setTextColor(Color.parseColor("#FFFFFF"));
        in_progress_orders_number.setTextColor(Color.parseColor("#FFFFFF"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        in_pending_settlement.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        tv_quote.getPaint().setFakeBoldText(false);
        quote_orders_number.getPaint().setFakeBoldText(false);

        tv_in_progress.getPaint().setFakeBoldText(false);
        in_progress_orders_number.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        in_pending_settlement.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.wxzbj);
        in_progress_icon.setImageResource(R.mipmap.djdxz);
        pending_settlement_icon.setImageResource(R.mipmap.yjdwxz);
        settled_icon.setImageResource(R.mipmap.jsxz);

        btn_quote.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);


        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The in-progress tab shows the order list fragment from the order package rather than one
        // from this home package.
        transaction.replace(R.id.content, new FactoryOrderListFragment());
        transaction.commit();
    }

    /**
     * 待结算
     */
    private void tabPendingSettlement()
    {
        resetTabTexts();
        // Guards on TYPE_BILLING, the constant this class uses for the pending-settlement tab.
        if (mCurType == TYPE_BILLING) {
            return;
        }

        // Set before styling and committing, so a later tap on this tab during the same state
        // returns at the guard above.
        mCurType = TYPE_BILLING;

        tv_quote.setTextColor(Color.parseColor("#999999"));
        quote_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        in_progress_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_pending_settlement.setTextColor(Color.parseColor("#FFFFFF"));
        in_pending_settlement.setTextColor(Color.parseColor("#FFFFFF"));

        tv_settled.setTextColor(Color.parseColor("#999999"));
        in_settled.setTextColor(Color.parseColor("#646464"));

        tv_quote.getPaint().setFakeBoldText(false);
        quote_orders_number.getPaint().setFakeBoldText(false);

        tv_in_progress.getPaint().setFakeBoldText(false);
        in_progress_orders_number.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        in_pending_settlement.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);


        quote_icon.setImageResource(R.mipmap.wxzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);
        pending_settlement_icon.setImageResource(R.mipmap.yjdxz);
        settled_icon.setImageResource(R.mipmap.jsxz);

        btn_quote.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_four);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_two);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Same replace-and-commit step as the other tabs, here with a new
        // PendingSettlementFragment.
        transaction.replace(R.id.content, new PendingSettlementFragment());
        transaction.commit();
    }


    /**
     * 已结算
     */
    private void tabSettled()
    {
        // Same order as the other guarded tabs: reset labels, check mCurType, then restyle and
        // swap the child.
        resetTabTexts();

        if (mCurType == TYPE_SETTLED) {
            return;
        }

        mCurType = TYPE_SETTLED;

        tv_quote.setTextColor(Color.parseColor("#999999"));
        quote_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_in_progress.setTextColor(Color.parseColor("#999999"));
        in_progress_orders_number.setTextColor(Color.parseColor("#646464"));

        tv_pending_settlement.setTextColor(Color.parseColor("#999999"));
        in_pending_settlement.setTextColor(Color.parseColor("#646464"));

        tv_settled.setTextColor(Color.parseColor("#FFFFFF"));
        in_settled.setTextColor(Color.parseColor("#FFFFFF"));

        tv_quote.getPaint().setFakeBoldText(false);
        quote_orders_number.getPaint().setFakeBoldText(false);

        tv_in_progress.getPaint().setFakeBoldText(false);
        in_progress_orders_number.getPaint().setFakeBoldText(false);

        tv_pending_settlement.getPaint().setFakeBoldText(false);
        in_pending_settlement.getPaint().setFakeBoldText(false);

        tv_settled.getPaint().setFakeBoldText(false);
        in_settled.getPaint().setFakeBoldText(false);

        quote_icon.setImageResource(R.mipmap.wxzbj);
        in_progress_icon.setImageResource(R.mipmap.djdwxz);
        pending_settlement_icon.setImageResource(R.mipmap.yjdwxz);
        // In this method the settled icon uses jswxz, while every other tab method sets jsxz for
        // it, so that is the one resource that differs when this tab is selected.
        settled_icon.setImageResource(R.mipmap.jswxz);


        btn_quote.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_in_progress.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_pending_settlement.setBackgroundResource(R.drawable.scale_homepage_classification_two);
        btn_settled.setBackgroundResource(R.drawable.scale_homepage_classification_four);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Commits asynchronously like the other tabs; the new SettledFragment appears once the
        // child manager runs the transaction.
        transaction.replace(R.id.content, new SettledFragment());
        transaction.commit();
    }

    /**
     * 重置Tab文本
     */
    private void resetTabTexts()
    {
        // Writes fixed label strings, overwriting any other text the labels may have been given,
        // back to the four tab names.
        tv_quote.setText("报价");
        tv_in_progress.setText("进行中");
        tv_pending_settlement.setText("待结算");
        tv_settled.setText("已结算");
    }

    /**
     * Called by the presenter when a request fails; the message is shown to the user as-is in a
     * toast.
     */
    @Override
    public void onError(String err) {
        // 提示错误信息
        ToastUtils.ShowToast(getContext(), err);
    }

    /**
     * Maps the summary onto the tabs: waitQuotationCount goes to quote, runningCount to in
     * progress, waitSettleCount to pending settlement, and completedCount to settled.
     */
    @Override
    public void onFactoryOrderProductionSummary(ReturnFactoryOrderProductionSummaryBen bean) {
        // Each count is a boxed Long read from bean.getData(), and each is converted with
        // toString. For example, a runningCount of 12 shows as "12".
        Long completedCount = bean.getData().getCompletedCount();

        Long runningCount = bean.getData().getRunningCount();

        Long waitQuotationCount = bean.getData().getWaitQuotationCount();

        Long waitSettleCount = bean.getData().getWaitSettleCount();

        // Only the count text changes. Colours stay as the current tab method set them, so a
        // refresh does not alter the selection styling.
        quote_orders_number.setText(waitQuotationCount.toString());
        in_progress_orders_number.setText(runningCount.toString());
        in_pending_settlement.setText(waitSettleCount.toString());
        in_settled.setText(completedCount.toString());
    }

    /**
     * Re-requests the summary whenever the fragment returns to the foreground, so the counts
     * refresh after the user comes back from another screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Relies on statisticsPresenter having been created in initializeViews during
        // onCreateView, which the fragment lifecycle runs before onResume.
        statisticsPresenter.FactoryOrderProductionSummary();
    }

    /**
     * Passes the fragment's destruction on to the presenter after the framework's own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        statisticsPresenter.onDestroy();
    }
}
