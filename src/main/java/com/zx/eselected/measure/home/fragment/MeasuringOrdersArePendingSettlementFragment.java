/*
 * Shows measurer orders in the pending-settlement status as a single-column list with
 * pull-to-refresh and load-more. onCreateView inflates the layout, and initializeView wires the
 * RecyclerView, adapter, presenter and listeners before the first refreshData call. The pull and
 * load-more gestures set pageNum and then call refreshData. The presenter is given this fragment
 * as its IOrderListView, whose callbacks receive results. onMeasurerOrderMeasurePage puts rows
 * into the adapter, with pageNum choosing replace or append, while onError and the null-page
 * branch step a failed load-more back so the same page is asked for again.
 */
package com.zx.eselected.measure.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zx.eselected.R;
import com.zx.eselected.client.common.BaseFragment;
import com.zx.eselected.client.common.Constants;
import com.zx.eselected.client.toools.ToastUtils;
import com.zx.eselected.factory.publish.adapte.SpaceItemDecoration;
import com.zx.eselected.measure.home.adapte.MeasuringRulerOrdersListAdapter;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureArriveBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureBespeakBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureDeleteBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasurePageBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSubmitBen;
import com.zx.eselected.measure.home.entity.ReturnMeasurerOrderMeasureSummaryBen;
import com.zx.eselected.measure.home.presenter.OrdersPresenter;
import com.zx.eselected.measure.home.view.IOrderListView;

import java.util.ArrayList;
import java.util.List;

public class MeasuringOrdersArePendingSettlementFragment extends BaseFragment implements IOrderListView {
    private static final String ARG_PARAM1 = "param1";

    private OrdersPresenter ordersPresenter=null;
    private  MeasuringRulerOrdersListAdapter measuringRulerOrdersListAdapter=null;

    //分页查询参数
    private Integer pageSize=20;
    /**
     * pageNum is 1-based: pull-to-refresh resets it to 1, load-more adds 1, and a failed load-more
     * subtracts 1 again; the page callback replaces the list only when it is 1. pageSize above is
     * the row count each returned page is checked against.
     */
    private Integer pageNum=1;

    /**
     * Empty-list image, shown by the page callback only when the adapter holds no rows.
     */
    private ImageView mIvEmpty=null;

    private SmartRefreshLayout pull_to_refresh_layout = null;
    private RecyclerView rv_list = null;


    public MeasuringOrdersArePendingSettlementFragment() {

    }
    /**
     * Stores param1 in the arguments Bundle under ARG_PARAM1, so it is kept when the system
     * recreates the fragment.
     */
    public static MeasuringOrdersArePendingSettlementFragment newInstance(String param1) {
        MeasuringOrdersArePendingSettlementFragment fragment = new MeasuringOrdersArePendingSettlementFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_ongoings without attaching it, as onCreateView requires;
        // initializeView then looks up rv_list, iv_empty and pull_to_refresh_layout in it, so the
        // layout must contain all three.
        View  view=inflater.inflate(R.layout.fragment_ongoings, container, false);
        initializeView(view);
        return view;
    }

    private void initializeView(View view){
        // The presenter receives this fragment as its IOrderListView, so its results come back to
        // the callbacks below.
        ordersPresenter = new OrdersPresenter(getContext(), this);

        rv_list = view.findViewById(R.id.rv_list);
        mIvEmpty = view.findViewById(R.id.iv_empty);
        pull_to_refresh_layout = view.findViewById(R.id.pull_to_refresh_layout);

        measuringRulerOrdersListAdapter=new MeasuringRulerOrdersListAdapter(getContext());
        // A GridLayoutManager with span count 1 lays the items out as one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),1);
        rv_list.setLayoutManager(gridLayoutManager);
        // px16 is resolved to whole pixels and used as the spacing between list items.
        int spaceValue = getResources().getDimensionPixelSize(R.dimen.px16);
        SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(getContext(), spaceValue);
        rv_list.addItemDecoration(spaceDecoration);
        rv_list.setAdapter(measuringRulerOrdersListAdapter);

        // Listeners are attached before the first load, so refreshData first runs with pageNum
        // still at its initial 1.
        setUpListeners();

        refreshData();
    }

    private void setUpListeners() {
        //设置下拉刷新
        pull_to_refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the page callback replace the adapter's rows instead of
            // appending to them.
            pageNum = 1;
            refreshData();
        });

        //设置加载更多
        pull_to_refresh_layout.setOnLoadMoreListener(refreshLayout -> {
            // Advances to the next page, e.g. from 2 to 3; if that load fails, onError or the
            // null-page branch sets it back to 2, so the next load-more asks for 3 again.
            pageNum += 1;
            refreshData();
        });

    }

    /**
     * 加载订单数据
     */
    private void refreshData() {
        // Clears the RecyclerView's current child views and turns off item animations before the
        // layout manager is replaced.
        rv_list.removeAllViews();
        rv_list.setItemAnimator(null);

        // A fresh single-column layout manager is installed on each call, replacing the one set in
        // initializeView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        rv_list.setLayoutManager(gridLayoutManager);

        // Status filter for the order query; it holds the one status code that Constants gives for
        // the pending-settlement label.
        List<String> statusList=new ArrayList<>();
        //测量员订单状态待结算
        statusList.add(String.valueOf(Constants.MeasuringRulerOrderStatus("待结算")));
    }




    @Override
    public void onError(String message) {
        ToastUtils.ShowToast(getContext(),message);
        // Only a failed load-more rolls pageNum back, and never below 1; a failed pull-to-refresh
        // leaves pageNum at 1.
        if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
            pageNum -= 1;
        }
        // Both indicators are finished whichever gesture started the request, so neither spinner
        // stays running after an error.
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureArriveBen measurerOrderMeasureArriveBen) {

    }

    @Override
    public void onMeasurerOrderMeasureBespeak(ReturnMeasurerOrderMeasureBespeakBen measurerOrderMeasureBespeakBen) {

    }

    @Override
    public void onMeasurerOrderMeasureDelete(ReturnMeasurerOrderMeasureDeleteBen measurerOrderMeasureDeleteBen) {

    }

    @Override
    public void onMeasurerOrderMeasurePage(ReturnMeasurerOrderMeasurePageBen measurerOrderMeasurePageBen) {
        // On a null page or null rows this finishes the header and footer, steps a load-more back
        // to the page still shown, and returns.
        if (measurerOrderMeasurePageBen == null || measurerOrderMeasurePageBen.getRows() == null) {
            if (pull_to_refresh_layout.isLoading() && pageNum > 1) {
                pageNum -= 1;
            }
            pull_to_refresh_layout.finishRefresh();
            pull_to_refresh_layout.finishLoadMore();
            return ;
        }
        // Page 1 replaces the rows and later pages are appended. The empty placeholder is shown
        // only when no order is listed.
        if (pageNum == 1) {
            measuringRulerOrdersListAdapter.setData(measurerOrderMeasurePageBen.getRows());
        } else {
            measuringRulerOrdersListAdapter.appendData(measurerOrderMeasurePageBen.getRows());
        }
        // getItemCount covers every page loaded so far, so an empty later page does not bring the
        // placeholder back while earlier rows remain.
        if(measuringRulerOrdersListAdapter.getItemCount()>0){
            mIvEmpty.setVisibility(View.GONE);
        }else{
            mIvEmpty.setVisibility(View.VISIBLE);
        }
        pull_to_refresh_layout.finishRefresh();
        pull_to_refresh_layout.finishLoadMore();
        // A page shorter than pageSize means there are no further pages: with pageSize 20, 7 rows
        // disable load-more and 20 rows keep it enabled; an empty page also disables it.
        if (measurerOrderMeasurePageBen.getRows().isEmpty() || measurerOrderMeasurePageBen.getRows().size() < pageSize) {
            pull_to_refresh_layout.setEnableLoadMore(false);
        }else {
            pull_to_refresh_layout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onMeasurerOrderMeasure(ReturnMeasurerOrderMeasureBen returnMeasurerOrderMeasureBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSubmit(ReturnMeasurerOrderMeasureSubmitBen measurerOrderMeasureSubmitBen) {

    }

    @Override
    public void onMeasurerOrderMeasureSummary(ReturnMeasurerOrderMeasureSummaryBen returnMeasurerOrderMeasureSummaryBen) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // ordersPresenter is assigned only in initializeView, so this call expects onCreateView to
        // have run.
        ordersPresenter.onDestroy();

    }
}
